/*
 * Binds the control_layout views in the same way as the fuller control layout: they are inflated
 * directly into a required parent, and the parent is searched for three media3 IDs followed by two
 * app IDs. The first one missing stops the search and throws with its resource name. The parent
 * itself is returned as the root.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

public final class ControlLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final View exoControlsBackground;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFull;

  /**
   * Private, so only bind creates instances, and only after all five lookups have returned
   * non-null views.
   */
  private ControlLayoutBinding(@NonNull View rootView, @NonNull LinearLayout exoCenterControls,
      @NonNull View exoControlsBackground, @NonNull ImageButton exoPlayPause,
      @NonNull ImageView ivClose, @NonNull ImageView ivFull) {
    this.rootView = rootView;
    this.exoCenterControls = exoCenterControls;
    this.exoControlsBackground = exoControlsBackground;
    this.exoPlayPause = exoPlayPause;
    this.ivClose = ivClose;
    this.ivFull = ivFull;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the annotation alone does
    // not stop it at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent means LayoutInflater adds the views to parent directly; bind then searches
    // parent, not the inflate result.
    inflater.inflate(R.layout.control_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ControlLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The first three IDs are media3's, so they resolve only when the layout uses media3's exo_
      // resource IDs.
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

      id = androidx.media3.ui.R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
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

      // The views reach the constructor in the same order they were looked up, with rootView kept
      // uncast.
      return new ControlLayoutBinding(rootView, exoCenterControls, exoControlsBackground, exoPlayPause,
          ivClose, ivFull);
    }
    // For example, if ivFull is absent, id still holds R.id.ivFull, and the thrown message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
