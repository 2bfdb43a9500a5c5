/*
 * Gives typed access to the item_user_member_center layout: a ConstraintLayout root holding two
 * ImageViews and one RoundTextView. Both inflate overloads end in bind, which finds every child in
 * a fixed order and either returns a fully populated binding or throws. No field of a returned
 * instance is therefore null. ivSelect holds a RoundTextView, not an ImageView, so callers get
 * text and shape methods on it rather than image ones.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class ItemUserMemberCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RoundTextView ivSelect;

  @NonNull
  public final ImageView ivSle;

  private ItemUserMemberCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull RoundTextView ivSelect, @NonNull ImageView ivSle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.ivSle = ivSle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML attributes, so a caller that adds
    // it to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    // Attaching here instead of in the inflater keeps the return value the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_user_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMemberCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run ivImage, ivSelect, then ivSle. The first null ends the block, and no later id
      // is checked.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      RoundTextView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSle;
      ImageView ivSle = ViewBindings.findChildViewById(rootView, id);
      if (ivSle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ItemUserMemberCenterBinding((ConstraintLayout) rootView, ivImage, ivSelect, ivSle);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.elletor.motion.browser:id/ivSle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
