/*
 * Binds fm_user_guide_2: a ConstraintLayout root holding a RoundConstraintLayout message box, a
 * GuideClickImageView, an ImageView, a RoundVideoView, a GuideProgressView and a TextView. inflate
 * turns the layout into views and gives the root to bind. bind resolves the six children in a
 * fixed order and only builds the instance when all are present; otherwise it throws, naming the
 * first id it could not find. The fields are final and public, so callers use them directly and no
 * lookup is repeated.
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
import com.elletor.motion.browser.widgets.GuideClickImageView;
import com.elletor.motion.browser.widgets.GuideProgressView;
import com.elletor.motion.browser.widgets.RoundVideoView;

public final class FmUserGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clMsgContent;

  /**
   * Declared as GuideClickImageView, so the view at handView in the layout must be that class or a
   * subclass; a plain ImageView there fails in bind with ClassCastException.
   */
  @NonNull
  public final GuideClickImageView handView;

  @NonNull
  public final ImageView ivGuideHead;

  @NonNull
  public final RoundVideoView playView;

  @NonNull
  public final GuideProgressView progressView;

  @NonNull
  public final TextView tvContent;

  private FmUserGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clMsgContent, @NonNull GuideClickImageView handView,
      @NonNull ImageView ivGuideHead, @NonNull RoundVideoView playView,
      @NonNull GuideProgressView progressView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clMsgContent = clMsgContent;
    this.handView = handView;
    this.ivGuideHead = ivGuideHead;
    this.playView = playView;
    this.progressView = progressView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmUserGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root has no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUserGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this step; addView below attaches the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_user_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUserGuide2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The search order is clMsgContent, handView, ivGuideHead, playView, progressView,
      // tvContent. If handView and progressView are both missing, the message names handView and
      // the search ends there.
      id = R.id.clMsgContent;
      RoundConstraintLayout clMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (clMsgContent == null) {
        break missingId;
      }

      id = R.id.handView;
      GuideClickImageView handView = ViewBindings.findChildViewById(rootView, id);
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

      // Each of the six children has its own type, so a swapped argument here would fail to
      // compile. The root cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FmUserGuide2Binding((ConstraintLayout) rootView, clMsgContent, handView, ivGuideHead,
          playView, progressView, tvContent);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
