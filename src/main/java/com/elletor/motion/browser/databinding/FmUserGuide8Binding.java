/*
 * Binds the fm_user_guide_8 layout, whose root view doubles as the clGuideDone field, along with a
 * LottieAnimationView, a start TextView and the message and head views. inflate builds the tree
 * and passes the root to bind. bind casts the root, resolves five children by ID, and throws
 * naming the first absent one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.motion.browser.R;

public final class FmUserGuide8Binding implements ViewBinding {
  /**
   * Same object as clGuideDone, since bind passes the one root reference for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuideDone;

  @NonNull
  public final RoundConstraintLayout clMsgContent;

  @NonNull
  public final ImageView ivGuideHead;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStart;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private FmUserGuide8Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuideDone, @NonNull RoundConstraintLayout clMsgContent,
      @NonNull ImageView ivGuideHead, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvContent, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.clGuideDone = clGuideDone;
    this.clMsgContent = clMsgContent;
    this.ivGuideHead = ivGuideHead;
    this.lottieView = lottieView;
    this.tvContent = tvContent;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root gets no parent layout params.
   */
  @NonNull
  public static FmUserGuide8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUserGuide8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the returned view is the layout root used as clGuideDone.
    View root = inflater.inflate(R.layout.fm_user_guide_8, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUserGuide8Binding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing ID is reported.
    missingId: {
      // The root layout itself is the clGuideDone view.
      ConstraintLayout clGuideDone = (ConstraintLayout) rootView;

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

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clGuideDone.
      return new FmUserGuide8Binding((ConstraintLayout) rootView, clGuideDone, clMsgContent,
          ivGuideHead, lottieView, tvContent, tvStart);
    }
    // Names the failed lookup, e.g. lottieView if it is the first of the five that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
