/*
 * Wraps the ac_splash_ad layout, whose root FrameLayout is itself the exposed view flRoot. Both
 * inflate paths end in bind. bind does no child lookups, so it never raises the missing-view
 * error.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elletor.motion.browser.R;

public final class AcSplashAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  private AcSplashAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSplashAdBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check the binding would silently hold null
    // references. It fails here instead, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flRoot and rootView are the same object. A root that is not a FrameLayout fails at this
    // cast.
    FrameLayout flRoot = (FrameLayout) rootView;

    return new AcSplashAdBinding((FrameLayout) rootView, flRoot);
  }
}
