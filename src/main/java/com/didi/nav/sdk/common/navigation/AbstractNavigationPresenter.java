/*
 * Gives every member of the navigation presenter contract a do-nothing default, so a concrete
 * presenter overrides only the parts of the navigation page it drives. The only state is the
 * context passed to the constructor and the view contract stored by setView, and no default here
 * reads either one. Void members return at once, and queries answer with fixed values: null for
 * texts, views and the road-condition bar, 0 for heights and source, and false for every flag.
 * Because many members are overloaded, a subclass that overrides one overload leaves its siblings
 * as no-ops.
 */
package com.didi.nav.sdk.common.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.nav.sdk.common.data.RouteDetail;
import com.didi.nav.sdk.common.data.RouteInfo;
import com.didi.nav.sdk.common.data.RouteStyle;
import com.didi.nav.sdk.common.data.TrafficLightData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionBar;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;

/**
 * 导航页通用的 Presenter 抽象实现。
 */
public abstract class AbstractNavigationPresenter implements DiDiNavigationContract.NavigationPresenter {
    /**
     * Final and set once in the constructor, so a presenter stays bound to the context it was
     * created with.
     */
    protected final Context context;

    /**
     * Null until setView(NavigationContract) runs; the setView(ViewListener) overload further down
     * leaves it untouched, and onDestroy does not clear it.
     */
    protected DiDiNavigationContract.NavigationContract view;

    public AbstractNavigationPresenter(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier view, and a null argument is stored as given, which clears the field.
     */
    @Override
    public void setView(DiDiNavigationContract.NavigationContract view) {
        this.view = view;
    }

    // The view contract's members a view without that part leaves as they are (nothing shown, nothing changed).

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Releases nothing and keeps view set, so a subclass that holds listeners or views must free
     * them in its own override.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void setTitle(String title) {
    }

    /**
     * Null rather than an empty title, so callers must check before using the text.
     */
    @Override
    public String getRouteTitle() {
        return null;
    }

    /**
     * Three overloads share this name and are picked at compile time by argument types:
     * setRouteMode(1, 2, 3) binds to the (int, int, int) width and height form, and only a float
     * third argument such as 3f reaches the endDistance and endTime form.
     */
    @Override
    public void setRouteMode(int mode) {
    }

    @Override
    public void setRouteMode(int mode, int endDistance, float endTime) {
    }

    @Override
    public void setRouteMode(int mode, int width, int height) {
    }

    /**
     * Ignores all fourteen arguments and adds nothing to the given ViewGroup.
     */
    @Override
    public void showNavigation(ViewGroup view, long distance, String eta, int styleType, int opType, boolean isSbd, int naviType, boolean canClick, boolean showTrafficList, boolean isAudioMode, long billingDistance, DynamicRouteListener.TextParam textParam, boolean isDialogShowing, boolean isAssistantShowing) {
    }

    @Override
    public void showNavigationWithRoute(ViewGroup view, TrafficLightData.RouteMarker trafficLightRouteMarker, boolean isSbd, int naviType, String billingDistance, String billingDurationHour, String billingDurationMinute, long navId, boolean isDialogShowing, int viewHeight) {
    }

    @Override
    public void showNavigationWithTimes(ViewGroup view, boolean isSbd, int naviType, String billingDistance, String billingDurationHour, long navId, String extraRouteInfo, String trafficInfo, boolean calculateNextRouteBestViewBounds) {
    }

    @Override
    public void showTrafficLights(ViewGroup view, boolean refreshImg, long navId, String predictImg, String resultImg, int constraintId, String parentTag, long startNaviTime) {
    }

    @Override
    public void setRouteStyle(RouteInfo routeInfo) {
    }

    @Override
    public void setRouteStyle(RouteStyle routeStyle) {
    }

    @Override
    public void setRouteStyle(RouteDetail routeDetail) {
    }

    /**
     * Despite the shared name, this overload takes a ViewListener and does not store it; only the
     * other setView assigns view.
     */
    @Override
    public void setView(DiDiNavigationContract.NavigationPresenter.ViewListener viewListener) {
    }

    @Override
    public void setOrderStage(TrafficCauseInfo trafficCauseInfo) {
    }

    @Override
    public void setText(String text) {
    }

    @Override
    public void setText(String text, int stringResId) {
    }

    /**
     * With a null second argument only this overload applies, since the int and boolean forms
     * cannot take null.
     */
    @Override
    public void setText(String str, String str2) {
    }

    @Override
    public void setText(String text, boolean shouldNotify) {
    }

    @Override
    public void setExpanded(boolean isCommon, int isFastRoute) {
    }

    @Override
    public void setExpanded(boolean isCommon, int passLet, String standardTitle) {
    }

    @Override
    public void setExpanded(boolean isCommon, int scene, boolean needRealTimeOp) {
    }

    @Override
    public void setSpeedInfo(boolean isOverSpeed, NavSpeedInfo info) {
    }

    @Override
    public void setStatusText(boolean isOverGarage, String otherProof, String processStart) {
    }

    @Override
    public void setStatusText(boolean isCommonOrder, String newOrderId, boolean isAssistant) {
    }

    /**
     * Two booleans select this overload and three select the forcePush form below; the other two
     * setStatusText forms need a String in second place.
     */
    @Override
    public void setStatusText(boolean newFastRoute, boolean lastFastRoute) {
    }

    @Override
    public void setStatusText(boolean newRealTimeGuide, boolean lastRealTimeGuide, boolean forcePush) {
    }

    /**
     * Always 0, since neither setSource overload stores its argument, so a value passed to them is
     * never read back here.
     */
    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void setSource(String source) {
    }

    @Override
    public void setExitMode(boolean exitMode) {
    }

    /**
     * Heights default to 0 here and in getBottomHeight and getTopHeight, so layout code that adds
     * them gets no offset from a presenter that does not override them.
     */
    @Override
    public int getPanelHeight() {
        return 0;
    }

    @Override
    public void refreshPanel() {
    }

    @Override
    public void setAutoZoom(boolean isAutoZoom) {
    }

    @Override
    public void setRoadName(String roadName) {
    }

    /**
     * False by default, like isBlinking, isEntered, isLandscape and containsTag.
     */
    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void updateRouteCondition() {
    }

    @Override
    public void refreshEtaText() {
    }

    @Override
    public int getBottomHeight() {
        return 0;
    }

    @Override
    public void refreshEdaText() {
    }

    @Override
    public void setSkin(boolean skinFollow) {
    }

    @Override
    public boolean isBlinking() {
        return false;
    }

    @Override
    public void hideAssistant() {
    }

    @Override
    public void showTrafficBar() {
    }

    @Override
    public void hideTrafficBar() {
    }

    @Override
    public void showEndView() {
    }

    @Override
    public int getTopHeight() {
        return 0;
    }

    @Override
    public void hideHighwayInfo() {
    }

    @Override
    public void setNightMode(boolean nightMode) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setLaneVisible(boolean visible) {
    }

    @Override
    public void setSource(boolean isPassiveKill) {
    }

    @Override
    public boolean containsTag(String tag) {
        return false;
    }

    @Override
    public boolean isEntered() {
        return false;
    }

    @Override
    public void setVoiceMuted(boolean muted) {
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void setCompassVisible(boolean visible) {
    }

    @Override
    public void showSpeedView() {
    }

    @Override
    public void hideSpeedView() {
    }

    @Override
    public void hideEndView() {
    }

    /**
     * Null, so callers must check before using the bar.
     */
    @Override
    public RoadConditionBar getRoadConditionBar() {
        return null;
    }

    @Override
    public void setRoadConditionVisible(boolean visible) {
    }

    @Override
    public void setNextRoadName(String roadName) {
    }

    @Override
    public void showLaneView() {
    }

    @Override
    public void hideLaneView() {
    }

    @Override
    public void showExitInfo() {
    }

    @Override
    public void setTrafficVisible(boolean visible) {
    }

    @Override
    public void hideExitInfo() {
    }

    @Override
    public void showCrossingView() {
    }

    @Override
    public void hideCrossingView() {
    }

    @Override
    public void showRouteLabel() {
    }

    @Override
    public void setPortrait(boolean portrait) {
    }

    @Override
    public void hideRouteLabel() {
    }

    @Override
    public void setBackstage(boolean isBackstage) {
    }

    @Override
    public String getEDAText() {
        return null;
    }

    @Override
    public void setFollowMode(boolean follow) {
    }

    /**
     * Returns null rather than passing fromView back.
     */
    @Override
    public View resolveView(View fromView) {
        return null;
    }

    @Override
    public String getETAText() {
        return null;
    }

    @Override
    public void setNavHighlight(int navHighlight) {
    }

    @Override
    public void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
    }

    @Override
    public void setShadowVisible(boolean visible) {
    }

    /**
     * Starts and stops nothing, and isBlinking keeps returning false whatever start is.
     */
    @Override
    public void updateBlinking(boolean start, int updateChannel, boolean force) {
    }

    @Override
    public void setButtonsVisible(boolean first, boolean second) {
    }

    @Override
    public void hideTips() {
    }

    @Override
    public String getFormatETAText() {
        return null;
    }

    @Override
    public void setBigViewProgress(BigViewProgressData progress) {
    }

    @Override
    public void setMjoVisible(boolean visible) {
    }

    @Override
    public void setNavStatus(int status) {
    }
}
