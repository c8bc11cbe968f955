package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.NetImageView;

/** View binding of hh_state_detection_item_common_hotmap_recommend_card_layout. */
public final class HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final NetImageView ivHeadIcon;
    public final TextView tvTitle;
    public final View clickArea;
    public final RecyclerView recyclerView;

    private HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding(LinearLayout rootView, NetImageView ivHeadIcon,
            TextView tvTitle, View clickArea, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivHeadIcon = ivHeadIcon;
        this.tvTitle = tvTitle;
        this.clickArea = clickArea;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_state_detection_item_common_hotmap_recommend_card_layout, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding bind(View root) {
        return new HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding((LinearLayout) root,
                root.findViewById(R.id.iv_head_icon), root.findViewById(R.id.tv_title),
                root.findViewById(R.id.click_area), root.findViewById(R.id.recycler_view));
    }
}
