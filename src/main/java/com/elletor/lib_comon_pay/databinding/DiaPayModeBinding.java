/*
 * Binds the views of dia_pay_mode to typed fields. inflate builds the layout and hands its root to
 * bind. bind looks each view up under that root and either returns a binding holding all eight or
 * throws an exception that names the first id it could not find. The fields are final and set only
 * by the private constructor, so a binding exists only with every view present.
 */
package com.elletor.lib_comon_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.lib_comon_pay.R;

/**
 * Holds the views of R.layout.dia_pay_mode, the Alipay / WeChat Pay choice: a LinearLayout root with
 * the close button, the product's name and price, the two pay rows with their check marks, and the
 * pay button.
 */
public final class DiaPayModeBinding implements ViewBinding {
  /**
   * The layout's root, cast in bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAliSelect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWechatSelect;

  @NonNull
  public final RelativeLayout rlAli;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDesc;

  private DiaPayModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAliSelect,
      @NonNull ImageView ivClose, @NonNull ImageView ivWechatSelect, @NonNull RelativeLayout rlAli,
      @NonNull RelativeLayout rlWechat, @NonNull TextView tvPay, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceDesc) {
    this.rootView = rootView;
    this.ivAliSelect = ivAliSelect;
    this.ivClose = ivClose;
    this.ivWechatSelect = ivWechatSelect;
    this.rlAli = rlAli;
    this.rlWechat = rlWechat;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaPayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaPayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, because inflate with true would return
    // the parent rather than the root that bind needs. The parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.dia_pay_mode, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order and names the first one missing.
   */
  @NonNull
  public static DiaPayModeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // The labelled block is left by return once every view is found, or by break on the first
    // null; reaching the code after it means a view is missing.
    missingId: {
      id = R.id.ivAliSelect;
      ImageView ivAliSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAliSelect == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWechatSelect;
      ImageView ivWechatSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatSelect == null) {
        break missingId;
      }

      id = R.id.rlAli;
      RelativeLayout rlAli = ViewBindings.findChildViewById(rootView, id);
      if (rlAli == null) {
        break missingId;
      }

      id = R.id.rlWechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceDesc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root throws
      // ClassCastException.
      return new DiaPayModeBinding((LinearLayout) rootView, ivAliSelect, ivClose, ivWechatSelect,
          rlAli, rlWechat, tvPay, tvPrice, tvPriceDesc);
    }
    // getResourceName gives the full form, e.g. "com.elletor.lib_comon_pay:id/tvPay" for a missing
    // tvPay.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, carrying the name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
