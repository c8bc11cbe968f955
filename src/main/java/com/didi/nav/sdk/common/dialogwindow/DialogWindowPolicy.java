/*
 * Declares the checks that say which navigation pop-up or inner view is showing and whether a
 * given window may open now, along with the integer codes that name the inner windows.
 */
package com.didi.nav.sdk.common.dialogwindow;

public interface DialogWindowPolicy {

    int ROADYAW = 2;
    int DYNAMIC_ROAD = 1;
    int NONE = 0;
    int PASSWAY_DEL = 3;
    int MULTI_ROUTE = 5;

    int STATE_6 = 6;
    int STATE_4 = 4;

    boolean isDynamicViewShowing();

    boolean isPasswayDialogShowing();

    boolean isRoadYawViewShowing();

    boolean isSettingOrOneKeyReportWindowShowing();

    boolean allowShowBigview();

    boolean allowShowMjo();

    boolean isMultiRouteShowing();

    boolean allowShowRoadYawWindowStrict();

    boolean allowShowRoadYawWindow();

    boolean isWindowShowing();

    boolean allowShowEventReportWindow(boolean isAuto);
}
