/*
 * Binds the dia_huawei_sensor layout, rooted at a RoundLinearLayout, to its ImageView ivClose and
 * ShapeTextView tvDiss. The inflate methods produce the tree and delegate to bind. bind resolves
 * ivClose first and then tvDiss. It builds the instance only when both exist, and otherwise throws
 * naming the first absent id.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.motion.browser.R;

public final class DiaHuaweiSensorBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeTextView tvDiss;

  private DiaHuaweiSensorBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapeTextView tvDiss) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDiss = tvDiss;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaHuaweiSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaHuaweiSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means the method returns the layout
    // root in both modes. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dia_huawei_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaHuaweiSensorBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDiss;
      ShapeTextView tvDiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDiss == null) {
        break missingId;
      }

      // The root must be a RoundLinearLayout; any other root type fails this cast with
      // ClassCastException even though both children were found.
      return new DiaHuaweiSensorBinding((RoundLinearLayout) rootView, ivClose, tvDiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
