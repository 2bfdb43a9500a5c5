/*
 * Binds a rewarded-video slot's ShapeImageView background, play icon and description text under a
 * FrameLayout root. inflate creates the slot from item_sign_video_play and hands its root to bind.
 * Only bind constructs the binding, after finding all three children, so every field is non-null.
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
import com.hjq.shape.view.ShapeImageView;

/** Binding for item_sign_video_play: a rewarded-video slot of the sign-in page: background, play icon and reward text. */
public final class ItemSignVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeImageView ivBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDesc;

  private ItemSignVideoPlayBinding(@NonNull FrameLayout rootView, @NonNull ShapeImageView ivBg,
      @NonNull ImageView ivPlay, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivPlay = ivPlay;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the slot root and still lets parent
    // supply layout params.
    View root = inflater.inflate(R.layout.item_sign_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBg;
      // A view under R.id.ivBg that is not a ShapeImageView throws ClassCastException at this
      // assignment rather than being reported as missing.
      ShapeImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout for this cast to succeed.
      return new ItemSignVideoPlayBinding((FrameLayout) rootView, ivBg, ivPlay, tvDesc);
    }
    // id still holds the failed lookup's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
