/*
 * Exposes the ac_home layout as public final fields: a ConstraintLayout root with four HomeItemTab
 * views, the LinearLayout tabLayout, a plain View and a ViewPager2. The inflate methods build the
 * tree and pass its root to bind, and any caller holding a view of this layout can call bind
 * directly. bind resolves the seven children in a fixed order and then constructs the instance.
 * Unlike the child fields, rootCl is not looked up: it is the root itself, so rootCl and getRoot
 * return the same object.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.HomeItemTab;

public final class AcHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final HomeItemTab tabGame;

  @NonNull
  public final HomeItemTab tabHome;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final HomeItemTab tabMine;

  @NonNull
  public final HomeItemTab tabVideo;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager;

  private AcHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootCl,
      @NonNull HomeItemTab tabGame, @NonNull HomeItemTab tabHome,
      @NonNull LinearLayout tabLayout, @NonNull HomeItemTab tabMine,
      @NonNull HomeItemTab tabVideo, @NonNull View view, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rootCl = rootCl;
    this.tabGame = tabGame;
    this.tabHome = tabHome;
    this.tabLayout = tabLayout;
    this.tabMine = tabMine;
    this.tabVideo = tabVideo;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the return value equal to
    // the layout root in both modes. With attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ac_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // rootCl comes from casting rootView, with no lookup and no null check, so it can never
      // trigger the missing-view error. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any child is checked.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      id = R.id.tabGame;
      HomeItemTab tabGame = ViewBindings.findChildViewById(rootView, id);
      if (tabGame == null) {
        break missingId;
      }

      id = R.id.tabHome;
      HomeItemTab tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabMine;
      HomeItemTab tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tabVideo;
      HomeItemTab tabVideo = ViewBindings.findChildViewById(rootView, id);
      if (tabVideo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AcHomeBinding((ConstraintLayout) rootView, rootCl, tabGame, tabHome, tabLayout,
          tabMine, tabVideo, view, viewPager);
    }
    // Lookups run in the order tabGame, tabHome, tabLayout, tabMine, tabVideo, view, viewPager. If
    // tabHome and viewPager are both absent, for example, the message names tabHome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
