/*
 * Binds the ac_login layout to typed fields. The layout is a ConstraintLayout login screen with
 * phone and verification inputs, their backgrounds and tip texts, a login button, a block for
 * other login options, a skip text and a privacy checkbox row. Both inflate overloads go through
 * bind. bind checks sixteen child ids in a fixed order and throws on the first absent one, so a
 * returned binding holds no null fields. The root is stored both as the private root for getRoot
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

public final class AcLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot, and always the same instance as rootView.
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
   * This view is required like every other field. A layout variant without otherLoginView makes
   * bind throw instead of leaving the field null.
   */
  @NonNull
  public final LinearLayout otherLoginView;

  /**
   * This field is not a child lookup. bind assigns it the root view itself, so callers can reach
   * the root through this field or through getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final RoundTextView tvLogin;

  @NonNull
  public final TextView tvLoginPhoneInputTips;

  /**
   * Although the name starts with tv, the view must be an ImageView. Any other widget type under
   * tv_login_title throws ClassCastException at the assignment in bind.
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
   * The parameter order must match the call in bind. root and rootView both receive the same cast
   * root.
   */
  private AcLoginBinding(@NonNull ConstraintLayout root,
      @NonNull RoundFrameLayout bgLoginPhoneInput, @NonNull RoundFrameLayout bgLoginVerifyInput,
      @NonNull SeparatorPhoneClearEditView etLoginPhoneInput,
      @NonNull ClearEditText etLoginVerifyInput, @NonNull LinearLayout llYinsi,
      @NonNull LinearLayout otherLoginView, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvJump, @NonNull RoundTextView tvLogin,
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
    this.otherLoginView = otherLoginView;
    this.rootView = rootView;
    this.tvJump = tvJump;
    this.tvLogin = tvLogin;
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
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets attach set to false and uses the parent only for layout params. The
    // later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ac_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets every lookup share one error path: the first null breaks out with id
    // pointing at the view that was not found.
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

      id = R.id.otherLoginView;
      LinearLayout otherLoginView = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginView == null) {
        break missingId;
      }

      // The root is cast here, after otherLoginView and before tvJump. If the root is not a
      // ConstraintLayout, this throws ClassCastException even when later ids are missing.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RoundTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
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

      // This line is reached only after all sixteen lookups succeed. rootView is cast again for
      // root, and rootView1 supplies the public rootView field.
      return new AcLoginBinding((ConstraintLayout) rootView, bgLoginPhoneInput, bgLoginVerifyInput,
          etLoginPhoneInput, etLoginVerifyInput, llYinsi, otherLoginView, rootView1, tvJump,
          tvLogin, tvLoginPhoneInputTips, tvLoginTitle, tvLoginTitle2, tvLoginVerifyBtn,
          tvPhoneTips, tvVerifyTips, vvTopShadow, yinsiChecked);
    }
    // After a break, id names the failed lookup. For example, a missing tv_login yields a message
    // ending in its package:type/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
