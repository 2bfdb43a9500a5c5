/*
 * Binds the view_guide_progress layout to typed view references. Either inflate method expands the
 * layout and passes its root to bind, which looks up one image and two text children by id. bind
 * then builds a holder that keeps the root and the three children, so callers reach them without
 * further lookups. If any child is absent, bind throws instead, naming the first id it could not
 * find.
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

public final class ViewGuideProgressBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout in bind, so a root of any other class fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSkip;

  private ViewGuideProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProgress,
      @NonNull TextView tvProgress, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.tvProgress = tvProgress;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so parent only supplies layout parameters and
    // attaching happens below; a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_guide_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ViewGuideProgressBinding((LinearLayout) rootView, ivProgress, tvProgress,
          tvSkip);
    }
    // id still holds the value set just before the failed lookup, so if only the skip text is
    // absent, the message names the id in package:id/tvSkip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
