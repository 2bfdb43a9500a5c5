/*
 * Wraps an inflated toolbar rooted in a LinearLayout and exposes its text view and image view as
 * typed fields. Either inflate method builds the view tree and hands it to bind. bind resolves
 * each child by id in a fixed order and builds the binding only when all are present; otherwise it
 * throws NullPointerException naming the first id it could not find.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

/** Binding for toolbar_layout_home: the home page's toolbar: the avatar that opens the Mine tab and the search bar that opens the query page. */
public final class ToolbarLayoutHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView queryButton;

  @NonNull
  public final ImageView userIcon;

  private ToolbarLayoutHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView queryButton,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.queryButton = queryButton;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left to
    // the addView below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.toolbar_layout_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.queryButton;
      TextView queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ToolbarLayoutHomeBinding((LinearLayout) rootView, queryButton, userIcon);
    }
    // If queryButton is found but userIcon is not, id still holds R.id.userIcon, so the message
    // names that entry in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
