/*
 * Binds the dia_exit_guide layout to a holder that exposes its RoundLinearLayout root and two text
 * views of different classes, tvCancel and tvDiss. Both inflate paths funnel into bind, which
 * resolves tvCancel first and then tvDiss and builds the holder only when both exist. When a child
 * is absent it throws NullPointerException with that child's resource name.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class DiaExitGuideBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final ShapeTextView tvDiss;

  private DiaExitGuideBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundTextView tvCancel, @NonNull ShapeTextView tvDiss) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDiss = tvDiss;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaExitGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaExitGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and joining it is the separate addView step. So
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dia_exit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaExitGuideBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    // Lookup order sets the error text. With both children absent, the break happens at tvCancel,
    // so only its name appears in the message.
    missingId: {
      id = R.id.tvCancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDiss;
      ShapeTextView tvDiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDiss == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws ClassCastException if the root is
      // not a RoundLinearLayout.
      return new DiaExitGuideBinding((RoundLinearLayout) rootView, tvCancel, tvDiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
