/*
 * Wraps the ac_hw_pay layout, whose root is a FrameLayout with no child views held, so the binding
 * only returns that root. inflate builds the view tree and passes it to bind, which checks the
 * root for null and casts it.
 */
package com.elletor.lib_huawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.elletor.lib_huawei.R;

public final class AcHwPayBinding implements ViewBinding {
    private final FrameLayout rootView;

    private AcHwPayBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static AcHwPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so parent can still shape the root's layout
     * params, then adds the root only when asked; parent must be non-null whenever attachToParent
     * is true, since addView is called on it.
     */
    public static AcHwPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_hw_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AcHwPayBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AcHwPayBinding((FrameLayout) rootView);
    }
}
