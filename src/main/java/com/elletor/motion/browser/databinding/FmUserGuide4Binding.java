/*
 * Gives typed access to the views of the fm_user_guide_4 layout. inflate creates the view tree
 * from that resource and hands its root to bind. bind resolves eight child views by ID, failing
 * fast on the first absent one, and wraps them with the root in an immutable binding. Callers keep
 * the binding and use getRoot as the content view, with the public fields for direct access.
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
import com.elletor.motion.browser.widgets.ImageProgressBar;
import com.elletor.motion.browser.widgets.RoundVideoView;

public final class FmUserGuide4Binding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clMsgContent;

  @NonNull
  public final GuideHandImageView handView;

  @NonNull
  public final ImageProgressBar imageProgressBar;

  @NonNull
  public final ImageView ivGuideHead;

  @NonNull
  public final RoundVideoView playView;

  @NonNull
  public final GuideProgressView progressView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvWasdDesc;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private FmUserGuide4Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clMsgContent, @NonNull GuideHandImageView handView,
      @NonNull ImageProgressBar imageProgressBar, @NonNull ImageView ivGuideHead,
      @NonNull RoundVideoView playView, @NonNull GuideProgressView progressView,
      @NonNull TextView tvContent, @NonNull TextView tvWasdDesc) {
    this.rootView = rootView;
    this.clMsgContent = clMsgContent;
    this.handView = handView;
    this.imageProgressBar = imageProgressBar;
    this.ivGuideHead = ivGuideHead;
    this.playView = playView;
    this.progressView = progressView;
    this.tvContent = tvContent;
    this.tvWasdDesc = tvWasdDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and attachToParent false.
   */
  @NonNull
  public static FmUserGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUserGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent. Attachment,
    // when asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fm_user_guide_4, parent, false);
    // If attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUserGuide4Binding bind(@NonNull View rootView) {
    int id;
    // Any missing view jumps past the return to the error path, and id then names the failed
    // lookup.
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

      id = R.id.imageProgressBar;
      ImageProgressBar imageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBar == null) {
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. Checks
      // run top to bottom, so a layout lacking imageProgressBar and tvWasdDesc reports
      // imageProgressBar.
      return new FmUserGuide4Binding((ConstraintLayout) rootView, clMsgContent, handView,
          imageProgressBar, ivGuideHead, playView, progressView, tvContent, tvWasdDesc);
    }
    // getResourceName turns the numeric ID into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
