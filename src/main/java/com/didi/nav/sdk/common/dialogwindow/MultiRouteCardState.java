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
}
