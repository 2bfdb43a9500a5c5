/*
 * Gives typed access to the popup_query layout: a FrameLayout root holding five TextViews and a
 * RelativeLayout. Inflation goes through the three-argument inflate and then bind. bind finds six
 * children by id in a fixed order, takes popupDark from the root itself instead of searching for
 * it, and builds the binding only when every lookup succeeds. popupDark and getRoot() therefore
 * return the same FrameLayout.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

public final class PopupQueryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appEngine;

  @NonNull
  public final TextView baiduEngine;

  @NonNull
  public final TextView biyingEngine;

  @NonNull
  public final RelativeLayout popupContent;

  /**
   * This is the same object as the private rootView. bind casts the root for it instead of
   * searching by id, so it has no missing-id check of its own.
   */
  @NonNull
  public final FrameLayout popupDark;

  @NonNull
  public final TextView s360Engine;

  @NonNull
  public final TextView textView;

  private PopupQueryBinding(@NonNull FrameLayout rootView, @NonNull TextView appEngine,
      @NonNull TextView baiduEngine, @NonNull TextView biyingEngine,
      @NonNull RelativeLayout popupContent, @NonNull FrameLayout popupDark,
      @NonNull TextView s360Engine, @NonNull TextView textView) {
    this.rootView = rootView;
    this.appEngine = appEngine;
    this.baiduEngine = baiduEngine;
    this.biyingEngine = biyingEngine;
    this.popupContent = popupContent;
    this.popupDark = popupDark;
    this.s360Engine = s360Engine;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes are not resolved and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.popup_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQueryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run app_engine, baidu_engine, biying_engine, popup_content, s360_engine, then
      // textView. The first null leaves the block with id set to that lookup, so a miss at
      // biying_engine skips the remaining three.
      id = R.id.app_engine;
      TextView appEngine = ViewBindings.findChildViewById(rootView, id);
      if (appEngine == null) {
        break missingId;
      }

      id = R.id.baidu_engine;
      TextView baiduEngine = ViewBindings.findChildViewById(rootView, id);
      if (baiduEngine == null) {
        break missingId;
      }

      id = R.id.biying_engine;
      TextView biyingEngine = ViewBindings.findChildViewById(rootView, id);
      if (biyingEngine == null) {
        break missingId;
      }

      id = R.id.popup_content;
      RelativeLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      // This does not change id. If the root is not a FrameLayout, the cast throws
      // ClassCastException before the last two lookups run, instead of giving the missing-id
      // message.
      FrameLayout popupDark = (FrameLayout) rootView;

      id = R.id.s360_engine;
      TextView s360Engine = ViewBindings.findChildViewById(rootView, id);
      if (s360Engine == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PopupQueryBinding((FrameLayout) rootView, appEngine, baiduEngine, biyingEngine,
          popupContent, popupDark, s360Engine, textView);
    }
    // A miss among the six lookups gives a message such as "Missing required view with ID:
    // com.elletor.motion.browser:id/textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
