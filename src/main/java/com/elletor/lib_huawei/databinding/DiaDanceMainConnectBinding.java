/*
 * Binds the dia_dance_main_connect layout: a RoundLinearLayout root with a close image, a
 * connection status icon and text, and an OK button. inflate builds the tree and passes it to
 * bind, which casts the root, then looks up the four children in the order ivClose,
 * ivConnectStatus, tvConnectStatus, tvOk. Only when all four exist is a binding returned, with the
 * root stored twice as rootView and clipRootView; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.elletor.lib_huawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.lib_huawei.R;

public final class DiaDanceMainConnectBinding implements ViewBinding {
    public final RoundLinearLayout clipRootView;
    public final ImageFilterView ivClose;
    public final ImageView ivConnectStatus;
    private final RoundLinearLayout rootView;
    public final AppCompatTextView tvConnectStatus;
    public final RoundTextView tvOk;

    private DiaDanceMainConnectBinding(RoundLinearLayout rootView, RoundLinearLayout clipRootView, ImageFilterView ivClose, ImageView ivConnectStatus, AppCompatTextView tvConnectStatus, RoundTextView tvOk) {
        this.rootView = rootView;
        this.clipRootView = clipRootView;
        this.ivClose = ivClose;
        this.ivConnectStatus = ivConnectStatus;
        this.tvConnectStatus = tvConnectStatus;
        this.tvOk = tvOk;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RoundLinearLayout getRoot() {
        return this.rootView;
    }

    public static DiaDanceMainConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static DiaDanceMainConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dia_dance_main_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiaDanceMainConnectBinding bind(View rootView) {
        int id = R.id.ivClose;
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before any missing child is reported.
        RoundLinearLayout roundLinearLayout = (RoundLinearLayout) rootView;
        ImageFilterView ivClose = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            int id2 = R.id.ivConnectStatus;
            ImageView ivConnectStatus = (ImageView) ViewBindings.findChildViewById(rootView, id2);
            if (ivConnectStatus != null) {
                int id3 = R.id.tvConnectStatus;
                AppCompatTextView tvConnectStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id3);
                if (tvConnectStatus != null) {
                    int id4 = R.id.tvOk;
                    RoundTextView tvOk = (RoundTextView) ViewBindings.findChildViewById(rootView, id4);
                    if (tvOk != null) {
                        return new DiaDanceMainConnectBinding(roundLinearLayout, roundLinearLayout, ivClose, ivConnectStatus, tvConnectStatus, tvOk);
                    }
                    // id ends as the ID of the lookup that returned null; e.g. if ivClose and
                    // ivConnectStatus are found but tvConnectStatus is not, id becomes id3 and the
                    // tvOk lookup is skipped, so the error names tvConnectStatus only.
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
