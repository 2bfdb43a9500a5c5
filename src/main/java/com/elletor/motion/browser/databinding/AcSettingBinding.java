/*
 * Binds the ac_setting layout (a LinearLayout holding eight SettingItemView rows) to typed fields.
 * Both inflate overloads pass the inflated view to bind, which finds each row by id. The first
 * absent row makes bind throw, so a returned binding always has every row.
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

import com.elletor.motion.browser.R;
import com.elletor.motion.browser.widgets.SettingItemView;

public final class AcSettingBinding implements ViewBinding {
  /**
   * The root view itself, returned by getRoot. The rows below are children found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView autoRenewal;

  @NonNull
  public final SettingItemView contactUs;

  @NonNull
  public final SettingItemView guide;

  @NonNull
  public final SettingItemView logout;

  @NonNull
  public final SettingItemView privacyPolicy;

  @NonNull
  public final SettingItemView serviceAgreement;

  @NonNull
  public final SettingItemView subManger;

  @NonNull
  public final SettingItemView version;

  private AcSettingBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView autoRenewal,
      @NonNull SettingItemView contactUs, @NonNull SettingItemView guide,
      @NonNull SettingItemView logout, @NonNull SettingItemView privacyPolicy,
      @NonNull SettingItemView serviceAgreement, @NonNull SettingItemView subManger,
      @NonNull SettingItemView version) {
    this.rootView = rootView;
    this.autoRenewal = autoRenewal;
    this.contactUs = contactUs;
    this.guide = guide;
    this.logout = logout;
    this.privacyPolicy = privacyPolicy;
    this.serviceAgreement = serviceAgreement;
    this.subManger = subManger;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attaching is done separately by addView.
    // Passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.ac_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order, from autoRenewal to version. Every row must be a
    // SettingItemView, or the assignment throws ClassCastException rather than the missing-view
    // error.
    missingId: {
      id = R.id.autoRenewal;
      SettingItemView autoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewal == null) {
        break missingId;
      }

      id = R.id.contactUs;
      SettingItemView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.guide;
      SettingItemView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.logout;
      SettingItemView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      SettingItemView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.serviceAgreement;
      SettingItemView serviceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreement == null) {
        break missingId;
      }

      id = R.id.subManger;
      SettingItemView subManger = ViewBindings.findChildViewById(rootView, id);
      if (subManger == null) {
        break missingId;
      }

      id = R.id.version;
      SettingItemView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // This line is reached only when all eight rows were found. The cast requires the root to be
      // a LinearLayout.
      return new AcSettingBinding((LinearLayout) rootView, autoRenewal, contactUs, guide, logout,
          privacyPolicy, serviceAgreement, subManger, version);
    }
    // id still holds the row whose lookup returned null. For example, if logout is missing, the
    // message ends with its package:type/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
