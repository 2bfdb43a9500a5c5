/*
 * Binds the ac_activite_sign layout, a LinearLayout root containing a TitleView and a WebView, to
 * typed final fields. Both inflate methods end in bind, which can also be given a view tree
 * inflated elsewhere. bind resolves each child once by id, and afterwards the instance only holds
 * those references.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.TitleView;
import com.elletor.motion.browser.R;

public final class AcActiviteSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView title;

  @NonNull
  public final WebView webView;

  private AcActiviteSignBinding(@NonNull LinearLayout rootView, @NonNull TitleView title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcActiviteSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcActiviteSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout parameters and the returned
    // view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.ac_activite_sign, parent, false);
    // With attachToParent true and parent null, the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcActiviteSignBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AcActiviteSignBinding((LinearLayout) rootView, title, webView);
    }
    // id still holds the id being tried when the block was left. With both children absent the
    // message names title, because title is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
