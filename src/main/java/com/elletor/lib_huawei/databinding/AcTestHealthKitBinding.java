/*
 * Binds the ac_test_health_kit layout: a LinearLayout root holding the btRequest and btToast
 * buttons. inflate creates the views and hands the root to bind, which looks up both buttons,
 * stores them in public final fields, and throws if either is absent, so a returned binding always
 * has both buttons set.
 */
package com.elletor.lib_huawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.lib_huawei.R;

public final class AcTestHealthKitBinding implements ViewBinding {
    public final Button btRequest;
    public final Button btToast;
    private final LinearLayout rootView;

    private AcTestHealthKitBinding(LinearLayout rootView, Button btRequest, Button btToast) {
        this.rootView = rootView;
        this.btRequest = btRequest;
        this.btToast = btToast;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AcTestHealthKitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static AcTestHealthKitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_test_health_kit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AcTestHealthKitBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so the error below names the first
        // button not found; e.g. if btRequest is found but btToast is not, id becomes btToast's ID
        // and the message names btToast.
        int id = R.id.btRequest;
        Button btRequest = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btRequest != null) {
            int id2 = R.id.btToast;
            Button btToast = (Button) ViewBindings.findChildViewById(rootView, id2);
            if (btToast != null) {
                return new AcTestHealthKitBinding((LinearLayout) rootView, btRequest, btToast);
            }
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
