/*
 * Gives one day cell of the sign-in week typed access to its background, gold icon, day number and
 * gold amount views under a FrameLayout root. inflate produces the cell from item_sign_day and
 * passes its root to bind. bind alone builds instances, looking up the four children in order and
 * throwing on the first one absent, so a binding never holds a null view.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

/** Binding for item_sign_day: a day of the sign-in week: background, day number, gold icon and amount. */
public final class ItemSignDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvGold;

  private ItemSignDayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivGold, @NonNull TextView tvDays, @NonNull TextView tvGold) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivGold = ivGold;
    this.tvDays = tvDays;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params and keeps
    // the returned view the cell root.
    View root = inflater.inflate(R.layout.item_sign_day, parent, false);
    // attachToParent true requires a non-null parent, which addView is called on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On a break, id holds the failed lookup's id for the message below.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGold;
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemSignDayBinding((FrameLayout) rootView, ivBg, ivGold, tvDays, tvGold);
    }
    // For example, a missing tvGold leaves id as R.id.tvGold, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
