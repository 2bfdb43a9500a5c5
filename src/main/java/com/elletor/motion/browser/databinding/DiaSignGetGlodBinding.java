/*
 * Builds or wraps the dia_sign_get_glod view tree and exposes its ConstraintLayout root and eight
 * required children through final fields. Both inflate overloads hand the new root to bind. bind
 * resolves each child id in field order, stops at the first one not found and throws a
 * NullPointerException with that id's resource name. Only when all eight resolve does bind call
 * the private constructor, so every field of a returned instance is non-null.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.SignGoldView;

public final class DiaSignGetGlodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ShapeLinearLayout llGetGlodEx;

  @NonNull
  public final SignGoldView signView;

  @NonNull
  public final RoundTextView tvGetGlod;

  @NonNull
  public final TextView tvGetGlodEx;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGoldDes;

  private DiaSignGetGlodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBg, @NonNull ShapeLinearLayout llGetGlodEx,
      @NonNull SignGoldView signView, @NonNull RoundTextView tvGetGlod,
      @NonNull TextView tvGetGlodEx, @NonNull TextView tvGold, @NonNull TextView tvGoldDes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBg = llBg;
    this.llGetGlodEx = llGetGlodEx;
    this.signView = signView;
    this.tvGetGlod = tvGetGlod;
    this.tvGetGlodEx = tvGetGlodEx;
    this.tvGold = tvGold;
    this.tvGoldDes = tvGoldDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaSignGetGlodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaSignGetGlodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; adding to it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dia_sign_get_glod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaSignGetGlodBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom. For example, if llBg and tvGold are both absent, the break at
    // llBg leaves id set to R.id.llBg, and tvGold is never checked.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.llGetGlodEx;
      // findChildViewById is generic, so the declared type drives an implicit cast: a view with
      // this id that is not a ShapeLinearLayout throws ClassCastException instead of the
      // missing-view error.
      ShapeLinearLayout llGetGlodEx = ViewBindings.findChildViewById(rootView, id);
      if (llGetGlodEx == null) {
        break missingId;
      }

      id = R.id.signView;
      SignGoldView signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.tvGetGlod;
      RoundTextView tvGetGlod = ViewBindings.findChildViewById(rootView, id);
      if (tvGetGlod == null) {
        break missingId;
      }

      id = R.id.tvGetGlodEx;
      TextView tvGetGlodEx = ViewBindings.findChildViewById(rootView, id);
      if (tvGetGlodEx == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvGoldDes;
      TextView tvGoldDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldDes == null) {
        break missingId;
      }

      // The root cast likewise requires a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new DiaSignGetGlodBinding((ConstraintLayout) rootView, ivClose, llBg, llGetGlodEx,
          signView, tvGetGlod, tvGetGlodEx, tvGold, tvGoldDes);
    }
    // getResourceName yields the package:type/entry form of the id, so the message names the id
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
