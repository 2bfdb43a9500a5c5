/*
 * Binds the ac_common_web layout, whose top LinearLayout holds a TitleView and a
 * NestedScrollWebView. inflate creates the views and passes the root to bind. bind finds both
 * children by id and builds the binding, or throws a NullPointerException naming the first id that
 * is missing.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.TitleView;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.web.NestedScrollWebView;

public final class AcCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView titleRoot;

  @NonNull
  public final NestedScrollWebView wbCommon;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private AcCommonWebBinding(@NonNull LinearLayout rootView, @NonNull TitleView titleRoot,
      @NonNull NestedScrollWebView wbCommon) {
    this.rootView = rootView;
    this.titleRoot = titleRoot;
    this.wbCommon = wbCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the inflated root is added to
   * it by hand.
   */
  @NonNull
  public static AcCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCommonWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleRoot;
      TitleView titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.wb_common;
      NestedScrollWebView wbCommon = ViewBindings.findChildViewById(rootView, id);
      if (wbCommon == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast means a top view that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view error.
      return new AcCommonWebBinding((LinearLayout) rootView, titleRoot, wbCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
