package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import com.didi.sdk.business.view.banner.HhBannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** View binding of layout/hh_sfc_layout_banner.xml, written by hand. */
public final class HhSfcLayoutBannerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final HhBannerView banner;

    private HhSfcLayoutBannerBinding(FrameLayout rootView, HhBannerView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhSfcLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhSfcLayoutBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_layout_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhSfcLayoutBannerBinding bind(@NonNull View rootView) {
        return new HhSfcLayoutBannerBinding((FrameLayout) rootView, rootView.<HhBannerView>findViewById(R.id.banner));
    }
}
