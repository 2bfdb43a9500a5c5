/*
 * Inflates or wraps the ac_use_guide layout and keeps typed references to its ten named views: the
 * content container, pager, indicator, status images and texts. Both inflate overloads go through
 * bind. bind resolves each view by id in a fixed order, and any absence stops it with an exception
 * naming that id. On success it builds the holder. The root is cast to FrameLayout, so the
 * layout's top element has to be one.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.IndicatorView;

public final class AcUseGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGuideContent;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final IndicatorView guideIndicator;

  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ImageView ivConnectStatusX;

  @NonNull
  public final ImageView ivGuideOk;

  @NonNull
  public final TextView tvDisConnect;

  @NonNull
  public final RoundTextView tvGuideExit;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private AcUseGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGuideContent, @NonNull FrameLayout flGuide,
      @NonNull IndicatorView guideIndicator, @NonNull ImageView ivConnectStatus,
      @NonNull ImageView ivConnectStatusX, @NonNull ImageView ivGuideOk,
      @NonNull TextView tvDisConnect, @NonNull RoundTextView tvGuideExit,
      @NonNull TextView tvGuideTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clGuideContent = clGuideContent;
    this.flGuide = flGuide;
    this.guideIndicator = guideIndicator;
    this.ivConnectStatus = ivConnectStatus;
    this.ivConnectStatusX = ivConnectStatusX;
    this.ivGuideOk = ivGuideOk;
    this.tvDisConnect = tvDisConnect;
    this.tvGuideExit = tvGuideExit;
    this.tvGuideTitle = tvGuideTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcUseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the root themselves, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcUseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always given to the inflater, and attaching is done separately. The
    // parent still shapes the root's layout params, and a null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.ac_use_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcUseGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump straight to the error path with id already set. The
    // ten checks run in declaration order, so the reported id is the earliest absent one.
    missingId: {
      id = R.id.clGuideContent;
      // findChildViewById is generic, so the target type comes from the variable. A view with this
      // id but another class fails with ClassCastException instead of taking the missing-id path.
      ConstraintLayout clGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (clGuideContent == null) {
        break missingId;
      }

      id = R.id.flGuide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.guideIndicator;
      IndicatorView guideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.ivConnectStatus;
      ImageView ivConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectStatus == null) {
        break missingId;
      }

      id = R.id.ivConnectStatusX;
      ImageView ivConnectStatusX = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectStatusX == null) {
        break missingId;
      }

      id = R.id.ivGuideOk;
      ImageView ivGuideOk = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideOk == null) {
        break missingId;
      }

      id = R.id.tvDisConnect;
      TextView tvDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisConnect == null) {
        break missingId;
      }

      id = R.id.tvGuideExit;
      RoundTextView tvGuideExit = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideExit == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // Last lookup. Reaching the return below means all ten views were found.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Fields receive the exact objects found above, so later changes through a field act on the
      // live views of this root.
      return new AcUseGuideBinding((FrameLayout) rootView, clGuideContent, flGuide, guideIndicator,
          ivConnectStatus, ivConnectStatusX, ivGuideOk, tvDisConnect, tvGuideExit, tvGuideTitle,
          viewPager2);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
