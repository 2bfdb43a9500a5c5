/*
 * Binds the web_url_toolbar_layout to typed references: an address text field, a user icon, and
 * refresh and stop-loading images. inflate expands the layout and passes its root to bind. bind
 * looks up four children by id and exposes the root twice, as the root and as
 * toolbarWithoutStatus. If a child is missing, bind throws, naming its id.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;
import com.elletor.motion.browser.ui.main.NoWarpEditText;

public final class WebUrlToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoWarpEditText queryButton;

  /**
   * The same object as rootView; bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout toolbarWithoutStatus;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView webFreshen;

  @NonNull
  public final ImageView webStopLoading;

  private WebUrlToolbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NoWarpEditText queryButton, @NonNull RelativeLayout toolbarWithoutStatus,
      @NonNull ImageView userIcon, @NonNull ImageView webFreshen,
      @NonNull ImageView webStopLoading) {
    this.rootView = rootView;
    this.queryButton = queryButton;
    this.toolbarWithoutStatus = toolbarWithoutStatus;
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
  public static WebUrlToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebUrlToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout parameters, and a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.web_url_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebUrlToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.query_button;
      // The assignment checks the found view against NoWarpEditText, so a different class under
      // this id throws ClassCastException.
      NoWarpEditText queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      // No id lookup is done for this field, so id keeps query_button; the cast runs after the
      // query button is found, and a root that is not a RelativeLayout then throws
      // ClassCastException.
      RelativeLayout toolbarWithoutStatus = (RelativeLayout) rootView;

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

      return new WebUrlToolbarLayoutBinding((RelativeLayout) rootView, queryButton,
          toolbarWithoutStatus, userIcon, webFreshen, webStopLoading);
    }
    // The reported id can only be query_button, user_icon, web_freshen or web_stop_loading, since
    // the toolbar field involves no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
