/*
 * Binds the dia_fullscreen_fun_select layout, exposing its RoundLinearLayout root and two image
 * views, ivFun and ivOren. inflate builds the tree and passes it to bind. bind looks up both ids
 * in turn and returns the holder only when each is present; otherwise it throws naming the missing
 * id.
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

import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.motion.browser.R;

public final class DiaFullscreenFunSelectBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivFun;

  @NonNull
  public final ImageView ivOren;

  private DiaFullscreenFunSelectBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivFun, @NonNull ImageView ivOren) {
    this.rootView = rootView;
    this.ivFun = ivFun;
    this.ivOren = ivOren;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaFullscreenFunSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent and attachToParent false, as the one-argument overload passes, the root is
   * inflated standalone. With attachToParent true the parent must be non-null, because addView is
   * called on it.
   */
  @NonNull
  public static DiaFullscreenFunSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dia_fullscreen_fun_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaFullscreenFunSelectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      id = R.id.ivFun;
      ImageView ivFun = ViewBindings.findChildViewById(rootView, id);
      if (ivFun == null) {
        break missingId;
      }

      // Reached only when ivFun was found, so a failure from here on always reports R.id.ivOren.
      id = R.id.ivOren;
      ImageView ivOren = ViewBindings.findChildViewById(rootView, id);
      if (ivOren == null) {
        break missingId;
      }

      // The root is cast, so a view of another type fails with ClassCastException.
      return new DiaFullscreenFunSelectBinding((RoundLinearLayout) rootView, ivFun, ivOren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
