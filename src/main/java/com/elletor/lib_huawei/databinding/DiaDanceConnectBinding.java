/*
 * Binds the dia_dance_connect layout, a RoundLinearLayout root with a close image, a description
 * text and an OK button. inflate creates the tree and calls bind, which looks up the three
 * children in a fixed order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing ID. clipRootView and the private root field refer
 * to the same view.
 */
package com.elletor.lib_huawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.lib_huawei.R;

public final class DiaDanceConnectBinding implements ViewBinding {
    /**
     * Holds the same view as rootView, because bind passes the root for both constructor
     * arguments.
     */
    public final RoundLinearLayout clipRootView;
    public final ImageFilterView ivClose;
    private final RoundLinearLayout rootView;
    public final TextView tvDesc;
    public final RoundTextView tvOk;

    private DiaDanceConnectBinding(RoundLinearLayout rootView, RoundLinearLayout clipRootView, ImageFilterView ivClose, TextView tvDesc, RoundTextView tvOk) {
        this.rootView = rootView;
        this.clipRootView = clipRootView;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RoundLinearLayout getRoot() {
        return this.rootView;
    }

    public static DiaDanceConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiaDanceConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dia_dance_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiaDanceConnectBinding bind(View rootView) {
        int id = R.id.ivClose;
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when children are also missing.
        RoundLinearLayout roundLinearLayout = (RoundLinearLayout) rootView;
        ImageFilterView ivClose = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            int id2 = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id2);
            if (tvDesc != null) {
                int id3 = R.id.tvOk;
                RoundTextView tvOk = (RoundTextView) ViewBindings.findChildViewById(rootView, id3);
                if (tvOk != null) {
                    return new DiaDanceConnectBinding(roundLinearLayout, roundLinearLayout, ivClose, tvDesc, tvOk);
                }
                // Each failed branch leaves id at the ID just searched for; e.g. with ivClose and
                // tvDesc found but tvOk missing, id becomes id3, so the message names tvOk.
                id = id3;
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
