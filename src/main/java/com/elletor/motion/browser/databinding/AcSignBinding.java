/*
 * Maps the ac_sign layout, a FrameLayout root, onto eighteen typed child fields. These include a
 * RoundAdView, layout containers, a SmartRefreshLayout, three RecyclerViews, a TitleView named
 * titie, and several text and image views. Construction goes through bind, reached either from one
 * of the inflate methods or directly with an existing root. bind checks every child in declaration
 * order and either builds a complete instance or throws. bind only reads the view tree, so a
 * binding can be dropped and rebuilt from the same root without changing it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.common.widgets.TitleView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.RoundAdView;

public final class AcSignBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose covariant return type lets callers use it as
   * a FrameLayout without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundAdView adView;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ImageView ivCal;

  @NonNull
  public final ImageView ivNumGold;

  @NonNull
  public final RoundLinearLayout llSignTask;

  @NonNull
  public final RoundLinearLayout llVideoSign;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundLinearLayout rlUserGold;

  @NonNull
  public final RecyclerView rvSign;

  @NonNull
  public final RecyclerView rvSignTask;

  @NonNull
  public final RecyclerView rvVideoTask;

  @NonNull
  public final TitleView titie;

  @NonNull
  public final TextView tvAreadySign;

  @NonNull
  public final TextView tvAreadySignDay;

  @NonNull
  public final RoundTextView tvDesc;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final ShapeTextView tvSignDay;

  @NonNull
  public final TextView tvUserGold;

  /**
   * Private, so instances come only from bind, where each argument has already been checked for
   * null.
   */
  private AcSignBinding(@NonNull FrameLayout rootView, @NonNull RoundAdView adView,
      @NonNull ConstraintLayout clSign, @NonNull ImageView ivCal, @NonNull ImageView ivNumGold,
      @NonNull RoundLinearLayout llSignTask, @NonNull RoundLinearLayout llVideoSign,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundLinearLayout rlUserGold,
      @NonNull RecyclerView rvSign, @NonNull RecyclerView rvSignTask,
      @NonNull RecyclerView rvVideoTask, @NonNull TitleView titie, @NonNull TextView tvAreadySign,
      @NonNull TextView tvAreadySignDay, @NonNull RoundTextView tvDesc,
      @NonNull TextView tvGoldNum, @NonNull ShapeTextView tvSignDay,
      @NonNull TextView tvUserGold) {
    this.rootView = rootView;
    this.adView = adView;
    this.clSign = clSign;
    this.ivCal = ivCal;
    this.ivNumGold = ivNumGold;
    this.llSignTask = llSignTask;
    this.llVideoSign = llVideoSign;
    this.refreshLayout = refreshLayout;
    this.rlUserGold = rlUserGold;
    this.rvSign = rvSign;
    this.rvSignTask = rvSignTask;
    this.rvVideoTask = rvVideoTask;
    this.titie = titie;
    this.tvAreadySign = tvAreadySign;
    this.tvAreadySignDay = tvAreadySignDay;
    this.tvDesc = tvDesc;
    this.tvGoldNum = tvGoldNum;
    this.tvSignDay = tvSignDay;
    this.tvUserGold = tvUserGold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not converted into layout parameters. A
    // container that later adds this root without parameters applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent type while still returning the ac_sign root itself.
    View root = inflater.inflate(R.layout.ac_sign, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSignBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names. With both adView and
      // tvUserGold absent, adView is reported and the remaining seventeen lookups never run.
      id = R.id.adView;
      RoundAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.clSign;
      ConstraintLayout clSign = ViewBindings.findChildViewById(rootView, id);
      if (clSign == null) {
        break missingId;
      }

      id = R.id.ivCal;
      ImageView ivCal = ViewBindings.findChildViewById(rootView, id);
      if (ivCal == null) {
        break missingId;
      }

      id = R.id.ivNumGold;
      ImageView ivNumGold = ViewBindings.findChildViewById(rootView, id);
      if (ivNumGold == null) {
        break missingId;
      }

      id = R.id.llSignTask;
      RoundLinearLayout llSignTask = ViewBindings.findChildViewById(rootView, id);
      if (llSignTask == null) {
        break missingId;
      }

      id = R.id.llVideoSign;
      RoundLinearLayout llVideoSign = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSign == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Like every lookup here, this searches the subtree below the root, so refreshLayout need
      // not be a direct child of the FrameLayout.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlUserGold;
      RoundLinearLayout rlUserGold = ViewBindings.findChildViewById(rootView, id);
      if (rlUserGold == null) {
        break missingId;
      }

      id = R.id.rvSign;
      RecyclerView rvSign = ViewBindings.findChildViewById(rootView, id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.rvSignTask;
      RecyclerView rvSignTask = ViewBindings.findChildViewById(rootView, id);
      if (rvSignTask == null) {
        break missingId;
      }

      id = R.id.rvVideoTask;
      RecyclerView rvVideoTask = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoTask == null) {
        break missingId;
      }

      id = R.id.titie;
      TitleView titie = ViewBindings.findChildViewById(rootView, id);
      if (titie == null) {
        break missingId;
      }

      id = R.id.tvAreadySign;
      TextView tvAreadySign = ViewBindings.findChildViewById(rootView, id);
      if (tvAreadySign == null) {
        break missingId;
      }

      id = R.id.tvAreadySignDay;
      TextView tvAreadySignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAreadySignDay == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      RoundTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGoldNum;
      TextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tvSignDay;
      // findChildViewById is generic. A view of another class under this id passes the null check
      // and fails with ClassCastException at this assignment to ShapeTextView.
      ShapeTextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tvUserGold;
      TextView tvUserGold = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGold == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded. The FrameLayout cast is the one check
      // left, and a different root class raises ClassCastException.
      return new AcSignBinding((FrameLayout) rootView, adView, clSign, ivCal, ivNumGold,
          llSignTask, llVideoSign, refreshLayout, rlUserGold, rvSign, rvSignTask, rvVideoTask,
          titie, tvAreadySign, tvAreadySignDay, tvDesc, tvGoldNum, tvSignDay, tvUserGold);
    }
    // getResourceName turns the stored int id into a package:type/name string for the message. It
    // can itself throw Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
