/*
 * Binds the dia_contact_us layout, exposing its RoundLinearLayout root plus an image view and two
 * text views as final fields. inflate builds the view tree and hands it to bind. bind looks up
 * ivIcon, tvCopy and tvWechat in that order and returns a holder only when all three are found. A
 * missing child raises NullPointerException carrying that child's resource name.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

public final class DiaContactUsBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundTextView tvCopy;

  @NonNull
  public final TextView tvWechat;

  private DiaContactUsBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RoundTextView tvCopy, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCopy = tvCopy;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent lets the inflater give the root layout params, while attachment is left to
   * the check below. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static DiaContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dia_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaContactUsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    // If ivIcon is found but tvCopy is not, the break leaves id at R.id.tvCopy. The thrown message
    // names tvCopy even when tvWechat is also missing.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      RoundTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RoundLinearLayout.
      return new DiaContactUsBinding((RoundLinearLayout) rootView, ivIcon, tvCopy, tvWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
