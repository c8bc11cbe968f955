package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import com.didi.hawiinav.outer.model.NavStatus;

/**
 * 当前导航路线的播报与定位来源
 */
public interface NavRouteInfo {

    Context getContext();

    NavStatus getNavStatus();

    void playVoice(int type, String text, int durationSec);

    void clearVoice(int type);

    void setVdrActive(boolean active);
}
