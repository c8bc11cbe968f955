/*
 * Holds one inner navigation window as an integer code and decides whether other windows may
 * appear. It weighs that code against two collaborators set from outside: a window callback and a
 * state query. Callers record a window with setInnerWindow and clear it with dismissInnerWindow.
 * The allowShow methods then test the code, then isWindowShowing, then the vote-view flags on the
 * state query, and return false at the first conflict after logging the reason. Either
 * collaborator may be null, which each check reads as not showing.
 */
package com.didi.nav.sdk.common.dialogwindow;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.NavLog;

public class NavViewStateHolder {

    /**
     * These codes carry the same values as those in DialogWindowPolicy, and NONE means no inner
     * window is recorded.
     */
    public static final int NONE = 0;
    public static final int ROADYAW = 2;
    public static final int DYNAMIC_ROAD = 1;
    public static final int PASSWAY_DEL = 3;
    public static final int MULTI_ROUTE = 5;


    public static final int STATE_100 = 100;
    public static final int STATE_102 = 102;
    public static final int STATE_103 = 103;

    private DiDiNavigationContract.NavigationContract.StateQuery stateQuery;
    private DiDiNavigationContract.NavigationContract.WindowCallback windowCallback;
    /**
     * Holds a single code, so recording a new inner window replaces the previous one.
     */
    private int innerWindow = NONE;
    private static final String TAG = "NavDialogWindowManager";

    /**
     * The new code overwrites the old one even when another window is recorded, with only a
     * warning logged. A later dismiss of the earlier code will no longer match.
     */
    public void setInnerWindow(int w) {
        NavLog.i(TAG, "setInnerWindowShow, cur: " + currentWindowName() + ", set:" + windowName(w));
        if (innerWindow != NONE) {
            NavLog.w(TAG, "setInnerWindowShow, cur not null !!!");
        }
        innerWindow = w;
    }

    /**
     * Clears the code only when it matches, so a stale dismiss cannot wipe a newer window. For
     * example, after set(ROADYAW), set(DYNAMIC_ROAD), dismiss(ROADYAW), DYNAMIC_ROAD stays
     * recorded.
     */
    public void dismissInnerWindow(int w) {
        NavLog.i(TAG, "setInnerWindowDismiss, cur: " + currentWindowName()
                + ", dismiss:" + windowName(w) + ", equal: " + (innerWindow == w));
        if (innerWindow == w) {
            innerWindow = NONE;
        }
    }

    public boolean isPasswayShowing() {
        return innerWindow == PASSWAY_DEL;
    }


    public boolean isDynamicViewShowing() {
        return innerWindow == DYNAMIC_ROAD;
    }

    public boolean isRoadYawViewShowing() {
        return innerWindow == ROADYAW;
    }

    public boolean isMultiRouteShowing() {
        return innerWindow == MULTI_ROUTE;
    }

    public void setWindowCallback(DiDiNavigationContract.NavigationContract.WindowCallback callback) {
        windowCallback = callback;
    }

    public void setStateQuery(DiDiNavigationContract.NavigationContract.StateQuery query) {
        stateQuery = query;
    }

    public void dismissStateQueryWindow() {
        if (stateQuery != null) {
            stateQuery.dismiss();
        }
    }

    /**
     * The state query is hidden only if it reports showing, while the callback's hide is called
     * whenever a callback is set. The innerWindow code is left untouched.
     */
    public void hideAllWindows() {
        if (stateQuery != null && stateQuery.isShowing()) {
            stateQuery.hide();
        }
        if (windowCallback != null) {
            windowCallback.hide();
        }
    }

    /**
     * Returns false when no callback has been registered.
     */
    public boolean isWindowDynamicShowing() {
        if (windowCallback != null) {
            return windowCallback.isDynamicShowing();
        }
        return false;
    }

    public boolean isWindowRoadYawShowing() {
        if (windowCallback != null) {
            return windowCallback.isRoadYawShowing();
        }
        return false;
    }

    /**
     * The callback is checked before the state query, so when both are showing only the first log
     * line is written.
     */
    public boolean isWindowShowing() {
        if (windowCallback != null && windowCallback.isShowing()) {
            NavLog.i(TAG, "isWindowShowing is true");
            return true;
        }

        if (stateQuery != null && stateQuery.isShowing()) {
            NavLog.i(TAG, "isOneKeyReportWindowShowing is true");
            return true;
        }

        return false;
    }

    /**
     * This is the lenient variant. It does not block on an existing road-yaw view, a multi-route
     * view or the vote views. For example, with innerWindow == ROADYAW and no outside window
     * showing, it returns true.
     */
    public boolean allowShowRoadYawWindow() {

        if (isDynamicViewShowing()) {
            NavLog.w(TAG, "allowShowRoadYawWindow,false:isDynamicViewShow");
            return false;
        }

        if (isPasswayShowing()) {
            NavLog.w(TAG, "allowShowRoadYawWindow,false:isPasswayDialogShow");
            return false;
        }

        if (isWindowShowing()) {
            NavLog.w(TAG, "allowShowRoadYawWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        return true;
    }

    /**
     * Adds four checks to allowShowRoadYawWindow: a road-yaw view already recorded, a multi-route
     * view, the manual event vote bottom view, and the event vote detail dialog. Every branch
     * returns false, so the order only decides which reason is logged.
     */
    public boolean allowShowRoadYawWindowStrict() {

        if (isDynamicViewShowing()) {
            NavLog.w(TAG, "allowShowRoadYawWindow,false:isDynamicViewShow");
            return false;
        }

        if (isPasswayShowing()) {
            NavLog.w(TAG, "allowShowRoadYawWindow,false:isPasswayDialogShow");
            return false;
        }

        if (isRoadYawViewShowing()) {
            NavLog.w(TAG, "allowShowMJO,false:isRoadYawViewShow");
            return false;
        }

        if (isWindowShowing()) {
            NavLog.w(TAG, "allowShowRoadYawWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        if (isMultiRouteShowing()) {
            NavLog.w(TAG, "allowShowRoadYawWindow,false:isMultiRouteShow");
            return false;
        }

        if (stateQuery != null && stateQuery.isShowingManualEventVoteBottomView()) {
            NavLog.w(TAG, "allowShowMJO,false:isShowingManualEventVoteBottomView");
            return false;
        }

        if (stateQuery != null && stateQuery.isEventVoteDetailDialogShowing()) {
            NavLog.w(TAG, "allowShowBigview,false:isEventVoteDetailDialogShow");
            return false;
        }

        return true;
    }

    /**
     * Unlike the strict road-yaw check, this one does not block on PASSWAY_DEL or on the event
     * vote detail dialog.
     */
    public boolean allowShowMjo() {

        if (isDynamicViewShowing()) {
            NavLog.w(TAG, "allowShowMJO,false:isDynamicViewShow");
            return false;
        }

        if (isRoadYawViewShowing()) {
            NavLog.w(TAG, "allowShowMJO,false:isRoadYawViewShow");
            return false;
        }

        if (isWindowShowing()) {
            NavLog.w(TAG, "allowShowMJO,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        if (isMultiRouteShowing()) {
            NavLog.w(TAG, "allowShowMJO,false:isMultiRouteShow");
            return false;
        }

        if (stateQuery != null && stateQuery.isShowingManualEventVoteBottomView()) {
            NavLog.w(TAG, "allowShowMJO,false:isShowingManualEventVoteBottomView");
            return false;
        }

        return true;
    }

    public boolean allowShowBigview() {

        // Any non-NONE code blocks here, including codes that windowName cannot name.
        if (innerWindow != NONE) {
            NavLog.w(TAG, "allowShowBigview,false:innerWindow:" + currentWindowName());
            return false;
        }

        if (isWindowShowing()) {
            NavLog.w(TAG, "allowShowBigview,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        if (stateQuery != null && stateQuery.isShowingManualEventVoteBottomView()) {
            NavLog.w(TAG, "allowShowBigview,false:isShowingManualEventVoteBottomView");
            return false;
        }

        if (stateQuery != null && stateQuery.isEventVoteDetailDialogShowing()) {
            NavLog.w(TAG, "allowShowBigview,false:isEventVoteDetailDialogShow");
            return false;
        }

        return true;
    }

    /**
     * Blocks only on a recorded inner window or an outside window; vote views are not consulted.
     */
    public boolean allowShowMissionWindow() {

        if (innerWindow != NONE) {
            NavLog.w(TAG, "allowShowMissionWindow,false:innerWindow:" + currentWindowName());
            return false;
        }

        if (isWindowShowing()) {
            NavLog.w(TAG, "allowShowMissionWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        return true;
    }

    /**
     * Only a recorded dynamic-road view blocks. isAuto appears in the log and nowhere else.
     */
    public boolean allowShowEventReportWindow(boolean isAuto) {

        if (isDynamicViewShowing()) {
            NavLog.w(TAG, "allowShowEventReportWindow, false, isDynamicViewShow, isAuto:" + isAuto);
            return false;
        }

        return true;
    }

    /**
     * Runs the same checks as allowShowBigview, in the same order.
     */
    public boolean allowShowNavEnd() {
        if (innerWindow != NONE) {
            NavLog.w(TAG, "allowShowNavEnd,false:innerWindow:" + currentWindowName());
            return false;
        }

        if (isWindowShowing()) {
            NavLog.w(TAG, "allowShowNavEnd,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        if (stateQuery != null && stateQuery.isShowingManualEventVoteBottomView()) {
            NavLog.w(TAG, "allowShowNavEnd,false:isShowingManualEventVoteBottomView");
            return false;
        }

        if (stateQuery != null && stateQuery.isEventVoteDetailDialogShowing()) {
            NavLog.w(TAG, "allowShowNavEnd,false:isEventVoteDetailDialogShow");
            return false;
        }

        return true;
    }

    /**
     * Returns false only while DYNAMIC_ROAD is the recorded inner window.
     */
    public boolean isNeedEffectButton() {
        if (isDynamicViewShowing()) {
            NavLog.w(TAG, "isNeedEffectButton,false:isDynamicViewShow");
            return false;
        }

        return true;
    }

    /**
     * Drops both collaborators but keeps innerWindow. Afterwards isWindowShowing returns false
     * until new collaborators are set.
     */
    public void reset() {
        windowCallback = null;
        stateQuery = null;
    }

    private String currentWindowName() {
        return windowName(innerWindow);
    }

    /**
     * NONE and any unlisted code share the default branch and both yield "null". For example,
     * windowName(7) and windowName(0) log the same text.
     */
    private String windowName(int w) {
        String result = "null";
        switch (w) {
            case NONE:
            default:
                break;
            case ROADYAW:
                result = "ROADYAW";
                break;
            case DYNAMIC_ROAD:
                result = "DYNAMIC_ROAD";
                break;
            case PASSWAY_DEL:
                result = "PASSWAY_DEL";
                break;
            case MULTI_ROUTE:
                result = "MULTI_ROUTE";
                break;
        }
        return result;
    }
}
