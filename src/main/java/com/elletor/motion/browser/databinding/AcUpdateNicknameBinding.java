/*
 * Inflates or wraps the ac_update_nickname layout and keeps typed references to its input, title
 * and confirm views. Both inflate overloads route through bind. bind finds each child by id in a
 * fixed order, throws on the first that is absent and otherwise builds the holder. Two roots exist
 * here: getRoot returns the top LinearLayout, while the public rootView field is a
 * ConstraintLayout found inside it.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.TitleView;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class AcUpdateNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundFrameLayout bgLoginPhoneInput;

  @NonNull
  public final EditText etNickname;

  /**
   * Found by id like any other child, so it can be missing and trigger the exception, unlike the
   * top-level root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleView titleRoot;

  @NonNull
  public final RoundTextView tvSure;

  private AcUpdateNicknameBinding(@NonNull LinearLayout root,
      @NonNull RoundFrameLayout bgLoginPhoneInput, @NonNull EditText etNickname,
      @NonNull ConstraintLayout rootView, @NonNull TitleView titleRoot,
      @NonNull RoundTextView tvSure) {
    this.root = root;
    this.bgLoginPhoneInput = bgLoginPhoneInput;
    this.etNickname = etNickname;
    this.rootView = rootView;
    this.titleRoot = titleRoot;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AcUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached inside inflate itself. If attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.ac_update_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcUpdateNicknameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id assignment precedes its lookup, so breaking out leaves id on the first absent view
    // in this order.
    missingId: {
      id = R.id.bg_login_phone_input;
      RoundFrameLayout bgLoginPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (bgLoginPhoneInput == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Called rootView2 because the parameter already holds the name rootView. This is the child
      // with that id, not the view being bound.
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      TitleView titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      RoundTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Only the top view is cast here. A top element that is not a LinearLayout throws
      // ClassCastException, even after all five lookups succeed.
      return new AcUpdateNicknameBinding((LinearLayout) rootView, bgLoginPhoneInput, etNickname,
          rootView2, titleRoot, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
