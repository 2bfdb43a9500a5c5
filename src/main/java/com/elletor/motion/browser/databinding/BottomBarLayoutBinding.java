/*
 * Maps the bottom_bar_layout views onto typed fields: a CardView root, which is also the
 * bottomToolbar field, and seven required children. inflate reads the layout and passes the root
 * to bind. bind casts the root first and then looks up each child in field order, throwing with
 * the name of the first ID it cannot find.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

public final class BottomBarLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because the layout's root is the bar itself.
   */
  @NonNull
  public final CardView bottomToolbar;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView ivBle;

  /**
   * The lookup's result is assigned to AppCompatTextView, so a view of another class under
   * tvTabNum throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatTextView tvTabNum;

  @NonNull
  public final ImageView webBack;

  @NonNull
  public final ImageView webMenu;

  /**
   * A FrameLayout rather than an image, so it can hold child views of its own.
   */
  @NonNull
  public final FrameLayout webMulti;

  @NonNull
  public final ImageView webNext;

  private BottomBarLayoutBinding(@NonNull CardView rootView, @NonNull CardView bottomToolbar,
      @NonNull ImageView homeButton, @NonNull ImageView ivBle, @NonNull AppCompatTextView tvTabNum,
      @NonNull ImageView webBack, @NonNull ImageView webMenu, @NonNull FrameLayout webMulti,
      @NonNull ImageView webNext) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.homeButton = homeButton;
    this.ivBle = ivBle;
    this.tvTabNum = tvTabNum;
    this.webBack = webBack;
    this.webMenu = webMenu;
    this.webMulti = webMulti;
    this.webNext = webNext;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the CardView root is returned, with parent used only for
    // LayoutParams.
    View root = inflater.inflate(R.layout.bottom_bar_layout, parent, false);
    // A null parent together with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException before any child is checked.
      CardView bottomToolbar = (CardView) rootView;

      id = R.id.home_button;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.ivBle;
      ImageView ivBle = ViewBindings.findChildViewById(rootView, id);
      if (ivBle == null) {
        break missingId;
      }

      id = R.id.tvTabNum;
      AppCompatTextView tvTabNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNum == null) {
        break missingId;
      }

      id = R.id.web_back;
      ImageView webBack = ViewBindings.findChildViewById(rootView, id);
      if (webBack == null) {
        break missingId;
      }

      id = R.id.web_menu;
      ImageView webMenu = ViewBindings.findChildViewById(rootView, id);
      if (webMenu == null) {
        break missingId;
      }

      id = R.id.web_multi;
      FrameLayout webMulti = ViewBindings.findChildViewById(rootView, id);
      if (webMulti == null) {
        break missingId;
      }

      id = R.id.web_next;
      ImageView webNext = ViewBindings.findChildViewById(rootView, id);
      if (webNext == null) {
        break missingId;
      }

      // The one cast root fills both the private rootView field and the public bottomToolbar
      // field.
      return new BottomBarLayoutBinding((CardView) rootView, bottomToolbar, homeButton, ivBle,
          tvTabNum, webBack, webMenu, webMulti, webNext);
    }
    // For example, if web_menu is absent, id still holds R.id.web_menu, and the thrown message
    // ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
