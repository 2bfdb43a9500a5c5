/*
 * Binds fm_user_guide_0, whose ConstraintLayout root is also exposed as clGuide. Inside it are a
 * RoundConstraintLayout message box, two ImageViews and a TextView. inflate produces the views and
 * hands the root to bind. bind casts the root first, then looks up the four children in a fixed
 * order, throwing a NullPointerException named after the first missing id. Because clGuide and
 * getRoot() refer to the same object, a change made through either is seen through both.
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

import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.motion.browser.R;

public final class FmUserGuide0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same instance as rootView. bind never searches for it, so the layout's root id is
   * not checked.
   */
  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final RoundConstraintLayout clMsgContent;

  @NonNull
  public final ImageView ivGuideHead;

  @NonNull
  public final ImageView ivGuideNext;

  @NonNull
  public final TextView tvContent;

  private FmUserGuide0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull RoundConstraintLayout clMsgContent,
      @NonNull ImageView ivGuideHead, @NonNull ImageView ivGuideNext, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.clMsgContent = clMsgContent;
    this.ivGuideHead = ivGuideHead;
    this.ivGuideNext = ivGuideNext;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmUserGuide0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUserGuide0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call; when attachToParent is true the root is
    // added explicitly afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fm_user_guide_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUserGuide0Binding bind(@NonNull View rootView) {
    // The root layout itself is the clGuide view.
    ConstraintLayout clGuide = (ConstraintLayout) rootView;

    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException before a missing child could be reported.
    missingId: {
      // Lookups go clMsgContent, ivGuideHead, ivGuideNext, tvContent. If both ivGuideNext and
      // tvContent are absent, the message names ivGuideNext only.
      id = R.id.clMsgContent;
      RoundConstraintLayout clMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (clMsgContent == null) {
        break missingId;
      }

      id = R.id.ivGuideHead;
      ImageView ivGuideHead = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideHead == null) {
        break missingId;
      }

      id = R.id.ivGuideNext;
      ImageView ivGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideNext == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so that field and clGuide hold one
      // ConstraintLayout. ivGuideHead and ivGuideNext share a type, so their argument order must
      // follow the constructor's parameters.
      return new FmUserGuide0Binding((ConstraintLayout) rootView, clGuide, clMsgContent, ivGuideHead,
          ivGuideNext, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
