/*
 * Binds the ac_chrome layout. inflate builds the view tree, and bind looks up seventeen required
 * children by id, wraps two included sub-layouts in their own binding classes, and constructs the
 * binding or throws naming the first id it could not find. Callers read views through the public
 * fields and reach the bottom bar and toolbar as nested bindings rather than raw views. The top
 * ConstraintLayout is stored twice: privately for getRoot and in the public rootView field.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elletor.common.widgets.MockTouchView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.StatusBarView;

public final class AcChromeBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; both are filled from the single cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button addWebPage;

  /**
   * Nested binding built over the view found by R.id.bottom_bar, giving typed access to the views
   * inside that included layout.
   */
  @NonNull
  public final BottomBarLayoutBinding bottomBar;

  @NonNull
  public final LinearLayout dotIndicator;

  @NonNull
  public final FrameLayout fullscreenViewBox;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final RelativeLayout llDynamicWeb;

  @NonNull
  public final RoundLinearLayout llEye;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ConstraintLayout llView;

  @NonNull
  public final MockTouchView mouseView;

  @NonNull
  public final Button mulitBack;

  /**
   * Public handle on the top view; getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvEye;

  @NonNull
  public final ViewPager2 webContainer;

  @NonNull
  public final RelativeLayout webPageControlBar;

  /**
   * Private, so bind is the only path to an instance, after every lookup has succeeded.
   */
  private AcChromeBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button addWebPage,
      @NonNull BottomBarLayoutBinding bottomBar, @NonNull LinearLayout dotIndicator,
      @NonNull FrameLayout fullscreenViewBox, @NonNull ImageView ivEye,
      @NonNull RelativeLayout llDynamicWeb, @NonNull RoundLinearLayout llEye,
      @NonNull LinearLayout llTop, @NonNull ConstraintLayout llView,
      @NonNull MockTouchView mouseView, @NonNull Button mulitBack,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull StatusBarView statusBar, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextView tvEye, @NonNull ViewPager2 webContainer,
      @NonNull RelativeLayout webPageControlBar) {
    this.rootLayout = rootLayout;
    this.addWebPage = addWebPage;
    this.bottomBar = bottomBar;
    this.dotIndicator = dotIndicator;
    this.fullscreenViewBox = fullscreenViewBox;
    this.ivEye = ivEye;
    this.llDynamicWeb = llDynamicWeb;
    this.llEye = llEye;
    this.llTop = llTop;
    this.llView = llView;
    this.mouseView = mouseView;
    this.mulitBack = mulitBack;
    this.rootView = rootView;
    this.rvList = rvList;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvEye = tvEye;
    this.webContainer = webContainer;
    this.webPageControlBar = webPageControlBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcChromeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it. Otherwise the
   * parent is used only for layout parameters.
   */
  @NonNull
  public static AcChromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_chrome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcChromeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_web_page;
      Button addWebPage = ViewBindings.findChildViewById(rootView, id);
      if (addWebPage == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the remaining lookups. A
      // nested binding can therefore be built and then dropped if a later id turns out missing.
      BottomBarLayoutBinding bindingBottomBar = BottomBarLayoutBinding.bind(bottomBar);

      id = R.id.dot_indicator;
      LinearLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.fullscreen_view_box;
      FrameLayout fullscreenViewBox = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenViewBox == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_web;
      RelativeLayout llDynamicWeb = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicWeb == null) {
        break missingId;
      }

      id = R.id.llEye;
      RoundLinearLayout llEye = ViewBindings.findChildViewById(rootView, id);
      if (llEye == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llView;
      ConstraintLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.mouseView;
      MockTouchView mouseView = ViewBindings.findChildViewById(rootView, id);
      if (mouseView == null) {
        break missingId;
      }

      id = R.id.mulit_back;
      Button mulitBack = ViewBindings.findChildViewById(rootView, id);
      if (mulitBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // view it is given. The cast sits midway, so a root that is not a ConstraintLayout throws
      // ClassCastException before rvList and the later views are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like bottom_bar, the toolbar view is wrapped in its own binding immediately, ahead of the
      // last three lookups.
      ToolbarLayoutBinding bindingToolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tvEye;
      TextView tvEye = ViewBindings.findChildViewById(rootView, id);
      if (tvEye == null) {
        break missingId;
      }

      id = R.id.web_container;
      ViewPager2 webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.web_page_control_bar;
      RelativeLayout webPageControlBar = ViewBindings.findChildViewById(rootView, id);
      if (webPageControlBar == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both rootLayout and the public rootView field with the
      // same view.
      return new AcChromeBinding(rootView_, addWebPage, bindingBottomBar, dotIndicator,
          fullscreenViewBox, ivEye, llDynamicWeb, llEye, llTop, llView, mouseView, mulitBack,
          rootView_, rvList, statusBar, bindingToolbar, tvEye, webContainer, webPageControlBar);
    }
    // Reached only by a break, when id holds the first lookup that returned null. For example, it
    // holds R.id.status_bar when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
