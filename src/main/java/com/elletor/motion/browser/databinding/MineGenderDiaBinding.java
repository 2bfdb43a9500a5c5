/*
 * Gives typed access to the mine_gender_dia layout: a RoundLinearLayout root holding three
 * ImageViews, three RelativeLayouts, a RoundTextView and a TextView. Both inflate overloads end in
 * bind. bind makes eight lookups in a fixed order and returns a binding only if every one
 * succeeds; otherwise it throws with the resource name of the first missing view. Every field is
 * final and non-null once construction succeeds.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class MineGenderDiaBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * The ImageView and RelativeLayout fields come in three pairs with matching suffixes. Each view
   * is found by its own id, so nothing here ties an image to its row.
   */
  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivWoMan;

  @NonNull
  public final RelativeLayout rlMan;

  @NonNull
  public final RelativeLayout rlNo;

  @NonNull
  public final RelativeLayout rlWoMan;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private MineGenderDiaBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivMan,
      @NonNull ImageView ivNo, @NonNull ImageView ivWoMan, @NonNull RelativeLayout rlMan,
      @NonNull RelativeLayout rlNo, @NonNull RelativeLayout rlWoMan, @NonNull RoundTextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMan = ivMan;
    this.ivNo = ivNo;
    this.ivWoMan = ivWoMan;
    this.rlMan = rlMan;
    this.rlNo = rlNo;
    this.rlWoMan = rlWoMan;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineGenderDiaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes are not applied until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineGenderDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would fail on addView, so callers that attach must
    // pass a parent. Attaching after inflation keeps the return value the root rather than the
    // parent.
    View root = inflater.inflate(R.layout.mine_gender_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineGenderDiaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in field order. If ivMan and ivNo exist but ivWoMan does not, the block exits
      // with id == R.id.ivWoMan, and the rl*, tvOk and tvTitle lookups never run.
      id = R.id.ivMan;
      ImageView ivMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.ivNo;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.ivWoMan;
      ImageView ivWoMan = ViewBindings.findChildViewById(rootView, id);
      if (ivWoMan == null) {
        break missingId;
      }

      id = R.id.rlMan;
      RelativeLayout rlMan = ViewBindings.findChildViewById(rootView, id);
      if (rlMan == null) {
        break missingId;
      }

      id = R.id.rlNo;
      RelativeLayout rlNo = ViewBindings.findChildViewById(rootView, id);
      if (rlNo == null) {
        break missingId;
      }

      id = R.id.rlWoMan;
      RelativeLayout rlWoMan = ViewBindings.findChildViewById(rootView, id);
      if (rlWoMan == null) {
        break missingId;
      }

      id = R.id.tvOk;
      RoundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type throws ClassCastException
      // here, after all eight lookups have passed.
      return new MineGenderDiaBinding((RoundLinearLayout) rootView, ivMan, ivNo, ivWoMan, rlMan,
          rlNo, rlWoMan, tvOk, tvTitle);
    }
    // id holds the failed lookup, so the message reads "Missing required view with ID: " followed
    // by a name such as "com.elletor.motion.browser:id/rlWoMan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
