package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

/** View binding of hh_home_fragment_web: the header strip above the web page's container. */
public final class HhHomeFragmentWebBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View header;
    public final FrameLayout flContainer;

    private HhHomeFragmentWebBinding(LinearLayout rootView, View header, FrameLayout flContainer) {
        this.rootView = rootView;
        this.header = header;
        this.flContainer = flContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HhHomeFragmentWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HhHomeFragmentWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HhHomeFragmentWebBinding bind(View root) {
        return new HhHomeFragmentWebBinding((LinearLayout) root, root.findViewById(R.id.header),
                root.findViewById(R.id.fl_container));
    }
}
