/*
 * Gives typed access to the preference_goto layout, whose root is itself an ImageView, so there
 * are no child lookups. bind checks only for a null view and then uses the root both as getRoot()
 * and as preferenceWidgetGoto. Both refer to one object.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elletor.motion.browser.R;

public final class PreferenceGotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView preferenceWidgetGoto;

  private PreferenceGotoBinding(@NonNull ImageView rootView,
      @NonNull ImageView preferenceWidgetGoto) {
    this.rootView = rootView;
    this.preferenceWidgetGoto = preferenceWidgetGoto;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceGotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ImageView's layout_* attributes are not resolved into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceGotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.preference_goto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceGotoBinding bind(@NonNull View rootView) {
    // This is the only failure path besides the casts below. With no children to look up, there is
    // no missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView throws ClassCastException here.
    ImageView preferenceWidgetGoto = (ImageView) rootView;

    return new PreferenceGotoBinding((ImageView) rootView, preferenceWidgetGoto);
  }
}
