/*
 * Binds the ac_history layout (a LinearLayout root holding a tab strip, a title bar and a
 * ViewPager2) to typed fields. Both inflate overloads end in bind, and bind can also be called on
 * a view that is already inflated. The views are looked up once, and the instance only keeps those
 * references.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.common.widgets.TitleView;
import com.elletor.motion.browser.R;

public final class AcHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout dslTablayout;

  @NonNull
  public final TitleView titleRoot;

  @NonNull
  public final ViewPager2 viewPager2;

  private AcHistoryBinding(@NonNull LinearLayout rootView, @NonNull DslTabLayout dslTablayout,
      @NonNull TitleView titleRoot, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.dslTablayout = dslTablayout;
    this.titleRoot = titleRoot;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but the inflater is always told
    // not to attach. Attaching is left to addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ac_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order, and the first null leaves the block, so only the first
    // absent view is reported. The root is cast to LinearLayout only after all three views are
    // found, and any other root type throws ClassCastException.
    missingId: {
      id = R.id.dslTablayout;
      DslTabLayout dslTablayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTablayout == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      TitleView titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new AcHistoryBinding((LinearLayout) rootView, dslTablayout, titleRoot, viewPager2);
    }
    // This line is reached only through break, so id still holds the identifier whose lookup
    // failed. getResourceName turns it into a full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
