/*
 * Gives typed access to the item_web_pre_img layout: a ConstraintLayout root with two ImageViews.
 * bind looks up both images, then stores the root twice, once as the private rootView_ returned by
 * getRoot and once as the public rootView field. Both hold the same object.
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

import com.elletor.motion.browser.R;

public final class ItemWebPreImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWebPre;

  /**
   * Refers to the same ConstraintLayout as rootView_ and getRoot(), because bind passes the cast
   * root for both. A change made through either one affects the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ItemWebPreImgBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView ivClose,
      @NonNull ImageView ivWebPre, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.ivClose = ivClose;
    this.ivWebPre = ivWebPre;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemWebPreImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not resolved into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebPreImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_web_pre_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebPreImgBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The id is R.id.iv_web_pre while the field is ivWebPre, so a missing view is reported under
      // the id's resource name.
      id = R.id.iv_web_pre;
      ImageView ivWebPre = ViewBindings.findChildViewById(rootView, id);
      if (ivWebPre == null) {
        break missingId;
      }

      // This is not a child lookup. The root itself fills the rootView field, so it cannot be
      // missing; it can only be the wrong type, which throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemWebPreImgBinding((ConstraintLayout) rootView, ivClose, ivWebPre, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
