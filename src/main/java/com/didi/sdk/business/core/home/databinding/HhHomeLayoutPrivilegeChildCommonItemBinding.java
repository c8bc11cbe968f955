package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

/** View binding of hh_home_layout_privilege_child_common_item. */
public final class HhHomeLayoutPrivilegeChildCommonItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleView;
    public final TextView nameView;
    public final TextView valueView;

    private HhHomeLayoutPrivilegeChildCommonItemBinding(View rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.title_view);
        this.nameView = rootView.findViewById(R.id.name_view);
        this.valueView = rootView.findViewById(R.id.value_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HhHomeLayoutPrivilegeChildCommonItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_privilege_child_common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HhHomeLayoutPrivilegeChildCommonItemBinding(root);
    }
}
