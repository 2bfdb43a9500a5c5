/*
 * Gives typed access to the item_sensor_fun layout: a LinearLayout root with two ImageViews and a
 * TextView. Either inflate overload builds the view tree and passes it to bind. bind can also take
 * a tree inflated elsewhere; it finds each child by id and builds the binding only when all three
 * are present. The fields are final and are set once by the private constructor, so a binding
 * refers only to the views of the tree it was made from.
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

public final class ItemSensorFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  private ItemSensorFunBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes have nothing to build LayoutParams from,
    // and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is attached by hand below. parent
    // must be non-null when attachToParent is true, because addView is called on it directly. A
    // non-null parent with false only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_sensor_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorFunBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If ivLogo is found but ivSelect is not, id still holds R.id.ivSelect when the break leaves
    // the block, and that is the name the message reports.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout, for
      // example when bind gets a child instead of the layout's root.
      return new ItemSensorFunBinding((LinearLayout) rootView, ivLogo, ivSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
