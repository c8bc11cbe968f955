package com.didi.nav.sdk.common.widget.full;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.nav.sdk.common.utils.NavLog;

/**
 * Keeps the map's logo and scale panel of the navigation view in step with the map: the scale level it shows and
 * the bottom margin it stands above.
 */
public class LogoAndScalePresenter {
    private static final String TAG = "LogoAndScalePresenter";

    private final Context context;
    private final DidiMap map;
    private int bottomMargin;
    private int scaleLevel = -1;

    public LogoAndScalePresenter(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
    }

    /**
     * Reads the map's scale level again and places the panel {@code bottomMargin} pixels above the bottom.
     *
     * @param source who asks, for the log
     */
    public void update(int bottomMargin, String source) {
        this.bottomMargin = bottomMargin;
        if (map != null) {
            scaleLevel = map.getScaleLevel();
        }
        NavLog.d(TAG, "update from " + source + ", bottomMargin:" + bottomMargin + ", scaleLevel:" + scaleLevel);
    }

}
