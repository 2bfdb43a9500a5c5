/*
 * Holds typed references to the views of the fm_user_guide_3 layout so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind looks up each required child by ID and either builds the binding or
 * throws, naming the first ID it could not find. All fields are final, so they keep pointing at
 * the views found at bind time.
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

public final class FmUserGuide3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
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
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FmUserGuide3Binding(@NonNull ConstraintLayout rootView,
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
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FmUserGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUserGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; the parent is still passed so layout params can be built from it.
    View root = inflater.inflate(R.layout.fm_user_guide_3, parent, false);
    // A true flag with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUserGuide3Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried. A complete
    // run returns from inside, so the code after the block only runs on a miss.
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

      // Lookups run in a fixed order, so if both handView and tvContent are absent the error names
      // handView, the earlier one.
      return new FmUserGuide3Binding((ConstraintLayout) rootView, clMsgContent, handView,
          imageProgressBar, ivGuideHead, playView, progressView, tvContent, tvWasdDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
