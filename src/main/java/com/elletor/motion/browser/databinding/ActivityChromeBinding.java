/*
 * Gives typed, final access to the 35 child views of the activity_chrome layout, so callers look
 * them up only once. A caller either uses one of the inflate overloads, which build the view tree
 * and pass it to bind, or calls bind on a tree it already has. bind finds each child by resource
 * ID in a fixed order and passes them all to the private constructor. An instance therefore exists
 * only when every view was found. After that the fields never change, and getRoot returns the
 * layout's root RelativeLayout.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.MockTouchView;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.ui.main.GestureFrameLayout;
import com.elletor.motion.browser.ui.main.GestureFrameLayout1;
import com.elletor.motion.browser.ui.main.NoWarpEditText;

/**
 * Each public field holds the view found under the matching ID at bind time. All fields are final,
 * so a view later removed or replaced in the tree stays referenced here until the binding itself
 * is dropped.
 */
public final class ActivityChromeBinding implements ViewBinding {
  /**
   * This is the same View object that was passed to bind, typed as RelativeLayout. It is kept
   * private so that callers reach it only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the stub itself, not the layout it inflates. Once a ViewStub is inflated it takes
   * itself out of its parent, so this reference no longer points into the live tree. Callers need
   * the View returned by inflate to reach that content.
   */
  @NonNull
  public final ViewStub adPickStub;

  @NonNull
  public final ImageView addTab;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView expandBtn;

  @NonNull
  public final GestureFrameLayout fullscreenBox;

  @NonNull
  public final GestureFrameLayout1 fullscreenContentControls;

  @NonNull
  public final GestureFrameLayout fullscreenViewBox;

  @NonNull
  public final ImageView goButton;

  @NonNull
  public final ImageView hideBtnBtn;

  @NonNull
  public final ImageView hideToolbarButton;

  @NonNull
  public final ImageView ivBle;

  @NonNull
  public final ImageView loadRefreshBtn;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final FrameLayout loadingBox;

  @NonNull
  public final ImageView lockScreenBtn;

  @NonNull
  public final FrameLayout menuBox;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final GridView menuGrid;

  @NonNull
  public final MockTouchView mouseView;

  @NonNull
  public final ImageView rotateScreenBtn;

  /**
   * The same stub rule applies here as to adPickStub: after inflation this field still points at
   * the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub searchStub;

  @NonNull
  public final ImageView showToolsButton;

  @NonNull
  public final ListView suggestionList;

  @NonNull
  public final ListView tabList;

  @NonNull
  public final LinearLayout tablistBox;

  @NonNull
  public final TextView tablistBtn;

  @NonNull
  public final TextView toastAction;

  @NonNull
  public final LinearLayout toastBox;

  @NonNull
  public final TextView toastTitle;

  @NonNull
  public final LinearLayout toolbarBox;

  @NonNull
  public final NoWarpEditText urlEditText;

  @NonNull
  public final LinearLayout urlEditTool;

  @NonNull
  public final RelativeLayout urlEditToolbox;

  @NonNull
  public final LinearLayout videoToolbarBox;

  @NonNull
  public final FragmentContainerView webviewBox;

  /**
   * The constructor is private, so the static factories below are the only way to get an instance.
   * The arguments are stored as given; bind has already checked that none is null.
   */
  private ActivityChromeBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub adPickStub,
      @NonNull ImageView addTab, @NonNull ImageView backButton, @NonNull TextView expandBtn,
      @NonNull GestureFrameLayout fullscreenBox,
      @NonNull GestureFrameLayout1 fullscreenContentControls,
      @NonNull GestureFrameLayout fullscreenViewBox, @NonNull ImageView goButton,
      @NonNull ImageView hideBtnBtn, @NonNull ImageView hideToolbarButton,
      @NonNull ImageView ivBle, @NonNull ImageView loadRefreshBtn, @NonNull ProgressBar loadingBar,
      @NonNull FrameLayout loadingBox, @NonNull ImageView lockScreenBtn,
      @NonNull FrameLayout menuBox, @NonNull ImageView menuButton, @NonNull GridView menuGrid,
      @NonNull MockTouchView mouseView, @NonNull ImageView rotateScreenBtn,
      @NonNull ViewStub searchStub, @NonNull ImageView showToolsButton,
      @NonNull ListView suggestionList, @NonNull ListView tabList,
      @NonNull LinearLayout tablistBox, @NonNull TextView tablistBtn,
      @NonNull TextView toastAction, @NonNull LinearLayout toastBox,
      @NonNull TextView toastTitle, @NonNull LinearLayout toolbarBox,
      @NonNull NoWarpEditText urlEditText, @NonNull LinearLayout urlEditTool,
      @NonNull RelativeLayout urlEditToolbox, @NonNull LinearLayout videoToolbarBox,
      @NonNull FragmentContainerView webviewBox) {
    this.rootView = rootView;
    this.adPickStub = adPickStub;
    this.addTab = addTab;
    this.backButton = backButton;
    this.expandBtn = expandBtn;
    this.fullscreenBox = fullscreenBox;
    this.fullscreenContentControls = fullscreenContentControls;
    this.fullscreenViewBox = fullscreenViewBox;
    this.goButton = goButton;
    this.hideBtnBtn = hideBtnBtn;
    this.hideToolbarButton = hideToolbarButton;
    this.ivBle = ivBle;
    this.loadRefreshBtn = loadRefreshBtn;
    this.loadingBar = loadingBar;
    this.loadingBox = loadingBox;
    this.lockScreenBtn = lockScreenBtn;
    this.menuBox = menuBox;
    this.menuButton = menuButton;
    this.menuGrid = menuGrid;
    this.mouseView = mouseView;
    this.rotateScreenBtn = rotateScreenBtn;
    this.searchStub = searchStub;
    this.showToolsButton = showToolsButton;
    this.suggestionList = suggestionList;
    this.tabList = tabList;
    this.tablistBox = tablistBox;
    this.tablistBtn = tablistBtn;
    this.toastAction = toastAction;
    this.toastBox = toastBox;
    this.toastTitle = toastTitle;
    this.toolbarBox = toolbarBox;
    this.urlEditText = urlEditText;
    this.urlEditTool = urlEditTool;
    this.urlEditToolbox = urlEditToolbox;
    this.videoToolbarBox = videoToolbarBox;
    this.webviewBox = webviewBox;
  }

  /**
   * This returns the stored root without a new lookup. It is the view the inflate overloads
   * created, or the one passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent and no attachment. The root then gets no
   * layout params from a container, which matters if the caller adds it to a ViewGroup later.
   */
  @NonNull
  public static ActivityChromeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the method calls parent.addView on
   * it directly. With a null parent and attachToParent true, this throws a NullPointerException
   * before any binding happens.
   */
  @NonNull
  public static ActivityChromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attachment, even when a parent is passed. The parent
    // is still used to build the right layout params for the root, while adding the view stays
    // under the code below. This way, root is always the layout's own root rather than the parent
    // that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_chrome, parent, false);
    // The view is added only after it is fully inflated. Any child that is missing is reported by
    // bind after this add, so the parent may already hold the view when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method does not inflate anything; it only searches below rootView. It either returns a
   * binding with all 35 fields set or throws. If the root is not a RelativeLayout, the cast at
   * construction throws a ClassCastException, even after every child was found.
   */
  @NonNull
  public static ActivityChromeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. After a break it names the first view that
    // was not found, which is what the error message reports.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below. This replaces a separate throw after each of the 35 lookups.
    missingId: {
      // The lookups run in a fixed order, and the first failure stops the search. For example, if
      // back_button and go_button are both missing, only back_button is reported, because it is
      // checked first. Changing the order changes which ID a failure names.
      id = R.id.ad_pick_stub;
      ViewStub adPickStub = ViewBindings.findChildViewById(rootView, id);
      // ViewBindings.findChildViewById returns null when no view below rootView has this ID. The
      // break keeps id pointing at ad_pick_stub for the error message.
      if (adPickStub == null) {
        break missingId;
      }

      id = R.id.add_tab;
      ImageView addTab = ViewBindings.findChildViewById(rootView, id);
      if (addTab == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      TextView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.fullscreen_box;
      GestureFrameLayout fullscreenBox = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBox == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      GestureFrameLayout1 fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.fullscreen_view_box;
      GestureFrameLayout fullscreenViewBox = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenViewBox == null) {
        break missingId;
      }

      id = R.id.go_button;
      ImageView goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.hide_btn_btn;
      ImageView hideBtnBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideBtnBtn == null) {
        break missingId;
      }

      id = R.id.hide_toolbar_button;
      ImageView hideToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (hideToolbarButton == null) {
        break missingId;
      }

      id = R.id.ivBle;
      ImageView ivBle = ViewBindings.findChildViewById(rootView, id);
      if (ivBle == null) {
        break missingId;
      }

      id = R.id.load_refresh_btn;
      ImageView loadRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadRefreshBtn == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loading_box;
      FrameLayout loadingBox = ViewBindings.findChildViewById(rootView, id);
      if (loadingBox == null) {
        break missingId;
      }

      id = R.id.lock_screen_btn;
      ImageView lockScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenBtn == null) {
        break missingId;
      }

      id = R.id.menu_box;
      FrameLayout menuBox = ViewBindings.findChildViewById(rootView, id);
      if (menuBox == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_grid;
      GridView menuGrid = ViewBindings.findChildViewById(rootView, id);
      if (menuGrid == null) {
        break missingId;
      }

      // This ID and ivBle are mixed-case, unlike the snake_case IDs around them. The R.id
      // constants must match the names in the layout exactly, or the lookup returns null and bind
      // throws.
      id = R.id.mouseView;
      MockTouchView mouseView = ViewBindings.findChildViewById(rootView, id);
      if (mouseView == null) {
        break missingId;
      }

      id = R.id.rotate_screen_btn;
      ImageView rotateScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (rotateScreenBtn == null) {
        break missingId;
      }

      id = R.id.search_stub;
      ViewStub searchStub = ViewBindings.findChildViewById(rootView, id);
      if (searchStub == null) {
        break missingId;
      }

      id = R.id.show_tools_button;
      ImageView showToolsButton = ViewBindings.findChildViewById(rootView, id);
      if (showToolsButton == null) {
        break missingId;
      }

      id = R.id.suggestion_list;
      ListView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = R.id.tab_list;
      ListView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tablist_box;
      LinearLayout tablistBox = ViewBindings.findChildViewById(rootView, id);
      if (tablistBox == null) {
        break missingId;
      }

      id = R.id.tablist_btn;
      TextView tablistBtn = ViewBindings.findChildViewById(rootView, id);
      if (tablistBtn == null) {
        break missingId;
      }

      id = R.id.toast_action;
      TextView toastAction = ViewBindings.findChildViewById(rootView, id);
      if (toastAction == null) {
        break missingId;
      }

      id = R.id.toast_box;
      LinearLayout toastBox = ViewBindings.findChildViewById(rootView, id);
      if (toastBox == null) {
        break missingId;
      }

      id = R.id.toast_title;
      TextView toastTitle = ViewBindings.findChildViewById(rootView, id);
      if (toastTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_box;
      LinearLayout toolbarBox = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBox == null) {
        break missingId;
      }

      id = R.id.url_edit_text;
      NoWarpEditText urlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      id = R.id.url_edit_tool;
      LinearLayout urlEditTool = ViewBindings.findChildViewById(rootView, id);
      if (urlEditTool == null) {
        break missingId;
      }

      id = R.id.url_edit_toolbox;
      RelativeLayout urlEditToolbox = ViewBindings.findChildViewById(rootView, id);
      if (urlEditToolbox == null) {
        break missingId;
      }

      id = R.id.video_toolbar_box;
      LinearLayout videoToolbarBox = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbarBox == null) {
        break missingId;
      }

      id = R.id.webview_box;
      FragmentContainerView webviewBox = ViewBindings.findChildViewById(rootView, id);
      if (webviewBox == null) {
        break missingId;
      }

      // This line is reached only if every lookup above returned a view. The cast assumes the
      // layout's root is a RelativeLayout.
      return new ActivityChromeBinding((RelativeLayout) rootView, adPickStub, addTab, backButton,
          expandBtn, fullscreenBox, fullscreenContentControls, fullscreenViewBox, goButton,
          hideBtnBtn, hideToolbarButton, ivBle, loadRefreshBtn, loadingBar, loadingBox,
          lockScreenBtn, menuBox, menuButton, menuGrid, mouseView, rotateScreenBtn, searchStub,
          showToolsButton, suggestionList, tabList, tablistBox, tablistBtn, toastAction, toastBox,
          toastTitle, toolbarBox, urlEditText, urlEditTool, urlEditToolbox, videoToolbarBox,
          webviewBox);
    }
    // getResourceName turns the int ID back into its full package:type/entry name, so the message
    // names the missing view rather than a number. If the ID is not a known resource, this call
    // throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of a partial binding. That keeps the @NonNull
    // promise on every field: callers never see a binding with a field set to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
