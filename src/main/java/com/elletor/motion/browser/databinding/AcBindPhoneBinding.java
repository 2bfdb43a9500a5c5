/*
 * Holds typed references to the views of the ac_bind_phone layout: two rounded frames, two custom
 * edit fields, a title view, a rounded text view, four plain text views and an inner
 * ConstraintLayout. inflate builds the view tree and hands its root to bind. bind looks up the ten
 * children in a fixed order and either returns a filled binding or throws naming the first id not
 * found. The view returned by getRoot is the top LinearLayout, which is a different view from the
 * public rootView field.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.TitleView;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.ClearEditText;
import com.elletor.motion.browser.widgets.SeparatorPhoneClearEditView;

public final class AcBindPhoneBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It is private, so callers reach it only through
   * that method.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RoundFrameLayout bgLoginPhoneInput;

  @NonNull
  public final RoundFrameLayout bgLoginVerifyInput;

  @NonNull
  public final SeparatorPhoneClearEditView etLoginPhoneInput;

  @NonNull
  public final ClearEditText etLoginVerifyInput;

  /**
   * A ConstraintLayout found by the id rootView below the top view, not the top view itself.
   * getRoot returns rootLayout, which is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleView titleRoot;

  @NonNull
  public final RoundTextView tvBind;

  @NonNull
  public final TextView tvLoginVerifyBtn;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvVerifyTips;

  /**
   * Called only from bind, after all ten lookups have returned non-null views.
   */
  private AcBindPhoneBinding(@NonNull LinearLayout rootLayout,
      @NonNull RoundFrameLayout bgLoginPhoneInput, @NonNull RoundFrameLayout bgLoginVerifyInput,
      @NonNull SeparatorPhoneClearEditView etLoginPhoneInput,
      @NonNull ClearEditText etLoginVerifyInput, @NonNull ConstraintLayout rootView,
      @NonNull TitleView titleRoot, @NonNull RoundTextView tvBind,
      @NonNull TextView tvLoginVerifyBtn, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvVerifyTips) {
    this.rootLayout = rootLayout;
    this.bgLoginPhoneInput = bgLoginPhoneInput;
    this.bgLoginVerifyInput = bgLoginVerifyInput;
    this.etLoginPhoneInput = etLoginPhoneInput;
    this.etLoginVerifyInput = etLoginVerifyInput;
    this.rootView = rootView;
    this.titleRoot = titleRoot;
    this.tvBind = tvBind;
    this.tvLoginVerifyBtn = tvLoginVerifyBtn;
    this.tvPhoneTips = tvPhoneTips;
    this.tvVerifyTips = tvVerifyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AcBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a non-null parent is required, since addView is called on it after
   * inflation. Otherwise the parent only supplies layout parameters.
   */
  @NonNull
  public static AcBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_login_phone_input;
      RoundFrameLayout bgLoginPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (bgLoginPhoneInput == null) {
        break missingId;
      }

      id = R.id.bg_login_verify_input;
      RoundFrameLayout bgLoginVerifyInput = ViewBindings.findChildViewById(rootView, id);
      if (bgLoginVerifyInput == null) {
        break missingId;
      }

      id = R.id.et_login_phone_input;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view that has this id but is of another class throws ClassCastException here, not the
      // missing-view error.
      SeparatorPhoneClearEditView etLoginPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhoneInput == null) {
        break missingId;
      }

      id = R.id.et_login_verify_input;
      ClearEditText etLoginVerifyInput = ViewBindings.findChildViewById(rootView, id);
      if (etLoginVerifyInput == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The trailing underscore keeps this local apart from the rootView parameter, which is the
      // top LinearLayout being searched.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      TitleView titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      RoundTextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_login_verify_btn;
      TextView tvLoginVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVerifyBtn == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_verify_tips;
      TextView tvVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTips == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the top view's type, and it runs after every
      // lookup has passed.
      return new AcBindPhoneBinding((LinearLayout) rootView, bgLoginPhoneInput, bgLoginVerifyInput,
          etLoginPhoneInput, etLoginVerifyInput, rootView_, titleRoot, tvBind, tvLoginVerifyBtn,
          tvPhoneTips, tvVerifyTips);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
