/*
 * Exposes the toolbar layout's RelativeLayout root and its four children as final typed fields for
 * the screen that shows the bar. Screens call inflate, which inflates the layout and then binds
 * it, or call bind on a toolbar already inflated elsewhere. bind is the only path to the private
 * constructor, and it checks the children in a fixed order, so an instance exists only when all
 * four are present.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

/**
 * Holds the views of R.layout.toolbar_layout, the browser's top bar: the user's icon, the address
 * button, and the refresh and stop buttons, in a RelativeLayout root.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView queryButton;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView webFreshen;

  @NonNull
  public final ImageView webStopLoading;

  private ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView queryButton,
      @NonNull ImageView userIcon, @NonNull ImageView webFreshen,
      @NonNull ImageView webStopLoading) {
    this.rootView = rootView;
    this.queryButton = queryButton;
    this.userIcon = userIcon;
    this.webFreshen = webFreshen;
    this.webStopLoading = webStopLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the toolbar's own root, not parent; the root is added to
    // parent below only on request.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its id's name.
    int id;
    // Breaking out skips the return and lands on the throw, with id set to the lookup that failed.
    missingId: {
      id = R.id.query_button;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // on no match.
      TextView queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.web_freshen;
      ImageView webFreshen = ViewBindings.findChildViewById(rootView, id);
      if (webFreshen == null) {
        break missingId;
      }

      id = R.id.web_stop_loading;
      ImageView webStopLoading = ViewBindings.findChildViewById(rootView, id);
      if (webStopLoading == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ToolbarLayoutBinding((RelativeLayout) rootView, queryButton, userIcon, webFreshen,
          webStopLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
