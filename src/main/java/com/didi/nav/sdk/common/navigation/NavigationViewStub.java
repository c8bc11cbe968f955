/*
 * Overrides AbstractNavigationPresenter's methods with bodies that do nothing. The constructor
 * only hands the Context to the superclass, and every void override has an empty body. Every
 * value-returning override gives back a fixed default: null, false, 0, or -1 for getStyle. The
 * class declares no fields, so these calls leave nothing behind in it, in any order and any number
 * of times, and arguments such as listeners and bitmaps are never kept. Code that receives this
 * object instead of a working navigation view must cope with null views, titles and holders coming
 * back.
 */
package com.didi.nav.sdk.common.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.AssistantCallback;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.assistant.AssistantInfo;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.RouteIdInfo;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.CameraEvent;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

public class NavigationViewStub extends AbstractNavigationPresenter {

    /**
     * The Context goes straight to the superclass. The stub keeps nothing itself, so the
     * superclass constructor is the only setup that happens.
     */
    public NavigationViewStub(Context context) {
        super(context);
    }

    /**
     * Draws nothing into the container and ignores the route list, so the container's children
     * stay as they were.
     */
    @Override
    public void showTrafficLights(ViewGroup container, boolean firstZone, List<RouteIdInfo> i, String txt) {

    }

    @Override
    public void setBigViewData(BigViewData data) {

    }

    @Override
    public void setRouteStyle(NavEndData style) {

    }

    @Override
    public void setCallback(BigViewProgressData callback) {

    }

    @Override
    public void showTrafficCause(TrafficCauseInfo causeInfo) {

    }

    @Override
    public void showText(String text) {

    }

    @Override
    public void showSpeedInfo(boolean isRead, NavSpeedInfo navSpeedInfo) {

    }

    @Override
    public void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override
    public void setVisible(boolean isNavi) {

    }

    @Override
    public void setVisibleWithMode(boolean isNavi, int type) {

    }

    /**
     * Returns -1, while getTrafficLevel, getLaneCount and getMode return 0, so code that branches
     * on style sees a value distinct from those zero defaults.
     */
    @Override
    public int getStyle() {
        return -1;
    }

    @Override
    public void setProgress(int visible) {

    }

    @Override
    public void setStatusText(String text) {

    }

    @Override
    public void setExpanded(boolean explore) {

    }

    @Override
    public void startAnimation() {

    }

    @Override
    public void stopAnimation() {

    }

    @Override
    public void setLightEnabled(boolean enable) {

    }

    @Override
    public void setLayoutEnabled(boolean enable) {

    }

    @Override
    public void recycle() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void setDetached(boolean detached) {

    }

    @Override
    public void setEntered(boolean entered) {

    }

    @Override
    public void setExitEnabled(boolean isNavi) {

    }

    @Override
    public void setSpeedText(String text) {

    }

    @Override
    public void setHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override
    public void setBlinking(boolean navi) {

    }

    /**
     * Returns null, as do getSubtitle and getDescription, so callers that concatenate or measure
     * these strings must check for null first.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onPause() {

    }

    /**
     * The child is not attached to anything here, so this call gives it no parent.
     */
    @Override
    public void addView(View childView) {

    }

    @Override
    public void setLightMode(int navMode) {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void setNavMjoLayoutVisible(boolean visible) {

    }

    @Override
    public void clear() {

    }

    /**
     * All fourteen arguments are ignored and nothing is built in the container. The route and
     * times variants below behave the same way.
     */
    @Override
    public void showNavigationWithFlags(ViewGroup container, long duration, String etaText, int eda, int routeType,
                                        boolean etaNowDrive, int mode, boolean edaIsTruck, boolean showTraffic,
                                        boolean isPassAnim, long timestamp, DynamicRouteListener.TextParam textParam,
                                        boolean setFromTmp, boolean isAutoPilotDevice) {

    }

    @Override
    public void showNavigationWithRouteFlags(ViewGroup container, NavRouteInfo.RouteCounters counters,
                                             boolean etaNowDrive, int cloudPilotState,
                                             String txt, String edaIsTruck, String etaText, long duration,
                                             boolean setFromTmp, int totalTrafficLightCount) {

    }

    @Override
    public void showNavigationWithTimesFlags(ViewGroup container, boolean etaNowDrive, int eta, String eda,
                                             String edaIsTruck, long totalDistance,
                                             String beginTime, String duration, boolean setFromTmp) {

    }

    /**
     * Returns false for every key, which under Android's convention means the event was not
     * handled and may pass on to other handlers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Neither bitmap is stored, so the caller keeps sole ownership of both and may recycle them.
     */
    @Override
    public void setBitmaps(Bitmap bitmapEnd, Bitmap bitmapStart) {

    }

    @Override
    public void showTextWithFlag(String text, boolean flag) {

    }

    @Override
    public void setExitMode(int mode) {

    }

    @Override
    public void showTextPair(String text, String text2) {

    }

    @Override
    public void showStatusPair(boolean isNavi, String text, String text2) {

    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void setFlagPair(boolean middleVisible, boolean focusByMiningEnabled) {

    }

    @Override
    public void setFlagTriple(boolean isNavi, boolean middleVisible, boolean focusByMiningEnabled) {

    }

    @Override
    public void setShowing(boolean showing) {

    }

    /**
     * Always returns false, whatever setExpanded or setExpandedWithMode received earlier, because
     * those setters store nothing.
     */
    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public void clearLanes() {

    }

    /**
     * Returns 0 whatever the route state. With getLaneCount also returning 0, any loop that counts
     * lanes or traffic levels from these values runs zero times.
     */
    @Override
    public int getTrafficLevel() {
        return 0;
    }

    @Override
    public void updateLanes() {

    }

    @Override
    public void setSpeed(int speed) {

    }

    @Override
    public int getLaneCount() {
        return 0;
    }

    @Override
    public void setBlinkingPair(boolean isNavi, boolean isNaviCenter) {

    }

    @Override
    public void setAttached(boolean attached) {

    }

    @Override
    public void onStop() {

    }

    /**
     * This override takes a third animate flag, but its body is empty, so no animation starts
     * whatever the flag is set to.
     */
    @Override
    public void setExpandedWithMode(boolean isNavi, int roadType, boolean animate) {

    }

    /**
     * Returns null for any input, including a non-null view.
     */
    @Override
    public View findViewById2(View view) {
        return null;
    }

    @Override
    public void close() {

    }

    @Override
    public void animateScale(int scaleType, int scale, float duration) {

    }

    /**
     * Always returns false, so callers that only do work during active navigation skip it when
     * given this object.
     */
    @Override
    public boolean isNavigating() {
        return false;
    }

    /**
     * Returns null, so a caller that adds the result to a layout must check it first, because
     * ViewGroup.addView rejects a null child.
     */
    @Override
    public View getRealNavigationView() {
        return null;
    }

    @Override
    public void setSize(int width, int height, int type) {

    }

    @Override
    public boolean isLightEnabled() {
        return false;
    }

    /**
     * The listener is dropped, so clicks never reach it through this object.
     */
    @Override
    public void setNavigationClickListener(DiDiNavigationContract.NavigationPresenter.ClickListener listener) {

    }

    /**
     * Returns false for every string, whether or not it is null.
     */
    @Override
    public boolean hasText(String txt) {
        return false;
    }

    /**
     * Returns null, so callers must check the holder before dereferencing it.
     */
    @Override
    public RoadConditionHolder getRoadConditionHolder() {
        return null;
    }

    @Override
    public void setBlinkingWithModeAndFlag(boolean isNavi, int roadType, boolean text) {

    }

    /**
     * Shows no assistant and never invokes the callback, so a caller waiting on that callback gets
     * no result.
     */
    @Override
    public void showAssistant(boolean isNavi, String text, AssistantInfo assistantInfo, boolean isFullScreen,
                              AssistantCallback callback, WakeScene wakeScene, boolean flag) {

    }

    @Override
    public void showNavigationWithDuration(ViewGroup container, boolean firstZone, long id, String txt,
                                           String duration, int roadType, String duration2, long time) {

    }

    @Override
    public void showTextWithLevel(String text, int level) {
    }

    @Override
    public void setVisibleWithText(boolean isNavi, int type, String text) {

    }

    @Override
    public void setVisibleWithModeAndFlag(boolean isNavi, int type, boolean showExitLayout) {

    }

    /**
     * The event list is never read, so an empty or null list behaves the same as a full one.
     */
    @Override
    public void onExploreCameraEvent(List<CameraEvent> events) {

    }

    @Override
    public void showStatusWithFlag(boolean isNavi, String text, boolean flag) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setCloseEnabled(boolean enabled) {

    }

    @Override
    public void setResetEnabled(boolean enabled) {

    }

    @Override
    public void setLanesVisible(boolean visible) {

    }

    @Override
    public boolean isLayoutEnabled() {
        return false;
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void setStopped(boolean stopped) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void setStarted(boolean started) {

    }

    /**
     * Always returns false, whatever setFullScreen received, because that setter is empty.
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void resetLayout() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void release() {

    }

    @Override
    public void setFullScreen(boolean fullScreen) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void setHidden(boolean hidden) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }

    @Override
    public void setCleared(boolean cleared) {

    }

    /**
     * destroy, onDestroy, release and recycle all do nothing here, so calling any of them
     * repeatedly or in any order changes nothing.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void invalidate() {

    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setHintText(String text) {

    }

    @Override
    public void setFocused(boolean focused) {

    }

    @Override
    public void onDestroy() {

    }
}
