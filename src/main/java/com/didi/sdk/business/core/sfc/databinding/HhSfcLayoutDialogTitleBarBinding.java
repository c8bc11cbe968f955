package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** View binding of layout/hh_sfc_layout_dialog_title_bar.xml, written by hand. */
public final class HhSfcLayoutDialogTitleBarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View closeView;
    public final TextView titleView;
    public final View actionView;

    private HhSfcLayoutDialogTitleBarBinding(LinearLayout rootView, View closeView, TextView titleView, View actionView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.titleView = titleView;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhSfcLayoutDialogTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhSfcLayoutDialogTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_layout_dialog_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhSfcLayoutDialogTitleBarBinding bind(@NonNull View rootView) {
        return new HhSfcLayoutDialogTitleBarBinding((LinearLayout) rootView, rootView.<View>findViewById(R.id.close_view), rootView.<TextView>findViewById(R.id.title_view), rootView.<View>findViewById(R.id.action_view));
    }
}
