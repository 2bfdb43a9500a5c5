/*
 * Binds the views of the fm_user_guide_5 layout to typed final fields, including a TankShootView
 * alongside the guide head, hand, video and progress views. inflate creates the tree from the
 * layout and delegates to bind. bind resolves each child by ID in a fixed order and throws on the
 * first that is absent, so a returned binding always has every field set.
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
import com.elletor.motion.browser.widgets.GuideHandImageView;
import com.elletor.motion.browser.widgets.GuideProgressView;
import com.elletor.motion.browser.widgets.RoundVideoView;
import com.elletor.motion.browser.widgets.TankShootView;

public final class FmUserGuide5Binding implements ViewBinding {
  /**
   * Same view that bind received; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clMsgContent;

  @NonNull
  public final GuideHandImageView handView;

  @NonNull
  public final ImageView ivGuideHead;

  @NonNull
  public final RoundVideoView playView;

  @NonNull
  public final GuideProgressView progressView;

  @NonNull
  public final TankShootView tankShootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvWasdDesc;

  /**
   * Private; bind is the single construction path and supplies only non-null views.
   */
  private FmUserGuide5Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clMsgContent, @NonNull GuideHandImageView handView,
      @NonNull ImageView ivGuideHead, @NonNull RoundVideoView playView,
      @NonNull GuideProgressView progressView, @NonNull TankShootView tankShootView,
      @NonNull TextView tvContent, @NonNull TextView tvWasdDesc) {
    this.rootView = rootView;
    this.clMsgContent = clMsgContent;
    this.handView = handView;
    this.ivGuideHead = ivGuideHead;
    this.playView = playView;
    this.progressView = progressView;
    this.tankShootView = tankShootView;
    this.tvContent = tvContent;
    this.tvWasdDesc = tvWasdDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static FmUserGuide5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUserGuide5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fm_user_guide_5, parent, false);
    // Attachment happens only on request and needs a non-null parent; a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUserGuide5Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break on the first null lookup, leaving id at the ID that
    // failed.
    missingId: {
      id = R.id.clMsgContent;
      RoundConstraintLayout clMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (clMsgContent == null) {
        break missingId;
      }

      id = R.id.handView;
      GuideHandImageView handView = ViewBindings.findChildViewById(rootView, id);
      if (handView == null) {
        break missingId;
      }

      id = R.id.ivGuideHead;
      ImageView ivGuideHead = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideHead == null) {
        break missingId;
      }

      id = R.id.playView;
      RoundVideoView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.progressView;
      GuideProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // tankShootView is looked up after progressView; if both are missing, progressView is the
      // one reported.
      id = R.id.tankShootView;
      TankShootView tankShootView = ViewBindings.findChildViewById(rootView, id);
      if (tankShootView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvWasdDesc;
      TextView tvWasdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWasdDesc == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new FmUserGuide5Binding((ConstraintLayout) rootView, clMsgContent, handView,
          ivGuideHead, playView, progressView, tankShootView, tvContent, tvWasdDesc);
    }
    // Converts the failed numeric ID to its full resource name so the exception shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
