/*
 * Gives typed access to the popup_menu layout: a CardView root holding one RecyclerView. inflate
 * builds the tree and calls bind. bind returns a binding if the RecyclerView is found and
 * otherwise throws a NullPointerException naming its id.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

public final class PopupMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView popupMenuList;

  private PopupMenuBinding(@NonNull CardView rootView, @NonNull RecyclerView popupMenuList) {
    this.rootView = rootView;
    this.popupMenuList = popupMenuList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved, and the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBinding bind(@NonNull View rootView) {
    // Reports the resource name of the child view if it is missing.
    int id;
    missingId: {
      // With a single lookup, a failure always reports R.id.popup_menu_list.
      id = R.id.popup_menu_list;
      RecyclerView popupMenuList = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuList == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, not the missing-id message.
      return new PopupMenuBinding((CardView) rootView, popupMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
