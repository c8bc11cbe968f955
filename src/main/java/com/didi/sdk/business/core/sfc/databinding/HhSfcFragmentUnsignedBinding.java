package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.didi.sdk.tools.widgets.NetImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** View binding of layout/hh_sfc_fragment_unsigned.xml, written by hand. */
public final class HhSfcFragmentUnsignedBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ScrollView scrollView;
    public final View topBgView;
    public final NetImageView nivImg;
    public final TextView tvTitle;
    public final ImageView ivCheck;
    public final TextView btnSubmit;

    private HhSfcFragmentUnsignedBinding(FrameLayout rootView, ScrollView scrollView, View topBgView, NetImageView nivImg, TextView tvTitle, ImageView ivCheck, TextView btnSubmit) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.topBgView = topBgView;
        this.nivImg = nivImg;
        this.tvTitle = tvTitle;
        this.ivCheck = ivCheck;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhSfcFragmentUnsignedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhSfcFragmentUnsignedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_fragment_unsigned, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhSfcFragmentUnsignedBinding bind(@NonNull View rootView) {
        return new HhSfcFragmentUnsignedBinding((FrameLayout) rootView, rootView.<ScrollView>findViewById(R.id.scroll_view), rootView.<View>findViewById(R.id.top_bg_view), rootView.<NetImageView>findViewById(R.id.niv_img), rootView.<TextView>findViewById(R.id.tv_title), rootView.<ImageView>findViewById(R.id.iv_check), rootView.<TextView>findViewById(R.id.btn_submit));
    }
}
