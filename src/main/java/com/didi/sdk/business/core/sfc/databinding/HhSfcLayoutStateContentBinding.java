package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/** View binding of layout/hh_sfc_layout_state_content.xml, written by hand. */
public final class HhSfcLayoutStateContentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView icon;
    public final TextView title;
    public final TextView extra;

    private HhSfcLayoutStateContentBinding(LinearLayout rootView, ImageView icon, TextView title, TextView extra) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.extra = extra;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhSfcLayoutStateContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhSfcLayoutStateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_layout_state_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhSfcLayoutStateContentBinding bind(@NonNull View rootView) {
        return new HhSfcLayoutStateContentBinding((LinearLayout) rootView, rootView.<ImageView>findViewById(R.id.icon), rootView.<TextView>findViewById(R.id.title), rootView.<TextView>findViewById(R.id.extra));
    }
}
