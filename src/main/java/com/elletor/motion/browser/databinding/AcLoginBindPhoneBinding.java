/*
 * Binds the ac_login_bind_phone layout to typed fields. The layout is a ConstraintLayout screen
 * with phone and verification inputs, their backgrounds and tip texts, a bind button, a skip text
 * and a privacy checkbox row. Both inflate overloads lead into bind. bind looks up fifteen
 * children by id and throws on the first one that is absent, so a returned instance never has a
 * null field. The root ConstraintLayout is held twice: as the private root returned by getRoot,
 * and as the public rootView field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.ClearEditText;
import com.elletor.motion.browser.widgets.SeparatorPhoneClearEditView;

public final class AcLoginBindPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot, and always the same object as the public rootView field below.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundFrameLayout bgLoginPhoneInput;

  @NonNull
  public final RoundFrameLayout bgLoginVerifyInput;

  @NonNull
  public final SeparatorPhoneClearEditView etLoginPhoneInput;

  @NonNull
  public final ClearEditText etLoginVerifyInput;

  @NonNull
  public final LinearLayout llYinsi;

  /**
   * This field is not filled by a child lookup. bind assigns it the root view itself, so it always
   * equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvBind;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvLoginPhoneInputTips;

  /**
   * This field is typed ImageView despite its tv prefix. The view with id tv_login_title must be
   * an ImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvLoginTitle;

  @NonNull
  public final TextView tvLoginTitle2;

  @NonNull
  public final TextView tvLoginVerifyBtn;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvVerifyTips;

  @NonNull
  public final View vvTopShadow;

  @NonNull
  public final CheckBox yinsiChecked;

  /**
   * Arguments must arrive in exactly the order bind passes them. root and rootView both receive
   * the cast root view.
   */
  private AcLoginBindPhoneBinding(@NonNull ConstraintLayout root,
      @NonNull RoundFrameLayout bgLoginPhoneInput, @NonNull RoundFrameLayout bgLoginVerifyInput,
      @NonNull SeparatorPhoneClearEditView etLoginPhoneInput,
      @NonNull ClearEditText etLoginVerifyInput, @NonNull LinearLayout llYinsi,
      @NonNull ConstraintLayout rootView, @NonNull RoundTextView tvBind, @NonNull TextView tvJump,
      @NonNull TextView tvLoginPhoneInputTips, @NonNull ImageView tvLoginTitle,
      @NonNull TextView tvLoginTitle2, @NonNull TextView tvLoginVerifyBtn,
      @NonNull TextView tvPhoneTips, @NonNull TextView tvVerifyTips, @NonNull View vvTopShadow,
      @NonNull CheckBox yinsiChecked) {
    this.root = root;
    this.bgLoginPhoneInput = bgLoginPhoneInput;
    this.bgLoginVerifyInput = bgLoginVerifyInput;
    this.etLoginPhoneInput = etLoginPhoneInput;
    this.etLoginVerifyInput = etLoginVerifyInput;
    this.llYinsi = llYinsi;
    this.rootView = rootView;
    this.tvBind = tvBind;
    this.tvJump = tvJump;
    this.tvLoginPhoneInputTips = tvLoginPhoneInputTips;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginTitle2 = tvLoginTitle2;
    this.tvLoginVerifyBtn = tvLoginVerifyBtn;
    this.tvPhoneTips = tvPhoneTips;
    this.tvVerifyTips = tvVerifyTips;
    this.vvTopShadow = vvTopShadow;
    this.yinsiChecked = yinsiChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AcLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens only through addView. A null parent
    // with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.ac_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the throw below, so lookups after the first missing view
    // are never tried.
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
      SeparatorPhoneClearEditView etLoginPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhoneInput == null) {
        break missingId;
      }

      id = R.id.et_login_verify_input;
      ClearEditText etLoginVerifyInput = ViewBindings.findChildViewById(rootView, id);
      if (etLoginVerifyInput == null) {
        break missingId;
      }

      id = R.id.ll_yinsi;
      LinearLayout llYinsi = ViewBindings.findChildViewById(rootView, id);
      if (llYinsi == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before tv_bind and the later ids are checked, instead of the
      // missing-view exception.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_bind;
      RoundTextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_input_tips;
      TextView tvLoginPhoneInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhoneInputTips == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      ImageView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title_2;
      TextView tvLoginTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle2 == null) {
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

      id = R.id.vv_top_shadow;
      View vvTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vvTopShadow == null) {
        break missingId;
      }

      id = R.id.yinsi_checked;
      CheckBox yinsiChecked = ViewBindings.findChildViewById(rootView, id);
      if (yinsiChecked == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups returned non-null. The root is cast
      // again for the first argument, and rootView1 fills the public rootView field.
      return new AcLoginBindPhoneBinding((ConstraintLayout) rootView, bgLoginPhoneInput,
          bgLoginVerifyInput, etLoginPhoneInput, etLoginVerifyInput, llYinsi, rootView1, tvBind,
          tvJump, tvLoginPhoneInputTips, tvLoginTitle, tvLoginTitle2, tvLoginVerifyBtn, tvPhoneTips,
          tvVerifyTips, vvTopShadow, yinsiChecked);
    }
    // id still holds the identifier whose lookup failed. For example, if tvJump is absent, the
    // message names R.id.tvJump in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
