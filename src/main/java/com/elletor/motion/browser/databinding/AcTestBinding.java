/*
 * Inflates or wraps the ac_test layout and keeps typed references to its views, so callers skip
 * repeated id lookups. Both inflate overloads end in bind. bind looks up each required child by id
 * and stops at the first one that is absent, reporting that id's resource name. Otherwise it
 * builds the immutable holder. The root is cast to RelativeLayout, so the layout's top element
 * must be one.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.BallSquareView;
import com.elletor.motion.browser.widgets.CircleProgressView;
import com.elletor.motion.browser.widgets.TankShootView;

public final class AcTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BallSquareView ballsquare;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvTest;

  @NonNull
  public final TankShootView tankShootView;

  private AcTestBinding(@NonNull RelativeLayout rootView, @NonNull BallSquareView ballsquare,
      @NonNull CircleProgressView circleProgress, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvTest, @NonNull TankShootView tankShootView) {
    this.rootView = rootView;
    this.ballsquare = ballsquare;
    this.circleProgress = circleProgress;
    this.rlRoot = rlRoot;
    this.rvTest = rvTest;
    this.tankShootView = tankShootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it, and attaching is done
    // by hand below. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ac_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the absent view's id. If
    // circle_progress and rvTest are both absent, the error names circle_progress because it is
    // checked first.
    missingId: {
      id = R.id.ballsquare;
      BallSquareView ballsquare = ViewBindings.findChildViewById(rootView, id);
      if (ballsquare == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      // rlRoot is the root itself, so it needs no lookup and has no missing-id case.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvTest;
      RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
      if (rvTest == null) {
        break missingId;
      }

      id = R.id.tankShootView;
      TankShootView tankShootView = ViewBindings.findChildViewById(rootView, id);
      if (tankShootView == null) {
        break missingId;
      }

      return new AcTestBinding((RelativeLayout) rootView, ballsquare, circleProgress, rlRoot,
          rvTest, tankShootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name rather than the raw int, so the message shows which
    // entry of ac_test is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
