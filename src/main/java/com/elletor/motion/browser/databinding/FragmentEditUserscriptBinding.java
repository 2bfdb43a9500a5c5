/*
 * Binds fragment_edit_userscript, a layout made of one PowerEditText that is the root. bind only
 * null-checks and casts the root, then stores it as both rootView and editUserscript. That means
 * getRoot and editUserscript return the same view.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elletor.motion.browser.R;
import com.elletor.motion.browser.ui.main.PowerEditText;

public final class FragmentEditUserscriptBinding implements ViewBinding {
  @NonNull
  private final PowerEditText rootView;

  @NonNull
  public final PowerEditText editUserscript;

  /**
   * Called only from bind, always with one object for both parameters.
   */
  private FragmentEditUserscriptBinding(@NonNull PowerEditText rootView,
      @NonNull PowerEditText editUserscript) {
    this.rootView = rootView;
    this.editUserscript = editUserscript;
  }

  @Override
  @NonNull
  public PowerEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserscriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView, so inflate returns the PowerEditText root.
    View root = inflater.inflate(R.layout.fragment_edit_userscript, parent, false);
    // With attachToParent true, a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserscriptBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type causes ClassCastException at this cast.
    PowerEditText editUserscript = (PowerEditText) rootView;

    return new FragmentEditUserscriptBinding((PowerEditText) rootView, editUserscript);
  }
}
