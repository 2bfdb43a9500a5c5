/*
 * Binds the ac_guide_full_video layout. Its top ConstraintLayout is exposed both through getRoot
 * and as the public clRoot field, and a media3 PlayerView is its one looked-up child. bind throws
 * a NullPointerException naming playView if that child is absent.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

public final class AcGuideFullVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final PlayerView playView;

  private AcGuideFullVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull PlayerView playView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.playView = playView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcGuideFullVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcGuideFullVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_guide_full_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcGuideFullVideoBinding bind(@NonNull View rootView) {
    // Only playView is looked up, so it is the only id the throw below can report.
    int id;
    missingId: {
      // clRoot is the root itself, taken by cast rather than looked up, because findChildViewById
      // does not match the view it searches from. A root of another type throws ClassCastException
      // before any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.playView;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // rootView and clRoot receive the same view here, so the private field and the public one
      // always refer to one object.
      return new AcGuideFullVideoBinding((ConstraintLayout) rootView, clRoot, playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
