/*
 * Binds the ac_edit_user layout. bind looks up nine views below the top LinearLayout and either
 * builds the binding or throws naming the first id missing. The nine are four SettingItemView
 * rows, two images, a rounded container, a title view and a rounded text view. inflate creates the
 * views from the layout and delegates to bind. getRoot returns the top LinearLayout for the caller
 * to place on screen.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.TitleView;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.SettingItemView;

public final class AcEditUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView gender;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final SettingItemView nickName;

  @NonNull
  public final SettingItemView phone;

  @NonNull
  public final RoundRelativeLayout rlHead;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RoundTextView tvLogout;

  @NonNull
  public final SettingItemView uid;

  /**
   * Private constructor, reached only from bind once all nine views are known to exist.
   */
  private AcEditUserBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView gender,
      @NonNull ImageView ivArrow, @NonNull ImageView ivHead, @NonNull SettingItemView nickName,
      @NonNull SettingItemView phone, @NonNull RoundRelativeLayout rlHead,
      @NonNull TitleView titleView, @NonNull RoundTextView tvLogout,
      @NonNull SettingItemView uid) {
    this.rootView = rootView;
    this.gender = gender;
    this.ivArrow = ivArrow;
    this.ivHead = ivHead;
    this.nickName = nickName;
    this.phone = phone;
    this.rlHead = rlHead;
    this.titleView = titleView;
    this.tvLogout = tvLogout;
    this.uid = uid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to resolve layout parameters. If attachToParent is
   * true it must not be null, because addView is called on it.
   */
  @NonNull
  public static AcEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_edit_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcEditUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if gender through
    // phone are found but rlHead is not, the break leaves id at R.id.rlHead, the throw names that
    // id, and titleView, tvLogout and uid are never searched.
    missingId: {
      id = R.id.gender;
      // The generic lookup casts on assignment, so a view with this id but of a class other than
      // SettingItemView throws ClassCastException here.
      SettingItemView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.nickName;
      SettingItemView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.phone;
      SettingItemView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rlHead;
      RoundRelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      RoundTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.uid;
      SettingItemView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      // The top view is cast to LinearLayout only after every lookup succeeds, so a wrong root
      // type shows up as ClassCastException, not as a missing id.
      return new AcEditUserBinding((LinearLayout) rootView, gender, ivArrow, ivHead, nickName, phone,
          rlHead, titleView, tvLogout, uid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
