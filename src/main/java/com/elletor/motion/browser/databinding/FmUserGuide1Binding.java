/*
 * Binds fm_user_guide_1, a ConstraintLayout root with thirteen required children: a
 * RoundConstraintLayout, two ConnectDotViews, a GreenCheckmarkView, five ImageViews, three
 * TextViews and a RoundVideoView. inflate builds the tree and passes its root to bind. bind looks
 * up each child in field order and, only when all are present, passes them to the private
 * constructor; the first missing id stops the search and is reported in a NullPointerException.
 * The fields are final and set once, so a caller can hold on to them for the life of the views.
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
import com.elletor.motion.browser.widgets.ConnectDotView;
import com.elletor.motion.browser.widgets.GreenCheckmarkView;
import com.elletor.motion.browser.widgets.RoundVideoView;

public final class FmUserGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clMsgContent;

  @NonNull
  public final ConnectDotView dotView1;

  @NonNull
  public final ConnectDotView dotView2;

  @NonNull
  public final GreenCheckmarkView greenView;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivGuideHead;

  /**
   * Typed as a TextView, not an ImageView, so callers can only use TextView methods on it, and the
   * layout must put a TextView or subclass at this id.
   */
  @NonNull
  public final TextView ivGuideNext;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivRedX;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final RoundVideoView playView;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvContent;

  /**
   * Several parameters share a type: ImageView appears four times and ConnectDotView and TextView
   * twice each. Arguments swapped among them still compile but wire the wrong views, so argument
   * order must follow this list.
   */
  private FmUserGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clMsgContent, @NonNull ConnectDotView dotView1,
      @NonNull ConnectDotView dotView2, @NonNull GreenCheckmarkView greenView,
      @NonNull ImageView ivBlue, @NonNull ImageView ivGuideHead, @NonNull TextView ivGuideNext,
      @NonNull ImageView ivPhone, @NonNull ImageView ivRedX, @NonNull ImageView ivWatch,
      @NonNull RoundVideoView playView, @NonNull TextView tvConnectStatus,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clMsgContent = clMsgContent;
    this.dotView1 = dotView1;
    this.dotView2 = dotView2;
    this.greenView = greenView;
    this.ivBlue = ivBlue;
    this.ivGuideHead = ivGuideHead;
    this.ivGuideNext = ivGuideNext;
    this.ivPhone = ivPhone;
    this.ivRedX = ivRedX;
    this.ivWatch = ivWatch;
    this.playView = playView;
    this.tvConnectStatus = tvConnectStatus;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmUserGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUserGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in the inflater call; the parent still shapes the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fm_user_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUserGuide1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The thirteen lookups stop at the first null. With ivPhone and tvContent both absent, the
    // message names ivPhone; tvContent is never searched, so it is only reported on a later run
    // once ivPhone exists.
    missingId: {
      id = R.id.clMsgContent;
      RoundConstraintLayout clMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (clMsgContent == null) {
        break missingId;
      }

      // dotView1 and dotView2 share a type but have separate ids, so each must be present on its
      // own for binding to succeed.
      id = R.id.dotView1;
      ConnectDotView dotView1 = ViewBindings.findChildViewById(rootView, id);
      if (dotView1 == null) {
        break missingId;
      }

      id = R.id.dotView2;
      ConnectDotView dotView2 = ViewBindings.findChildViewById(rootView, id);
      if (dotView2 == null) {
        break missingId;
      }

      id = R.id.greenView;
      GreenCheckmarkView greenView = ViewBindings.findChildViewById(rootView, id);
      if (greenView == null) {
        break missingId;
      }

      id = R.id.ivBlue;
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.ivGuideHead;
      ImageView ivGuideHead = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideHead == null) {
        break missingId;
      }

      id = R.id.ivGuideNext;
      // The found view is cast to the declared local type on assignment. A view of another class
      // at this id throws ClassCastException, not the NullPointerException below.
      TextView ivGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideNext == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivRedX;
      ImageView ivRedX = ViewBindings.findChildViewById(rootView, id);
      if (ivRedX == null) {
        break missingId;
      }

      id = R.id.ivWatch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.playView;
      // The RoundVideoView is found the same way as plain widgets; nothing here starts or prepares
      // playback.
      RoundVideoView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.tvConnectStatus;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, which the shared types above
      // make easy to get wrong when adding or removing a view.
      return new FmUserGuide1Binding((ConstraintLayout) rootView, clMsgContent, dotView1, dotView2,
          greenView, ivBlue, ivGuideHead, ivGuideNext, ivPhone, ivRedX, ivWatch, playView,
          tvConnectStatus, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
