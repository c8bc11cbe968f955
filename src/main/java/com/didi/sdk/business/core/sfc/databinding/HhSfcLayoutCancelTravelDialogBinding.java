package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** View binding of layout/hh_sfc_layout_cancel_travel_dialog.xml, written by hand. */
public final class HhSfcLayoutCancelTravelDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;
    public final HhSfcLayoutDialogTitleBarBinding titleBar;

    private HhSfcLayoutCancelTravelDialogBinding(LinearLayout rootView, RecyclerView recyclerView, HhSfcLayoutDialogTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhSfcLayoutCancelTravelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhSfcLayoutCancelTravelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_layout_cancel_travel_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhSfcLayoutCancelTravelDialogBinding bind(@NonNull View rootView) {
        return new HhSfcLayoutCancelTravelDialogBinding((LinearLayout) rootView, rootView.<RecyclerView>findViewById(R.id.recycler_view), HhSfcLayoutDialogTitleBarBinding.bind(rootView.findViewById(R.id.title_bar)));
    }
}
