/*
 * Wraps the fm_user_guide_6 layout's views in a binding with one final field per required child,
 * including a BallSquareView. Here handView is a GuideAllImageView. inflate builds the tree from
 * the layout resource and passes its root to bind. bind checks every child by ID, stops on the
 * first one missing, and otherwise returns the filled binding whose getRoot is the inflated root.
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
import com.elletor.motion.browser.widgets.BallSquareView;
import com.elletor.motion.browser.widgets.GuideAllImageView;
import com.elletor.motion.browser.widgets.GuideProgressView;
import com.elletor.motion.browser.widgets.RoundVideoView;

public final class FmUserGuide6Binding implements ViewBinding {
  /**
   * The inflated root, stored after the cast in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BallSquareView ballsquare;

  @NonNull
  public final RoundConstraintLayout clMsgContent;

  /**
   * Typed as GuideAllImageView, so code expecting a GuideHandImageView under the handView ID will
   * not compile against this binding.
   */
  @NonNull
  public final GuideAllImageView handView;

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
   * Only bind calls this, and only once all eight children are found.
   */
  private FmUserGuide6Binding(@NonNull ConstraintLayout rootView,
      @NonNull BallSquareView ballsquare, @NonNull RoundConstraintLayout clMsgContent,
      @NonNull GuideAllImageView handView, @NonNull ImageView ivGuideHead,
      @NonNull RoundVideoView playView, @NonNull GuideProgressView progressView,
      @NonNull TextView tvContent, @NonNull TextView tvWasdDesc) {
    this.rootView = rootView;
    this.ballsquare = ballsquare;
    this.clMsgContent = clMsgContent;
    this.handView = handView;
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
   * Shorthand for a detached inflate with no parent.
   */
  @NonNull
  public static FmUserGuide6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUserGuide6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root rather than the parent it was given.
    View root = inflater.inflate(R.layout.fm_user_guide_6, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUserGuide6Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id set, so the code after the block always knows which
    // view was missing.
    missingId: {
      // ballsquare is checked first, so a layout missing it is reported before any other absent
      // view.
      id = R.id.ballsquare;
      BallSquareView ballsquare = ViewBindings.findChildViewById(rootView, id);
      if (ballsquare == null) {
        break missingId;
      }

      id = R.id.clMsgContent;
      RoundConstraintLayout clMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (clMsgContent == null) {
        break missingId;
      }

      id = R.id.handView;
      GuideAllImageView handView = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FmUserGuide6Binding((ConstraintLayout) rootView, ballsquare, clMsgContent, handView,
          ivGuideHead, playView, progressView, tvContent, tvWasdDesc);
    }
    // getResourceName resolves the ID to a readable package, type and entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
