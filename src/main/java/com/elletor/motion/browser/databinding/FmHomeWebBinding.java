/*
 * Wraps the fm_home_web view tree, a LinearLayout root whose required children are an ad
 * container, a refresh layout, a status bar view, an included toolbar and a NestedScrollWebView.
 * Both inflate overloads end in bind, which resolves the ids in order and throws a
 * NullPointerException naming the first one missing. The toolbar is held as a
 * ToolbarLayoutHomeBinding built from the found view rather than as a view, so its children are
 * reached through that nested binding.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.nested.scroll.layout.NestedScrollWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.StatusBarView;

public final class FmHomeWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Nested binding built by ToolbarLayoutHomeBinding.bind from the view with id toolbar.
   */
  @NonNull
  public final ToolbarLayoutHomeBinding toolbar;

  @NonNull
  public final NestedScrollWebView webView;

  private FmHomeWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusBarView statusBar,
      @NonNull ToolbarLayoutHomeBinding toolbar, @NonNull NestedScrollWebView webView) {
    this.rootView = rootView;
    this.adView = adView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_home_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeWebBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The id resource is status_bar while the field is statusBar, so searching layouts for the
      // field name will not find this id.
      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is checked here;
      // ToolbarLayoutHomeBinding.bind then resolves the included layout's own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nothing here catches exceptions from the nested bind, so they propagate unchanged and skip
      // the missing-id message below.
      ToolbarLayoutHomeBinding binding_toolbar = ToolbarLayoutHomeBinding.bind(toolbar);

      id = R.id.webView;
      NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all five lookups and the nested bind succeed; the cast requires a
      // LinearLayout root.
      return new FmHomeWebBinding((LinearLayout) rootView, adView, refreshLayout, statusBar,
          binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
