/*
 * Maps the ad_pick layout onto typed view fields, where the root FrameLayout doubles as the
 * adPickBox field. inflate reads the layout and hands its root to bind. bind checks the required
 * child IDs one by one and builds the binding only when all are found; otherwise it throws with
 * the name of the first missing ID.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

public final class AdPickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button adPickAdd;

  /**
   * Holds the same object as rootView, so getRoot and adPickBox return one view.
   */
  @NonNull
  public final FrameLayout adPickBox;

  @NonNull
  public final ImageView adPickBtn;

  @NonNull
  public final ImageView adPickClose;

  @NonNull
  public final Button adPickDown;

  @NonNull
  public final ToggleButton adPickTestBtn;

  @NonNull
  public final FrameLayout adPickToolBox;

  @NonNull
  public final EditText adPickTxt;

  @NonNull
  public final Button adPickUp;

  /**
   * Typed as a plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View adPickView;

  private AdPickBinding(@NonNull FrameLayout rootView, @NonNull Button adPickAdd,
      @NonNull FrameLayout adPickBox, @NonNull ImageView adPickBtn, @NonNull ImageView adPickClose,
      @NonNull Button adPickDown, @NonNull ToggleButton adPickTestBtn,
      @NonNull FrameLayout adPickToolBox, @NonNull EditText adPickTxt, @NonNull Button adPickUp,
      @NonNull View adPickView) {
    this.rootView = rootView;
    this.adPickAdd = adPickAdd;
    this.adPickBox = adPickBox;
    this.adPickBtn = adPickBtn;
    this.adPickClose = adPickClose;
    this.adPickDown = adPickDown;
    this.adPickTestBtn = adPickTestBtn;
    this.adPickToolBox = adPickToolBox;
    this.adPickTxt = adPickTxt;
    this.adPickUp = adPickUp;
    this.adPickView = adPickView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is returned; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.ad_pick, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPickBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookups run in field order, and the first missing view ends the block with id left
    // pointing at it.
    missingId: {
      id = R.id.ad_pick_add;
      Button adPickAdd = ViewBindings.findChildViewById(rootView, id);
      if (adPickAdd == null) {
        break missingId;
      }

      // The root is adPickBox itself, so there is neither a lookup nor a null check.
      // findChildViewById searches only descendants and would not return the root. A root that is
      // not a FrameLayout throws ClassCastException here, before the remaining lookups run.
      FrameLayout adPickBox = (FrameLayout) rootView;

      id = R.id.ad_pick_btn;
      ImageView adPickBtn = ViewBindings.findChildViewById(rootView, id);
      if (adPickBtn == null) {
        break missingId;
      }

      id = R.id.ad_pick_close;
      ImageView adPickClose = ViewBindings.findChildViewById(rootView, id);
      if (adPickClose == null) {
        break missingId;
      }

      id = R.id.ad_pick_down;
      Button adPickDown = ViewBindings.findChildViewById(rootView, id);
      if (adPickDown == null) {
        break missingId;
      }

      id = R.id.ad_pick_test_btn;
      ToggleButton adPickTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (adPickTestBtn == null) {
        break missingId;
      }

      id = R.id.ad_pick_tool_box;
      FrameLayout adPickToolBox = ViewBindings.findChildViewById(rootView, id);
      if (adPickToolBox == null) {
        break missingId;
      }

      id = R.id.ad_pick_txt;
      EditText adPickTxt = ViewBindings.findChildViewById(rootView, id);
      if (adPickTxt == null) {
        break missingId;
      }

      id = R.id.ad_pick_up;
      Button adPickUp = ViewBindings.findChildViewById(rootView, id);
      if (adPickUp == null) {
        break missingId;
      }

      id = R.id.ad_pick_view;
      View adPickView = ViewBindings.findChildViewById(rootView, id);
      if (adPickView == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; after the cast at adPickBox,
      // this one cannot fail.
      return new AdPickBinding((FrameLayout) rootView, adPickAdd, adPickBox, adPickBtn, adPickClose,
          adPickDown, adPickTestBtn, adPickToolBox, adPickTxt, adPickUp, adPickView);
    }
    // For example, if ad_pick_txt is missing, id still holds R.id.ad_pick_txt, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
