/*
 * Inflates or wraps the ac_web_url layout and keeps typed references to its app bar, expand button
 * and status bar. It also keeps the included toolbar, wrapped as its own binding. Both inflate
 * overloads end in bind. bind looks each view up by id, throws naming the first absent one, and
 * otherwise builds the holder. The root is cast to CoordinatorLayout.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.StatusBarView;

public final class AcWebUrlBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView expandBtn;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * A nested binding rather than a View. The toolbar's own children are reached through this
   * object, built by WebUrlToolbarLayoutBinding.bind.
   */
  @NonNull
  public final WebUrlToolbarLayoutBinding toolbar;

  private AcWebUrlBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView expandBtn, @NonNull StatusBarView statusBar,
      @NonNull WebUrlToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.expandBtn = expandBtn;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWebUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWebUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.ac_web_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWebUrlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break reports the first absent view. app_bar is checked
    // before expand_btn, status_bar and toolbar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      TextView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the nested binding is kept, not the toolbar's own
      // class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar only after all four top-level lookups succeed, so a missing top-level
      // view is reported before anything inside the toolbar is checked.
      WebUrlToolbarLayoutBinding binding_toolbar = WebUrlToolbarLayoutBinding.bind(toolbar);

      return new AcWebUrlBinding((CoordinatorLayout) rootView, appBar, expandBtn, statusBar,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
