/*
 * Wraps the fm_home_mine view tree: a FrameLayout root with 27 required descendants, including a
 * refresh layout, a scroll view, two RecyclerViews, five ItemMineView entries, image views and
 * text views. Both inflate overloads pass the new root to bind. bind looks up each id in the same
 * alphabetical order as the fields and breaks out at the first null, turning that id into a
 * resource name for a NullPointerException. Only when every lookup succeeds does bind call the
 * private constructor, so callers can use any field without null checks. bind configures nothing:
 * adapters, listeners and content are left to the caller.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.ItemMineView;
import com.elletor.motion.browser.widgets.RoundAdView;

public final class FmHomeMineBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundAdView adView;

  @NonNull
  public final ItemMineView itemDevice;

  @NonNull
  public final ItemMineView itemDouyin;

  @NonNull
  public final ItemMineView itemGuide;

  @NonNull
  public final ItemMineView itemRedBook;

  @NonNull
  public final ItemMineView itemSign;

  @NonNull
  public final ImageView ivH5More;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMineBack;

  @NonNull
  public final ImageView ivRecomd;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUserHand;

  @NonNull
  public final ImageView parallax;

  /**
   * bind resolves refreshLayout and scrollView independently and does not check how they are
   * nested in the layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundFrameLayout rlFun;

  @NonNull
  public final RoundConstraintLayout rlH5Game;

  @NonNull
  public final RoundLinearLayout rlUserGold;

  /**
   * bind only finds this list and sets no adapter or layout manager, so it shows no items until
   * the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvFun;

  @NonNull
  public final RecyclerView rvH5Game;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvH5More;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvUserAv;

  @NonNull
  public final TextView tvUserGold;

  @NonNull
  public final TextView tvUserName;

  /**
   * Twenty-eight arguments with repeated types (eight ImageView, six TextView, five ItemMineView,
   * two RecyclerView), so reordering here without matching bind's call still compiles but puts
   * views in the wrong fields.
   */
  private FmHomeMineBinding(@NonNull FrameLayout rootView, @NonNull RoundAdView adView,
      @NonNull ItemMineView itemDevice, @NonNull ItemMineView itemDouyin,
      @NonNull ItemMineView itemGuide, @NonNull ItemMineView itemRedBook,
      @NonNull ItemMineView itemSign, @NonNull ImageView ivH5More, @NonNull ImageView ivLeft,
      @NonNull ImageView ivMineBack, @NonNull ImageView ivRecomd, @NonNull ImageView ivRight,
      @NonNull ImageView ivSetting, @NonNull ImageView ivUserHand, @NonNull ImageView parallax,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundFrameLayout rlFun,
      @NonNull RoundConstraintLayout rlH5Game, @NonNull RoundLinearLayout rlUserGold,
      @NonNull RecyclerView rvFun, @NonNull RecyclerView rvH5Game,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvH5More,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRightTitle, @NonNull TextView tvUserAv,
      @NonNull TextView tvUserGold, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.adView = adView;
    this.itemDevice = itemDevice;
    this.itemDouyin = itemDouyin;
    this.itemGuide = itemGuide;
    this.itemRedBook = itemRedBook;
    this.itemSign = itemSign;
    this.ivH5More = ivH5More;
    this.ivLeft = ivLeft;
    this.ivMineBack = ivMineBack;
    this.ivRecomd = ivRecomd;
    this.ivRight = ivRight;
    this.ivSetting = ivSetting;
    this.ivUserHand = ivUserHand;
    this.parallax = parallax;
    this.refreshLayout = refreshLayout;
    this.rlFun = rlFun;
    this.rlH5Game = rlH5Game;
    this.rlUserGold = rlUserGold;
    this.rvFun = rvFun;
    this.rvH5Game = rvH5Game;
    this.scrollView = scrollView;
    this.tvH5More = tvH5More;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvUserAv = tvUserAv;
    this.tvUserGold = tvUserGold;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: without a parent the root's layout attributes are dropped, and the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens only through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_home_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeMineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // findChildViewById searches the root's children and their descendants but not the root
    // itself. A root that is not a ViewGroup makes the first lookup fail, so the message names
    // adView.
    missingId: {
      id = R.id.adView;
      // The declared type sets the implicit cast: a view with id adView that is not a RoundAdView
      // throws ClassCastException, not the missing-view error.
      RoundAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.itemDevice;
      // When the same id appears more than once among the descendants, the first match found in
      // child order is returned.
      ItemMineView itemDevice = ViewBindings.findChildViewById(rootView, id);
      if (itemDevice == null) {
        break missingId;
      }

      id = R.id.itemDouyin;
      ItemMineView itemDouyin = ViewBindings.findChildViewById(rootView, id);
      if (itemDouyin == null) {
        break missingId;
      }

      id = R.id.itemGuide;
      ItemMineView itemGuide = ViewBindings.findChildViewById(rootView, id);
      if (itemGuide == null) {
        break missingId;
      }

      id = R.id.itemRedBook;
      ItemMineView itemRedBook = ViewBindings.findChildViewById(rootView, id);
      if (itemRedBook == null) {
        break missingId;
      }

      id = R.id.itemSign;
      ItemMineView itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
        break missingId;
      }

      id = R.id.ivH5More;
      ImageView ivH5More = ViewBindings.findChildViewById(rootView, id);
      if (ivH5More == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMineBack;
      ImageView ivMineBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMineBack == null) {
        break missingId;
      }

      id = R.id.ivRecomd;
      ImageView ivRecomd = ViewBindings.findChildViewById(rootView, id);
      if (ivRecomd == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivUserHand;
      ImageView ivUserHand = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHand == null) {
        break missingId;
      }

      id = R.id.parallax;
      ImageView parallax = ViewBindings.findChildViewById(rootView, id);
      if (parallax == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlFun;
      RoundFrameLayout rlFun = ViewBindings.findChildViewById(rootView, id);
      if (rlFun == null) {
        break missingId;
      }

      id = R.id.rlH5Game;
      RoundConstraintLayout rlH5Game = ViewBindings.findChildViewById(rootView, id);
      if (rlH5Game == null) {
        break missingId;
      }

      id = R.id.rlUserGold;
      RoundLinearLayout rlUserGold = ViewBindings.findChildViewById(rootView, id);
      if (rlUserGold == null) {
        break missingId;
      }

      id = R.id.rvFun;
      RecyclerView rvFun = ViewBindings.findChildViewById(rootView, id);
      if (rvFun == null) {
        break missingId;
      }

      id = R.id.rvH5Game;
      RecyclerView rvH5Game = ViewBindings.findChildViewById(rootView, id);
      if (rvH5Game == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvH5More;
      TextView tvH5More = ViewBindings.findChildViewById(rootView, id);
      if (tvH5More == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAv;
      TextView tvUserAv = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAv == null) {
        break missingId;
      }

      id = R.id.tvUserGold;
      TextView tvUserGold = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGold == null) {
        break missingId;
      }

      // Last check. For example, if only tvUserName is absent, the 26 earlier lookups succeed and
      // id stays R.id.tvUserName when the block is left.
      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reachable when all 27 lookups succeeded; the cast requires a FrameLayout root.
      return new FmHomeMineBinding((FrameLayout) rootView, adView, itemDevice, itemDouyin,
          itemGuide, itemRedBook, itemSign, ivH5More, ivLeft, ivMineBack, ivRecomd, ivRight,
          ivSetting, ivUserHand, parallax, refreshLayout, rlFun, rlH5Game, rlUserGold, rvFun,
          rvH5Game, scrollView, tvH5More, tvLeftTitle, tvRightTitle, tvUserAv, tvUserGold,
          tvUserName);
    }
    // The break leaves id at the first failed lookup. With both itemGuide and tvUserGold missing,
    // the message names itemGuide, in the package:id/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
