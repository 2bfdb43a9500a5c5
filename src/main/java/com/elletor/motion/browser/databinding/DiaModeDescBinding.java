/*
 * Connects the dia_mode_desc layout, a RoundLinearLayout root, to two ImageViews and two TextViews
 * held in public final fields. Creation goes from inflate to bind, or straight to bind for an
 * existing root. bind checks ivClose, ivImg, tvDesc and tvTitle in that order. It builds the
 * binding only when all four are found.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.motion.browser.R;

public final class DiaModeDescBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DiaModeDescBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImg, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaModeDescBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent skips converting the root's layout_ attributes into layout parameters.
    // attachToParent is false, so addView is never reached with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaModeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dia_mode_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaModeDescBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Each step stores the id in id before looking it up, so at a break id always names the view
    // that was not found. If only tvTitle is missing, for example, id is left equal to
    // R.id.tvTitle after the three earlier lookups succeed.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DiaModeDescBinding((RoundLinearLayout) rootView, ivClose, ivImg, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
