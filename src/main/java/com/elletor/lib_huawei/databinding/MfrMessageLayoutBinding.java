/*
 * Binds the mfr_message_layout layout: a LinearLayout root holding one TextView, tv. inflate
 * creates the tree and calls bind, which requires tv to be present before it builds the binding.
 */
package com.elletor.lib_huawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.lib_huawei.R;

public final class MfrMessageLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tv;

    private MfrMessageLayoutBinding(LinearLayout rootView, TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MfrMessageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static MfrMessageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mfr_message_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MfrMessageLayoutBinding bind(View rootView) {
        int id = R.id.tv;
        TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
        // A missing tv stops binding with a NullPointerException carrying the full resource name
        // from getResourceName, so no binding with a null tv is returned; the root cast happens
        // only after this check.
        if (tv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new MfrMessageLayoutBinding((LinearLayout) rootView, tv);
    }
}
