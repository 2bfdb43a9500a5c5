/*
 * Wraps the views of the ac_addtag layout in one object with typed fields. inflate turns the
 * layout into a view tree and passes its root to bind. bind finds each required child by id and
 * builds the binding, or throws a NullPointerException naming the first id it could not find.
 * Callers use getRoot for the top view and the public fields for the two buttons, the list and the
 * control bar.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

public final class AcAddtagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addWebPage;

  @NonNull
  public final Button mulitBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout webPageControlBar;

  /**
   * Private, so instances come only from bind, which has already checked that all four views are
   * present.
   */
  private AcAddtagBinding(@NonNull ConstraintLayout rootView, @NonNull Button addWebPage,
      @NonNull Button mulitBack, @NonNull RecyclerView rvList,
      @NonNull RelativeLayout webPageControlBar) {
    this.rootView = rootView;
    this.addWebPage = addWebPage;
    this.mulitBack = mulitBack;
    this.rvList = rvList;
    this.webPageControlBar = webPageControlBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAddtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to resolve layout parameters, and the view is
   * attached by hand afterwards. When attachToParent is true the parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static AcAddtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_addtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAddtagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and lands on the throw, with id still holding the
    // lookup that failed. For example, if add_web_page is found but mulit_back is not, the message
    // names mulit_back and rvList is never searched.
    missingId: {
      id = R.id.add_web_page;
      Button addWebPage = ViewBindings.findChildViewById(rootView, id);
      if (addWebPage == null) {
        break missingId;
      }

      id = R.id.mulit_back;
      Button mulitBack = ViewBindings.findChildViewById(rootView, id);
      if (mulitBack == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.web_page_control_bar;
      RelativeLayout webPageControlBar = ViewBindings.findChildViewById(rootView, id);
      if (webPageControlBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed. A root of
      // another type therefore throws ClassCastException rather than the missing-view error.
      return new AcAddtagBinding((ConstraintLayout) rootView, addWebPage, mulitBack, rvList,
          webPageControlBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
