/*
 * Holds one gold task row's icon, title, reward text and RoundTextView action button under a
 * RelativeLayout root. inflate builds the row from item_sign_task and passes its root to bind.
 * bind, the only caller of the private constructor, checks the children in order and throws naming
 * the first one missing.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.motion.browser.R;

/** Binding for item_sign_task: a gold task row: icon, name, reward and its action button. */
public final class ItemSignTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RoundTextView tvDo;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvTitle;

  private ItemSignTaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull RoundTextView tvDo, @NonNull TextView tvGold, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDo = tvDo;
    this.tvGold = tvGold;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the row root bind expects; addView happens
    // afterwards if requested.
    View root = inflater.inflate(R.layout.item_sign_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignTaskBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each null result breaks to the throw, with id naming that view.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDo;
      // A view of another class under R.id.tvDo would throw ClassCastException at this assignment
      // instead of counting as missing.
      RoundTextView tvDo = ViewBindings.findChildViewById(rootView, id);
      if (tvDo == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root class fails here.
      return new ItemSignTaskBinding((RelativeLayout) rootView, ivLogo, tvDo, tvGold, tvTitle);
    }
    // The message carries the full resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
