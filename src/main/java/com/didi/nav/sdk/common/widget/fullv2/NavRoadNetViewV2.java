/*
 * A loading-or-message panel that inflates its own layout and keeps a dot loading indicator and a
 * text view. startLoading runs the indicator, and each text setter writes a message and stops the
 * indicator. release frees the indicator and drops the reference for good.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.MapDotLoadingView;

public class NavRoadNetViewV2 extends RelativeLayout {

    private MapDotLoadingView dotLoadingView;
    private TextView noDataInfo;

    public NavRoadNetViewV2(Context context) {
        this(context, null);
    }

    public NavRoadNetViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavRoadNetViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.nav_road_net_view_v2, this);
        dotLoadingView = (MapDotLoadingView) findViewById(R.id.navDotLoadingView);
        noDataInfo = (TextView) findViewById(R.id.no_data_info);
    }

    public void showNotNearRoad() {
        noDataInfo.setText(R.string.nav_net_view_not_nearroad_text);
        if (dotLoadingView != null) {
            dotLoadingView.stopLoading();
        }
    }

    public void setNoDataText(int noDataResId) {
        noDataInfo.setText(noDataResId);
        if (dotLoadingView != null) {
            dotLoadingView.stopLoading();
        }
    }

    public void startLoading() {
        if (dotLoadingView != null) {
            dotLoadingView.startLoading();
        }
    }

    /**
     * After release the field is null, so startLoading and the text setters still run but no
     * longer touch the indicator. The text view keeps working.
     */
    public void release() {
        if (dotLoadingView != null) {
            dotLoadingView.release();
            dotLoadingView = null;
        }
    }
}
