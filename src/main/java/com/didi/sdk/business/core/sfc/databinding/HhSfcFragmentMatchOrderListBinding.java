package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout;
import com.didi.sdk.business.core.sfc.home.widget.SFCPageLayout;
import com.didi.sdk.business.core.sfc.home.widget.SFCRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** View binding of layout/hh_sfc_fragment_match_order_list.xml, written by hand. */
public final class HhSfcFragmentMatchOrderListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout filterContainer;
    public final SFCFilterLayout filterLayout;
    public final TextView tipView;
    public final SFCRefreshLayout smartRefreshLayout;
    public final SFCPageLayout pageLayout;
    public final RecyclerView recycler;
    public final View relocateBtn;
    public final View refreshBtn;

    private HhSfcFragmentMatchOrderListBinding(FrameLayout rootView, FrameLayout filterContainer, SFCFilterLayout filterLayout, TextView tipView, SFCRefreshLayout smartRefreshLayout, SFCPageLayout pageLayout, RecyclerView recycler, View relocateBtn, View refreshBtn) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.filterLayout = filterLayout;
        this.tipView = tipView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.pageLayout = pageLayout;
        this.recycler = recycler;
        this.relocateBtn = relocateBtn;
        this.refreshBtn = refreshBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhSfcFragmentMatchOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhSfcFragmentMatchOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_fragment_match_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhSfcFragmentMatchOrderListBinding bind(@NonNull View rootView) {
        return new HhSfcFragmentMatchOrderListBinding((FrameLayout) rootView, rootView.<FrameLayout>findViewById(R.id.filter_container), rootView.<SFCFilterLayout>findViewById(R.id.filter_layout), rootView.<TextView>findViewById(R.id.tip_view), rootView.<SFCRefreshLayout>findViewById(R.id.smart_refresh_layout), rootView.<SFCPageLayout>findViewById(R.id.page_layout), rootView.<RecyclerView>findViewById(R.id.recycler), rootView.<View>findViewById(R.id.relocate_btn), rootView.<View>findViewById(R.id.refresh_btn));
    }
}
