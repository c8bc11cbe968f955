package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** View binding of layout/hh_sfc_fragment_unavailable.xml, written by hand. */
public final class HhSfcFragmentUnavailableBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout contentLayout;
    public final HhSfcLayoutStateContentBinding content;

    private HhSfcFragmentUnavailableBinding(FrameLayout rootView, FrameLayout contentLayout, HhSfcLayoutStateContentBinding content) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhSfcFragmentUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhSfcFragmentUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_fragment_unavailable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhSfcFragmentUnavailableBinding bind(@NonNull View rootView) {
        return new HhSfcFragmentUnavailableBinding((FrameLayout) rootView, rootView.<FrameLayout>findViewById(R.id.content_layout), HhSfcLayoutStateContentBinding.bind(rootView.findViewById(R.id.content)));
    }
}
