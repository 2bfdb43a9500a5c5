/*
 * Holds typed references to the RecyclerView rvH5Game and the TitleView inside the ac_h5game_list
 * layout, whose root is a LinearLayout. Both inflate variants create the view tree and hand it to
 * bind, which is also the entry point for a tree inflated elsewhere. bind either returns a fully
 * populated instance or throws, so no field of a returned binding is null.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.TitleView;
import com.elletor.motion.browser.R;

public final class AcH5gameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvH5Game;

  @NonNull
  public final TitleView title;

  private AcH5gameListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvH5Game,
      @NonNull TitleView title) {
    this.rootView = rootView;
    this.rvH5Game = rvH5Game;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcH5gameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcH5gameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout's own root rather than the
    // parent. addView then attaches that root when the caller asks for it.
    View root = inflater.inflate(R.layout.ac_h5game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcH5gameListBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.rvH5Game;
      RecyclerView rvH5Game = ViewBindings.findChildViewById(rootView, id);
      if (rvH5Game == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException instead of the missing-view error.
      return new AcH5gameListBinding((LinearLayout) rootView, rvH5Game, title);
    }
    // Reached only through a break. rvH5Game is looked up first, so it is the one reported when
    // both children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
