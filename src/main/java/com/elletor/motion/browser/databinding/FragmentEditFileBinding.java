/*
 * Binds fragment_edit_file, whose whole layout is a single PowerEditText. The root is exposed both
 * through getRoot and as editFile, which are the same object, and bind does no child lookups.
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

public final class FragmentEditFileBinding implements ViewBinding {
  @NonNull
  private final PowerEditText rootView;

  @NonNull
  public final PowerEditText editFile;

  /**
   * Both arguments are always the same PowerEditText.
   */
  private FragmentEditFileBinding(@NonNull PowerEditText rootView,
      @NonNull PowerEditText editFile) {
    this.rootView = rootView;
    this.editFile = editFile;
  }

  @Override
  @NonNull
  public PowerEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the PowerEditText root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_file, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFileBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly instead of letting the cast pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a PowerEditText.
    PowerEditText editFile = (PowerEditText) rootView;

    return new FragmentEditFileBinding((PowerEditText) rootView, editFile);
  }
}
