/*
 * Wraps the dia_agreement layout so callers reach its LinearLayout root and four named children
 * through final fields instead of repeated lookups. Both inflate overloads end in bind, which
 * resolves each child once, in a fixed order, and builds the holder only when all four exist.
 * Otherwise it throws, naming the first id it could not find. An instance keeps no state beyond
 * these view references.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class DiaAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout llRoot;

  @NonNull
  public final RoundTextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSkip;

  private DiaAgreementBinding(@NonNull LinearLayout rootView, @NonNull RoundLinearLayout llRoot,
      @NonNull RoundTextView tvAgree, @NonNull TextView tvContent, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static DiaAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and attaching is done by hand below. So with
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dia_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaAgreementBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    // Checks run llRoot, tvAgree, tvContent, tvSkip. If tvAgree and tvSkip are both absent, id
    // still holds R.id.tvAgree at the break, so the message names tvAgree.
    missingId: {
      id = R.id.llRoot;
      RoundLinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      RoundTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new DiaAgreementBinding((LinearLayout) rootView, llRoot, tvAgree, tvContent, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
