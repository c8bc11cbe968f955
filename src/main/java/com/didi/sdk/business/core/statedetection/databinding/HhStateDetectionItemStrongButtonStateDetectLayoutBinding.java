package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;

/** View binding of hh_state_detection_item_strong_button_state_detect_layout. */
public final class HhStateDetectionItemStrongButtonStateDetectLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final TextView descView;
    public final TextView buttonView;

    private HhStateDetectionItemStrongButtonStateDetectLayoutBinding(LinearLayout rootView, TextView titleView,
            TextView descView, TextView buttonView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.descView = descView;
        this.buttonView = buttonView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HhStateDetectionItemStrongButtonStateDetectLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_state_detection_item_strong_button_state_detect_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HhStateDetectionItemStrongButtonStateDetectLayoutBinding bind(View root) {
        return new HhStateDetectionItemStrongButtonStateDetectLayoutBinding((LinearLayout) root,
                root.findViewById(R.id.title_view), root.findViewById(R.id.desc_view),
                root.findViewById(R.id.button_view));
    }
}
