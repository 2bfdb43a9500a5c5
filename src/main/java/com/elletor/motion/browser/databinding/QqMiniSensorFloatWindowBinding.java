/*
 * Gives typed access to its layout: a LinearLayout root holding three CheckBoxes, a LinearLayout
 * and a RoundTextView. Both inflate overloads end in bind. bind makes five lookups in a fixed
 * order and either returns a binding with all fields set or throws with the first missing id. The
 * fields are final, so each binding stays tied to the one tree it was built from.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class QqMiniSensorFloatWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxClick;

  @NonNull
  public final CheckBox checkboxKeyboard;

  @NonNull
  public final CheckBox checkboxmove;

  /**
   * llCheck is found by id anywhere under the root, so this code does not establish that the three
   * CheckBoxes sit inside it.
   */
  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final RoundTextView tvTitle;

  private QqMiniSensorFloatWindowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxClick, @NonNull CheckBox checkboxKeyboard,
      @NonNull CheckBox checkboxmove, @NonNull LinearLayout llCheck,
      @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.checkboxClick = checkboxClick;
    this.checkboxKeyboard = checkboxKeyboard;
    this.checkboxmove = checkboxmove;
    this.llCheck = llCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqMiniSensorFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqMiniSensorFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    // Attaching here rather than in the inflater keeps the return value the root.
    View root = inflater.inflate(R.layout.qq_mini_sensor_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqMiniSensorFloatWindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run checkboxClick, checkboxKeyboard, checkboxmove, llCheck, then tvTitle. If only
      // tvTitle is missing, the block exits after four successful lookups with id == R.id.tvTitle.
      id = R.id.checkboxClick;
      CheckBox checkboxClick = ViewBindings.findChildViewById(rootView, id);
      if (checkboxClick == null) {
        break missingId;
      }

      id = R.id.checkboxKeyboard;
      CheckBox checkboxKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (checkboxKeyboard == null) {
        break missingId;
      }

      id = R.id.checkboxmove;
      CheckBox checkboxmove = ViewBindings.findChildViewById(rootView, id);
      if (checkboxmove == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RoundTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after all five lookups have passed.
      return new QqMiniSensorFloatWindowBinding((LinearLayout) rootView, checkboxClick,
          checkboxKeyboard, checkboxmove, llCheck, tvTitle);
    }
    // The message names the failed id in full, e.g. "com.elletor.motion.browser:id/llCheck".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
