/*
 * Gives typed access to the popup_menu_list_item layout: a FrameLayout root holding one TextView.
 * inflate builds the tree and passes it to bind. bind returns a binding if the TextView is found
 * and otherwise throws a NullPointerException naming R.id.popup_menu_list_item.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

public final class PopupMenuListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView popupMenuListItem;

  private PopupMenuListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView popupMenuListItem) {
    this.rootView = rootView;
    this.popupMenuListItem = popupMenuListItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its XML until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand only when asked, so parent must be non-null in that case. With
    // false, a given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.popup_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuListItemBinding bind(@NonNull View rootView) {
    // Reports the resource name of the child view if it is missing.
    int id;
    missingId: {
      // This is the only lookup, so any missing-id failure reports this id.
      id = R.id.popup_menu_list_item;
      TextView popupMenuListItem = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuListItem == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here.
      return new PopupMenuListItemBinding((FrameLayout) rootView, popupMenuListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
