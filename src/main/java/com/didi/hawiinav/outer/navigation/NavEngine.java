package com.didi.hawiinav.outer.navigation;

import android.content.Context;

/**
 * 导航引擎的定位与提示控制：隧道/VDR 状态、信号检测、提示条
 */
public interface NavEngine {

    Context getContext();

    void setTunnelMode(boolean tunnel);

    void setLocationState(int state);

    void setVdrMatchEnabled(boolean enabled);

    void startSmartLocation();

    void showTip(int type, String text, int durationSec);

    void setWarningEnabled(boolean enabled);

    void setSignalCheckEnabled(boolean enabled);

    void setCheckMode(int mode);

    void setGpsSource(boolean gps);
}
