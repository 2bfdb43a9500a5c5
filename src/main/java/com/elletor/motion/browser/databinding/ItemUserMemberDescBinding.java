/*
 * Gives typed access to the item_user_member_desc layout: a ConstraintLayout root with a TextView
 * and a RoundTextView. Inflation always goes through the three-argument inflate and then bind.
 * bind looks up both children and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding always has both views set.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class ItemUserMemberDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RoundTextView view;

  private ItemUserMemberDescBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc,
      @NonNull RoundTextView view) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMemberDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until the caller adds
    // it to a container with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMemberDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the true branch calls addView
    // on it.
    View root = inflater.inflate(R.layout.item_user_member_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMemberDescBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // If tvDesc is missing, the block exits with id == R.id.tvDesc and the view lookup never
      // runs.
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view;
      RoundTextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-id message.
      return new ItemUserMemberDescBinding((ConstraintLayout) rootView, tvDesc, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
