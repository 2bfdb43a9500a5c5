/*
 * Binds the dia_user_open_success layout, exposing its LinearLayout root, an image view ivImg and
 * a button-like text view tvOk. inflate creates the view tree and passes it to bind, which checks
 * ivImg and then tvOk. bind returns the holder when both exist, or throws NullPointerException
 * naming the first missing id.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class DiaUserOpenSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RoundTextView tvOk;

  private DiaUserOpenSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull RoundTextView tvOk) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaUserOpenSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaUserOpenSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dia_user_open_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaUserOpenSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    // With ivImg present and tvOk missing, id is R.id.tvOk at the break and the message reports
    // it. With ivImg missing, tvOk is never looked up.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvOk;
      RoundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new DiaUserOpenSuccessBinding((LinearLayout) rootView, ivImg, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
