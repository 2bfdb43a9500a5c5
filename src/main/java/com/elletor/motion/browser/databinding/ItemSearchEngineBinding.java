/*
 * Binds the item_search_engine layout's RelativeLayout root to its engine-name text and divider
 * view for one sheet row. inflate creates the row and hands its root to bind, the only caller of
 * the private constructor. bind throws if either child is absent, so both fields are always set.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

/** Binding for item_search_engine: a row of the search engine sheet: the engine's name and a divider. */
public final class ItemSearchEngineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEngine;

  @NonNull
  public final View vLine;

  private ItemSearchEngineBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvEngine,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvEngine = tvEngine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the row's root; the optional addView follows.
    View root = inflater.inflate(R.layout.item_search_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchEngineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run tvEngine then vLine; the first null breaks out.
    missingId: {
      id = R.id.tvEngine;
      TextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

      id = R.id.vLine;
      // vLine is looked up as a plain View, so the divider's view class does not matter.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // A root other than RelativeLayout throws ClassCastException at this cast.
      return new ItemSearchEngineBinding((RelativeLayout) rootView, tvEngine, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
