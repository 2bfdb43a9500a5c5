/*
 * Wraps the ac_splash_ads layout and exposes its FrameLayout root a second time as adRoot. inflate
 * creates the tree and delegates to bind. bind performs no child lookups: it checks the argument
 * for null, casts it and builds the instance.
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

public final class AcSplashAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adRoot;

  private AcSplashAdsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adRoot) {
    this.rootView = rootView;
    this.adRoot = adRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSplashAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSplashAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_splash_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSplashAdsBinding bind(@NonNull View rootView) {
    // Fails fast on null. Otherwise both casts below would pass null through and the returned
    // binding would hold null in fields marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adRoot is rootView itself, so getRoot and adRoot return the same FrameLayout.
    FrameLayout adRoot = (FrameLayout) rootView;

    return new AcSplashAdsBinding((FrameLayout) rootView, adRoot);
  }
}
