/*
 * Binds the dia_fun_select layout, whose FrameLayout root holds two guidelines, nine
 * ItemSensorFunView items and two text views, all exposed as final fields. inflate builds the tree
 * and passes it to bind. bind resolves the thirteen children one by one, in declaration order, and
 * constructs the holder only after every lookup succeeds. The first absent id ends the search and
 * is reported by resource name in a NullPointerException, so children after it are never checked.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.ItemSensorFunView;

public final class DiaFunSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guidelines are bound like any other child. Removing either from the layout makes bind throw,
   * even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideClick1;

  @NonNull
  public final Guideline guideClick2;

  /**
   * The nine fields from here through ivWasdFun share the ItemSensorFunView type. Each maps to its
   * own id and is required by bind.
   */
  @NonNull
  public final ItemSensorFunView ivClickFun;

  @NonNull
  public final ItemSensorFunView ivDrag;

  @NonNull
  public final ItemSensorFunView ivJianFun;

  @NonNull
  public final ItemSensorFunView ivLeftRightSwrap;

  @NonNull
  public final ItemSensorFunView ivMimeFun;

  @NonNull
  public final ItemSensorFunView ivMouseFun;

  @NonNull
  public final ItemSensorFunView ivRunFun;

  @NonNull
  public final ItemSensorFunView ivScreenFun;

  @NonNull
  public final ItemSensorFunView ivWasdFun;

  /**
   * The two text views close the list and are looked up last, so they are checked only after all
   * nine item views are found.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Arguments must come in the order bind gathers them. Nine share one type, so a swapped pair
   * would still compile but wire the wrong view to a field.
   */
  private DiaFunSelectBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideClick1,
      @NonNull Guideline guideClick2, @NonNull ItemSensorFunView ivClickFun,
      @NonNull ItemSensorFunView ivDrag, @NonNull ItemSensorFunView ivJianFun,
      @NonNull ItemSensorFunView ivLeftRightSwrap, @NonNull ItemSensorFunView ivMimeFun,
      @NonNull ItemSensorFunView ivMouseFun, @NonNull ItemSensorFunView ivRunFun,
      @NonNull ItemSensorFunView ivScreenFun, @NonNull ItemSensorFunView ivWasdFun,
      @NonNull TextView tvTitle, @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.guideClick1 = guideClick1;
    this.guideClick2 = guideClick2;
    this.ivClickFun = ivClickFun;
    this.ivDrag = ivDrag;
    this.ivJianFun = ivJianFun;
    this.ivLeftRightSwrap = ivLeftRightSwrap;
    this.ivMimeFun = ivMimeFun;
    this.ivMouseFun = ivMouseFun;
    this.ivRunFun = ivRunFun;
    this.ivScreenFun = ivScreenFun;
    this.ivWasdFun = ivWasdFun;
    this.tvTitle = tvTitle;
    this.tvVipTime = tvVipTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaFunSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout params during inflation. Attachment is the separate addView
   * call, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DiaFunSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dia_fun_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaFunSelectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    // The guideline ids use underscores, R.id.guide_click1 and R.id.guide_click2, while their
    // fields are camel case. An error about either shows the underscored resource name.
    missingId: {
      id = R.id.guide_click1;
      Guideline guideClick1 = ViewBindings.findChildViewById(rootView, id);
      if (guideClick1 == null) {
        break missingId;
      }

      id = R.id.guide_click2;
      Guideline guideClick2 = ViewBindings.findChildViewById(rootView, id);
      if (guideClick2 == null) {
        break missingId;
      }

      id = R.id.ivClickFun;
      ItemSensorFunView ivClickFun = ViewBindings.findChildViewById(rootView, id);
      if (ivClickFun == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      ItemSensorFunView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.ivJianFun;
      ItemSensorFunView ivJianFun = ViewBindings.findChildViewById(rootView, id);
      if (ivJianFun == null) {
        break missingId;
      }

      id = R.id.ivLeftRightSwrap;
      ItemSensorFunView ivLeftRightSwrap = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRightSwrap == null) {
        break missingId;
      }

      id = R.id.ivMimeFun;
      ItemSensorFunView ivMimeFun = ViewBindings.findChildViewById(rootView, id);
      if (ivMimeFun == null) {
        break missingId;
      }

      id = R.id.ivMouseFun;
      ItemSensorFunView ivMouseFun = ViewBindings.findChildViewById(rootView, id);
      if (ivMouseFun == null) {
        break missingId;
      }

      id = R.id.ivRunFun;
      ItemSensorFunView ivRunFun = ViewBindings.findChildViewById(rootView, id);
      if (ivRunFun == null) {
        break missingId;
      }

      id = R.id.ivScreenFun;
      ItemSensorFunView ivScreenFun = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenFun == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. So if every earlier view is present and
      // ivWasdFun is not, id is R.id.ivWasdFun when the break reaches the error path, and tvTitle
      // and tvVipTime go unchecked.
      id = R.id.ivWasdFun;
      ItemSensorFunView ivWasdFun = ViewBindings.findChildViewById(rootView, id);
      if (ivWasdFun == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipTime;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new DiaFunSelectBinding((FrameLayout) rootView, guideClick1, guideClick2, ivClickFun,
          ivDrag, ivJianFun, ivLeftRightSwrap, ivMimeFun, ivMouseFun, ivRunFun, ivScreenFun,
          ivWasdFun, tvTitle, tvVipTime);
    }
    // getResourceName turns the held int back into the full resource name for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
