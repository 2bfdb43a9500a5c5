/*
 * Inflates or wraps the ac_user_menber_center layout and keeps typed references to its sixteen
 * named views. These include the avatar image, three rounded containers, two RecyclerViews, a
 * SmartRefreshLayout, several text views and a checkbox. Both inflate overloads end in bind. bind
 * looks up every child by id in a fixed order and stops with a NullPointerException naming the
 * first id not found. It builds the holder only when all are present. The root is cast to
 * ConstraintLayout, so the layout's top element must be that type.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class AcUserMenberCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final RoundLinearLayout llDest;

  @NonNull
  public final RoundLinearLayout llList;

  @NonNull
  public final RoundLinearLayout llUser;

  @NonNull
  public final LinearLayout llYinsi;

  /**
   * rvDesc and rvList are separate RecyclerViews, so each needs its own adapter and layout manager
   * set by the caller.
   */
  @NonNull
  public final RecyclerView rvDesc;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The refresh container is required like the rest: without the smartRefreshLayout id in the
   * layout, bind throws before the holder exists.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLoginPhoneInputTips;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvNotVip;

  @NonNull
  public final RoundTextView tvOpen;

  @NonNull
  public final RoundTextView tvSub;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipTime;

  /**
   * CheckBox type is enforced only by the assignment in bind. A view with this id but another
   * class throws ClassCastException there.
   */
  @NonNull
  public final CheckBox yinsiChecked;

  private AcUserMenberCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvator,
      @NonNull RoundLinearLayout llDest, @NonNull RoundLinearLayout llList,
      @NonNull RoundLinearLayout llUser, @NonNull LinearLayout llYinsi,
      @NonNull RecyclerView rvDesc, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvLoginPhoneInputTips,
      @NonNull TextView tvNikeName, @NonNull TextView tvNotVip, @NonNull RoundTextView tvOpen,
      @NonNull RoundTextView tvSub, @NonNull TextView tvVipDesc, @NonNull TextView tvVipTime,
      @NonNull CheckBox yinsiChecked) {
    this.rootView = rootView;
    this.ivAvator = ivAvator;
    this.llDest = llDest;
    this.llList = llList;
    this.llUser = llUser;
    this.llYinsi = llYinsi;
    this.rvDesc = rvDesc;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLoginPhoneInputTips = tvLoginPhoneInputTips;
    this.tvNikeName = tvNikeName;
    this.tvNotVip = tvNotVip;
    this.tvOpen = tvOpen;
    this.tvSub = tvSub;
    this.tvVipDesc = tvVipDesc;
    this.tvVipTime = tvVipTime;
    this.yinsiChecked = yinsiChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcUserMenberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching. The caller places getRoot, for example as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcUserMenberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and adding to the parent is done by hand below.
    // Passing parent still lets the root's layout params be made for it. If attachToParent is
    // true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.ac_user_menber_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcUserMenberCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block used as an early exit. id is overwritten just before each of the sixteen
    // lookups, so a break leaves it on the failing view. For example, if tvOpen and tvVipTime are
    // both absent, tvOpen is reported because it is checked first.
    missingId: {
      id = R.id.ivAvator;
      ImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.llDest;
      RoundLinearLayout llDest = ViewBindings.findChildViewById(rootView, id);
      if (llDest == null) {
        break missingId;
      }

      id = R.id.llList;
      RoundLinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.llUser;
      RoundLinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      // Ids use both snake_case and camelCase in this layout. ll_yinsi maps to the field llYinsi
      // and yinsi_checked to yinsiChecked, while most others keep their case.
      id = R.id.ll_yinsi;
      LinearLayout llYinsi = ViewBindings.findChildViewById(rootView, id);
      if (llYinsi == null) {
        break missingId;
      }

      id = R.id.rvDesc;
      RecyclerView rvDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvDesc == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_input_tips;
      TextView tvLoginPhoneInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhoneInputTips == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvNotVip;
      TextView tvNotVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVip == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      RoundTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvSub;
      RoundTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvVipDesc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tvVipTime;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.yinsi_checked;
      CheckBox yinsiChecked = ViewBindings.findChildViewById(rootView, id);
      if (yinsiChecked == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast can still throw
      // ClassCastException if the top element is not a ConstraintLayout.
      return new AcUserMenberCenterBinding((ConstraintLayout) rootView, ivAvator, llDest, llList,
          llUser, llYinsi, rvDesc, rvList, smartRefreshLayout, tvLoginPhoneInputTips, tvNikeName,
          tvNotVip, tvOpen, tvSub, tvVipDesc, tvVipTime, yinsiChecked);
    }
    // Turns the saved int id into its full resource name so the message points at the exact layout
    // entry. getResourceName throws Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
