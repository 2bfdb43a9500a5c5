/*
 * Gives typed access to the two children of the activity_history layout, a LinearLayout and a
 * ViewPager. It follows the same pattern as ActivityChromeBinding: inflate builds the tree, and
 * bind finds each child by ID. If either child is missing, bind throws instead of returning a
 * partial binding.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elletor.motion.browser.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabsBox;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabsBox,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabsBox = tabsBox;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and attachment happens below. A true attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tabs_box is checked before view_pager. If both are missing, only tabs_box is reported.
      id = R.id.tabs_box;
      LinearLayout tabsBox = ViewBindings.findChildViewById(rootView, id);
      if (tabsBox == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws a
      // ClassCastException after both lookups succeed.
      return new ActivityHistoryBinding((LinearLayout) rootView, tabsBox, viewPager);
    }
    // id still holds the ID that failed, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
