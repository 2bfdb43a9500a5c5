/*
 * Binds the dia_login_type layout, giving callers its RoundLinearLayout root and two text views,
 * tvCancel and tvDiss. inflate creates the hierarchy and forwards it to bind, which resolves
 * tvCancel and then tvDiss. bind constructs the holder once both are found, and a failed lookup
 * throws NullPointerException naming the absent id.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class DiaLoginTypeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final ShapeTextView tvDiss;

  private DiaLoginTypeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundTextView tvCancel, @NonNull ShapeTextView tvDiss) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDiss = tvDiss;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here affects only the root's layout params. The explicit addView below
    // does the attaching, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dia_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaLoginTypeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    // Suppose tvCancel exists and tvDiss does not. The second check breaks with id set to
    // R.id.tvDiss, and the exception text ends in that resource name.
    missingId: {
      id = R.id.tvCancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDiss;
      ShapeTextView tvDiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDiss == null) {
        break missingId;
      }

      // Casts the root, so bind throws ClassCastException for a root that is not a
      // RoundLinearLayout.
      return new DiaLoginTypeBinding((RoundLinearLayout) rootView, tvCancel, tvDiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
