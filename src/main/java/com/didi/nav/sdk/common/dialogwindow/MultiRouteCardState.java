package com.didi.nav.sdk.common.dialogwindow;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;

/**
 * The windows over the navigation card (dynamic route, road yaw, pass-way, multi-route) under the names the
 * navigation presenter asks them by; the holding and the rules are NavViewStateHolder's.
 */
public class MultiRouteCardState extends NavViewStateHolder {

    public boolean isDynamicViewShow() {
        return isDynamicViewShowing();
    }

    public boolean isRoadYawViewShow() {
        return isRoadYawViewShowing();
    }

    public boolean isPasswayDialogShow() {
        return isPasswayShowing();
    }

    public boolean isPasswayDialogShowing() {
        return isPasswayShowing();
    }

    public boolean isMultiRouteShow() {
        return isMultiRouteShowing();
    }

    public boolean isRoadYawShowing() {
        return isWindowRoadYawShowing();
    }

    public boolean isDynamicRouteShowing() {
        return isWindowDynamicShowing();
    }

    public void dismiss() {
        dismissStateQueryWindow();
    }

    public boolean isShowing() {
        return isWindowShowing();
    }

    public boolean hasWindow() {
        return isWindowShowing();
    }

    public void show(int window) {
        setInnerWindow(window);
    }

    public void hide(int window) {
        dismissInnerWindow(window);
    }

    public void dismissWindows() {
        hideAllWindows();
    }

    public void hideCard() {
        hideAllWindows();
    }

    public boolean isMjoAllowed() {
        return allowShowMjo();
    }

    public boolean canShowMission() {
        return allowShowMissionWindow();
    }

    public void setMapReportWindowCallBack(DiDiNavigationContract.NavigationContract.StateQuery stateQuery) {
        setStateQuery(stateQuery);
    }

    /** The page's extra states (2 yaw road, 3 carpool, 5 multi-route choice) that the presenter sets and clears. */
    private final java.util.Set<Integer> states = new java.util.HashSet<>();
    private DiDiNavigationContract.NavigationContract.MapSettingWindowCallBack mapSettingWindowCallBack;
    private int assistMode;
    private int selectState;
    private int recoverState;

    public boolean isVoiceAssistAllowed() {
        return !isWindowShowing();
    }

    public boolean isSettingOrOneKeyReportWindowShowing() {
        return isWindowShowing();
    }

    public boolean isSettingWindowShowing() {
        return isWindowShowing();
    }

    public void dismissOtherWindows() {
        hideAllWindows();
    }

    public void onRouteWindowShow(int window) {
        assistMode = 0;
        setInnerWindow(window);
    }

    public void onRouteWindowHide(int window) {
        dismissInnerWindow(window);
    }

    public boolean isRouteWindowShow() {
        return isDynamicViewShowing();
    }

    public boolean isRouteCardShowing() {
        return isMultiRouteShowing();
    }

    public boolean isSelectingRoute() {
        return isMultiRouteShowing();
    }

    public void setSelectState(int state) {
        selectState = state;
        if (state != 0) {
            dismissInnerWindow(MULTI_ROUTE);
        }
    }

    public boolean isWindowAllowed() {
        return !isWindowShowing();
    }

    public boolean isWindowFree() {
        return !isWindowShowing() && !isDynamicViewShowing() && !isRoadYawViewShowing()
                && !isPasswayShowing() && !isMultiRouteShowing();
    }

    public boolean isDialogWindowAllowed() {
        return allowShowRoadYawWindow();
    }

    public boolean isButtonWindowAllowed() {
        return isNeedEffectButton();
    }

    public boolean canShowEventReport(boolean isAuto) {
        return allowShowEventReportWindow(isAuto);
    }

    public boolean isAllowed() {
        return allowShowMissionWindow();
    }

    public boolean isOpen() {
        return isWindowShowing();
    }

    public boolean isMjoEnabled() {
        return allowShowMjo();
    }

    public boolean getDyStatus() {
        return isDynamicViewShowing() || isWindowDynamicShowing();
    }

    public void setMapSettingWindowCallBack(DiDiNavigationContract.NavigationContract.MapSettingWindowCallBack callBack) {
        mapSettingWindowCallBack = callBack;
    }

    public void setState(int state) {
        states.add(state);
    }

    public void addState(int state) {
        states.add(state);
    }

    public void clearState(int state) {
        states.remove(state);
    }

    public void removeState(int state) {
        states.remove(state);
    }

    public boolean hasAnyState() {
        return !states.isEmpty();
    }

    public boolean isCarpoolActive() {
        return states.contains(3);
    }

    public boolean isModifyPending() {
        return !states.contains(2) && allowShowMjo();
    }

    public void setAssistMode(int mode) {
        assistMode = mode;
    }

    public boolean isAssistActive() {
        return assistMode == 0 && isDynamicViewShowing();
    }

    public boolean hasAssist() {
        return isDynamicViewShowing() || isWindowDynamicShowing();
    }

    public void setRecoverState(int state) {
        recoverState = state;
    }
}
