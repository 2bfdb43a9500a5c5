/*
 * Binds the control_full_layout views, which are inflated straight into a caller-supplied parent,
 * so the binding's root is that parent rather than a view of its own. inflate adds the layout's
 * views to parent and then binds parent. bind checks one app ID, seven IDs taken from the media3
 * UI library, and two more app IDs, in that order. The first one missing ends the search with an
 * exception naming it.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.motion.browser.R;

public final class ControlFullLayoutBinding implements ViewBinding {
  /**
   * Typed View because it is whatever bind received; after inflate this is the caller's parent,
   * not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundLinearLayout bottomView;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final View exoControlsBackground;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  /**
   * A media3 DefaultTimeBar, so it is found under exo_progress only if the layout uses that class
   * there.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout exoTime;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFull;

  private ControlFullLayoutBinding(@NonNull View rootView, @NonNull RoundLinearLayout bottomView,
      @NonNull LinearLayout exoCenterControls, @NonNull View exoControlsBackground,
      @NonNull TextView exoDuration, @NonNull ImageButton exoPlayPause,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull LinearLayout exoTime, @NonNull ImageView ivClose, @NonNull ImageView ivFull) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.exoCenterControls = exoCenterControls;
    this.exoControlsBackground = exoControlsBackground;
    this.exoDuration = exoDuration;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoTime = exoTime;
    this.ivClose = ivClose;
    this.ivFull = ivFull;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, because this layout's views must
   * always join an existing parent.
   */
  @NonNull
  public static ControlFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // at once with the message "parent" rather than somewhere inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The returned view is ignored because the lookups are made on parent.
    inflater.inflate(R.layout.control_full_layout, parent);
    // bind searches all of parent's descendants, so a view that parent already held under one of
    // these IDs may be returned instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ControlFullLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomView;
      RoundLinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // These IDs come from media3's resources, not the app's, so the layout must declare these
      // exact media3 IDs for the lookups to succeed.
      id = androidx.media3.ui.R.id.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_controls_background;
      View exoControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (exoControlsBackground == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_time;
      LinearLayout exoTime = ViewBindings.findChildViewById(rootView, id);
      if (exoTime == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFull;
      ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      // rootView needs no cast here because the root field is typed as a plain View.
      return new ControlFullLayoutBinding(rootView, bottomView, exoCenterControls,
          exoControlsBackground, exoDuration, exoPlayPause, exoPosition, exoProgress, exoTime,
          ivClose, ivFull);
    }
    // For example, if exo_duration is missing, id still holds media3's exo_duration ID, and
    // getResourceName reports it under the media3 package's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
