/*
 * Builds or wraps the dia_share_bottom view tree and gives typed access to its root and four
 * required children. Both inflate overloads end in bind, so every instance comes from bind. bind
 * looks up each child by id in a fixed order and passes the results to the private constructor. If
 * any child is absent, bind throws a NullPointerException naming the first missing id, so a
 * returned instance never holds a null view.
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
import com.elletor.motion.browser.R;

public final class DiaShareBottomBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as a RoundLinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llShareOther;

  @NonNull
  public final LinearLayout llShareWechatFriend;

  @NonNull
  public final LinearLayout llShareWechatLine;

  @NonNull
  public final TextView tvCancel;

  private DiaShareBottomBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llShareOther, @NonNull LinearLayout llShareWechatFriend,
      @NonNull LinearLayout llShareWechatLine, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llShareOther = llShareOther;
    this.llShareWechatFriend = llShareWechatFriend;
    this.llShareWechatLine = llShareWechatLine;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build layout params from, so the root's layout
    // attributes are dropped and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only attachment;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dia_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaShareBottomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llShareOther;
      LinearLayout llShareOther = ViewBindings.findChildViewById(rootView, id);
      if (llShareOther == null) {
        break missingId;
      }

      id = R.id.llShareWechatFriend;
      LinearLayout llShareWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (llShareWechatFriend == null) {
        break missingId;
      }

      id = R.id.llShareWechatLine;
      LinearLayout llShareWechatLine = ViewBindings.findChildViewById(rootView, id);
      if (llShareWechatLine == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast requires the root to be a
      // RoundLinearLayout.
      return new DiaShareBottomBinding((RoundLinearLayout) rootView, llShareOther,
          llShareWechatFriend, llShareWechatLine, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
