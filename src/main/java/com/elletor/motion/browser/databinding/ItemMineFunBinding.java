/*
 * Holds the item_mine_fun root and its icon, red dot and name views as final fields for one grid
 * cell. Callers get an instance from inflate, which inflates the layout and passes the root to
 * bind, or from bind directly on a view they already have. bind is the only way to construct it,
 * and it fails with an exception instead of leaving a field null.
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

/** Binding for item_mine_fun: a cell of the Mine page's function grid: icon with a red dot, and its name. */
public final class ItemMineFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView tvName;

  private ItemMineFunBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull View redDot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.redDot = redDot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that the returned view is the cell's own root;
    // it is added to parent only afterwards, if asked.
    View root = inflater.inflate(R.layout.item_mine_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFunBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run ivLogo, redDot, tvName; a break jumps straight to the throw below.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.redDot;
      // redDot is typed as a plain View, so any view class under this id passes the check.
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMineFunBinding((LinearLayout) rootView, ivLogo, redDot, tvName);
    }
    // id is whichever lookup failed last, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
