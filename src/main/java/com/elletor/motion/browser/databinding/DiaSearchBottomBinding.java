/*
 * Binds the dia_search_bottom layout, a LinearLayout root holding the RecyclerView rvEngine and
 * the RoundTextView tvCancel. inflate builds the view tree and passes it to bind. bind fills both
 * fields or throws, so a returned binding has no null fields.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class DiaSearchBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEngine;

  @NonNull
  public final RoundTextView tvCancel;

  private DiaSearchBottomBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvEngine,
      @NonNull RoundTextView tvCancel) {
    this.rootView = rootView;
    this.rvEngine = rvEngine;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaSearchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. The returned root stays detached until a caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaSearchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, which keeps the result equal to the layout root. Attaching is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dia_search_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaSearchBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.rvEngine;
      RecyclerView rvEngine = ViewBindings.findChildViewById(rootView, id);
      if (rvEngine == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DiaSearchBottomBinding((LinearLayout) rootView, rvEngine, tvCancel);
    }
    // Reached only through a break, with id holding the child that was missing. rvEngine is
    // checked first, so it is the one reported when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
