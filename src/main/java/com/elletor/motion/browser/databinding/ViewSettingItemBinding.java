/*
 * Binds the view_setting_item layout to typed references for a settings row: a switch, an arrow, a
 * red dot, a round value image, a divider line and tips, title and value texts. inflate expands
 * the layout and hands its root to bind. bind looks up all eight children in a fixed order and
 * builds the holder only when every one is found. Otherwise it throws, naming the first missing
 * id.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.switchButton.SwitchButton;
import com.elletor.motion.browser.R;

public final class ViewSettingItemBinding implements ViewBinding {
  /**
   * Row root, cast to ConstraintLayout only after all eight lookups succeed, so a wrong root class
   * surfaces as ClassCastException only when every child is present.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton checkViewSettingItem;

  @NonNull
  public final ImageView imgViewSettingItemArrow;

  @NonNull
  public final ImageView imgViewSettingItemRedDot;

  @NonNull
  public final CircleImageView imgViewSettingItemValue;

  /**
   * Typed as plain View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View lineViewMerchantVertificationItem;

  @NonNull
  public final TextView tvViewSettingItemTips;

  @NonNull
  public final TextView tvViewSettingItemTitle;

  @NonNull
  public final TextView tvViewSettingItemValue;

  private ViewSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton checkViewSettingItem, @NonNull ImageView imgViewSettingItemArrow,
      @NonNull ImageView imgViewSettingItemRedDot,
      @NonNull CircleImageView imgViewSettingItemValue,
      @NonNull View lineViewMerchantVertificationItem, @NonNull TextView tvViewSettingItemTips,
      @NonNull TextView tvViewSettingItemTitle, @NonNull TextView tvViewSettingItemValue) {
    this.rootView = rootView;
    this.checkViewSettingItem = checkViewSettingItem;
    this.imgViewSettingItemArrow = imgViewSettingItemArrow;
    this.imgViewSettingItemRedDot = imgViewSettingItemRedDot;
    this.imgViewSettingItemValue = imgViewSettingItemValue;
    this.lineViewMerchantVertificationItem = lineViewMerchantVertificationItem;
    this.tvViewSettingItemTips = tvViewSettingItemTips;
    this.tvViewSettingItemTitle = tvViewSettingItemTitle;
    this.tvViewSettingItemValue = tvViewSettingItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.check_view_setting_item;
      // findChildViewById is generic, so assigning its result checks the type: a view with this id
      // that is not a SwitchButton throws ClassCastException instead of the missing-view
      // exception.
      SwitchButton checkViewSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (checkViewSettingItem == null) {
        break missingId;
      }

      id = R.id.img_view_setting_item_arrow;
      ImageView imgViewSettingItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgViewSettingItemArrow == null) {
        break missingId;
      }

      id = R.id.img_view_setting_item_red_dot;
      ImageView imgViewSettingItemRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgViewSettingItemRedDot == null) {
        break missingId;
      }

      id = R.id.img_view_setting_item_value;
      // The same type check applies here: the view found under this id must be a CircleImageView,
      // and a plain ImageView would fail the cast.
      CircleImageView imgViewSettingItemValue = ViewBindings.findChildViewById(rootView, id);
      if (imgViewSettingItemValue == null) {
        break missingId;
      }

      id = R.id.line_view_merchant_vertification_item;
      View lineViewMerchantVertificationItem = ViewBindings.findChildViewById(rootView, id);
      if (lineViewMerchantVertificationItem == null) {
        break missingId;
      }

      id = R.id.tv_view_setting_item_tips;
      TextView tvViewSettingItemTips = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSettingItemTips == null) {
        break missingId;
      }

      id = R.id.tv_view_setting_item_title;
      TextView tvViewSettingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSettingItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_setting_item_value;
      TextView tvViewSettingItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSettingItemValue == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every public field of the holder
      // is set.
      return new ViewSettingItemBinding((ConstraintLayout) rootView, checkViewSettingItem,
          imgViewSettingItemArrow, imgViewSettingItemRedDot, imgViewSettingItemValue,
          lineViewMerchantVertificationItem, tvViewSettingItemTips, tvViewSettingItemTitle,
          tvViewSettingItemValue);
    }
    // Lookups stop at the first break, so if both the arrow and the title are absent, only the
    // arrow's id is reported, because it is checked second and the title seventh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
