/*
 * Declares the operations a navigation panel offers its callers: several show entry points that
 * take a caller-supplied ViewGroup, setters that feed the panel route times, distances, speed,
 * lanes, highway facilities and traffic data, visibility, mode and skin toggles, and lifecycle
 * hooks such as attach, enter, exit and release. Because it extends SkinHolder, every implementer
 * must also supply that interface's members. The interface holds no state and fixes no call order.
 * Which calls must come before others, and how a setter affects later getters, is left to each
 * implementation.
 */
package com.didi.nav.sdk.common.navigation;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.AssistantCallback;
import com.didi.nav.sdk.common.assistant.AssistantInfo;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.RouteIdInfo;
import com.didi.nav.sdk.common.utils.AnimationHelper;
import com.didi.nav.sdk.common.utils.AnimationUtils;
import com.didi.nav.sdk.common.widget.full.LogoAndScalePresenter;
import com.didi.nav.sdk.common.widget.full.NavCloseCallback;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.nav.sdk.common.widget.skin.SkinHolder;
import com.didi.nav.sdk.common.widget.skin.SkinResources;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.EventInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

public interface NavigationView extends SkinHolder {

    /**
     * The three show variants each take the target container, a NavigationContract listener and an
     * isPassAnim flag, but their other arguments differ. Several parameters of the same type
     * (ints, longs, Strings, booleans) sit next to each other, so a swapped argument still
     * compiles.
     */
    void showNavigation(ViewGroup container, long i,
                        String txt, int i2, int i3,
                        DiDiNavigationContract.NavigationContract listener,
                        boolean isBigViewMode, int i4,
                        boolean nowDrive, boolean isTruck,
                        boolean isPassAnim, DynamicRouteListener.TextParam afterOffRoute,
                        boolean setFromTmp, boolean isAutoPilotDevice);
    void showNavigationWithRoute(ViewGroup container, NavRouteInfo.RouteCounters routeCounters, boolean firstZone,
                                 int i, String txt, String eta, String eda, long i3,
                                 DiDiNavigationContract.NavigationContract listener, boolean isPassAnim, int i5);
    void showNavigationWithTimes(ViewGroup container, boolean firstZone,
                                 int i, String txt, String i2String, long i5,
                                 String txt2, String txt3, DiDiNavigationContract.NavigationContract listener,
                                 boolean isPassAnim);


    /**
     * Declared as a getter and setter over one int, but nothing here guarantees that the value
     * passed to the setter is what the getter later returns.
     */
    int getBigmodeTopMargin();
    void setBigmodeTopMargin(int mode);

    /**
     * Accepts any List of RouteIdInfo, unlike the highway-facility methods, which require a
     * concrete ArrayList.
     */
    void showTrafficLights(ViewGroup container, boolean isPassAnim, List<RouteIdInfo> routeIdInfo, String text);

    void setBigViewData(BigViewData data);

    void setRouteStyle(NavEndData style);

    void setCallback(BigViewProgressData callback);

    void setContractListener(DiDiNavigationContract.NavigationContract listener);

    /**
     * Takes AnimationUtils.AnimationEndListener, the same type as setUtilCallback.
     * changeBigToNormal and changeBigVoiceToNormal take AnimationHelper's listener instead, and
     * the two are separate types that cannot be swapped.
     */
    void setAnimationListener(AnimationUtils.AnimationEndListener listener);

    String getETAText();
    String getEDAText();
    String getFormatETAText();

    boolean getBigViewVisible();
    boolean getNavDynamicViewVisible();
    boolean getNavMjoLayoutVisible();

    /**
     * This method and setSkin both take a SkinResources. The members inherited from SkinHolder
     * must be implemented as well.
     */
    void setSkinHolder(SkinResources skinResources);

    void showTrafficCause(TrafficCauseInfo causeInfo);

    void showText(String text);
    void showTextPair(String text, String text2);
    void showTextWithFlag(String text, boolean flag);
    void showSpeedInfo(boolean isRead, NavSpeedInfo navSpeedInfo);

    void showStatusText(boolean isNavi, String text, int roadType);
    void showAssistant(boolean isNavi, String text, AssistantInfo assistantInfo, boolean isFullScreen, AssistantCallback callback);

    void showStatusPair(boolean isNavi, String text, String text2);
    /**
     * Takes five booleans in a fixed order, so callers must match the declared order exactly
     * because the compiler cannot catch a swap.
     */
    void setFlags(boolean showExplore, boolean isNavi, boolean hasNaviFlag, boolean isDebug, boolean hasOverspeedHeader);
    void setShowing(boolean showing);
    void close();
    void setProgress(int visible);
    void setStatusText(String text);
    void setExpanded(boolean explore);
    void startAnimation();
    void onReset();
    void stopAnimation();
    void setLightEnabled(boolean enable);
    void resetLayout();
    void setLayoutEnabled(boolean enable);
    /**
     * recycle, release, clear, reset, onReset and resetLayout are separate entry points. The
     * interface does not say which of them frees resources, so check each implementation's version
     * before dropping a call to one.
     */
    void recycle();
    /**
     * The interface pairs onAttach with setAttached, onDetach with setDetached, and onEnter with
     * setEntered and isEntered, but it defines no order between a callback and its setter. Any
     * ordering is up to implementations.
     */
    void onAttach();
    void setAttached(boolean attached);
    void onDetach();
    void setDetached(boolean detached);
    void setFullScreen(boolean fullScreen);
    boolean isFullScreen();
    void onEnter();
    void setEntered(boolean entered);
    void onExit();
    void setExitEnabled(boolean isNavi);
    void reset();
    void setUtilCallback(AnimationUtils.AnimationEndListener callback);
    void setSpeedText(String text);
    /**
     * Requires an ArrayList, not just a List, as does showHighwayFacilities, so a caller holding
     * another List type must copy it into an ArrayList first.
     */
    void setHighwayFacilities(ArrayList<NavHighwayFacility> facilities);
    void setBlinkingWithModeAndFlag(boolean isNavi, int roadType, boolean text);

    void setNavMjoLayoutVisible(boolean visible);

    void updateLanes();
    void setCleared(boolean cleared);
    void setLightEnabledWithMode(boolean isNavi, int roadType);
    void setExpandedWithMode(boolean isNavi, int roadType);
    View findViewById2(View view);
    boolean hasText(String txt);
    void setExitEnabledWithMode(boolean isNavi, int type);

    void setVisible(boolean isNavi);
    void setVisibleWithMode(boolean isNavi, int type);

    void showHighwayInfo(int i, EventInfo eventInfo, String txtLeft);

    View getRealNavigationView();

    void setNavigationClickListener(DiDiNavigationContract.NavigationPresenter.ViewListener listener);

    void addView(View childView);

    /**
     * Refers to a type nested in DefaultNavigationView, so this interface cannot compile without
     * that class.
     */
    void setOption(DefaultNavigationView.Options options);

    /**
     * The end bitmap comes first and the start bitmap second. Both are Bitmaps, so reversing them
     * is not flagged at compile time.
     */
    void setBitmaps(Bitmap bitmapEnd, Bitmap bitmapStart);

    /**
     * Takes two ints, a pixel offset and then the status bar height, so their order matters for
     * the same reason.
     */
    void setMargins(int dimensionPixelOffset, int statusBarHeight);

    void clear();

    boolean isExpanded();
    void setLightMode(int navMode);
    boolean isLightEnabled();
    boolean isNavigating();

    void release();

    void setExitMode(int mode);

    void setSpeed(int speed);

    /**
     * Has the same shape as Android's View.onKeyDown, where returning true conventionally means
     * the key event was consumed.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    void setIsAllowNaviOverspeedAnim(boolean allow);

    RoadConditionHolder getRoadConditionHolder();

    /**
     * @param isAllowVoiceAssist 是否允许语音操控
     */
    void setIsAllowVoiceAssist(boolean isAllowVoiceAssist);

    void setLogoAndScalePresenter(LogoAndScalePresenter logoAndScalePresenter);

    void setNavCloseCallback(NavCloseCallback navCloseCallback);

    void onStop();

    void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities);
    void setVisibleWithModeAndFlag(boolean isNavi, int type, boolean showExitLayout);
    void animateScale(int scaleType, int scale, float duration);
    void refresh();
    boolean isEntered();
    void setClearedWithMode(boolean isNavi, int type);


    // What DefaultNavigationView drives on its view besides the members above.
    void setTopBarVisible(boolean visible, int mode);
    void setShowTopBar(boolean show);
    void setBlinking(boolean blinking, int mode, boolean crossVisible);
    void setBlinkState(boolean blink);
    void setDynamicViewVisible(boolean visible, int mode);
    void setDolphinVisible(boolean visible, int mode);
    void setNormalCardVisible(boolean visible, int mode);
    void setViewVisible(boolean visible);
    void setCardVisible(boolean visible);
    void setRouteVisible(boolean visible);
    void setMapLayerVisible(boolean visible);
    boolean isShowing();
    boolean isNavShowing();
    boolean isFullView();
    boolean isBigViewShowing();
    boolean isLayoutReady();
    void setSkin(SkinResources skin);
    void resetSkin();
    void setDisplayMode(int displayMode);
    void refreshSpeedInfo();
    void refreshNavView();
    void showNavErrorView(int navStatus);
    void updateLayout();
    void changeBigToNormal(AnimationHelper.AnimationEndListener listener);
    void changeBigVoiceToNormal(AnimationHelper.AnimationEndListener listener);
    void setBigViewProgress(BigViewProgressData progress);
    void setAutoHide(boolean autoHide);
    void setNavEnabled(boolean enabled);
    void setNavStatus(int status);
    void clearNavStatus();
    void clearNavState();
    void clearRoadCondition();
    void updateMapScale(int level, int width, float scale);
    void showTip(String text, boolean visible);
    void setCustomView(View customView);
    void resetCustomView();
    View wrapView(View content);

    // What the presenter hands on through DefaultNavigationView: the time and distance left, the turn's direction.
    void setDistanceTotalLeft(int minutes, int distance, int seconds);
    void setDirectionText(String directionText);
    void showLanePicture(boolean show, Bitmap laneBitmap);
    /**
     * Takes the icon first, then the road name and the direction text. Both of those are Strings,
     * so the compiler does not check their order.
     */
    void showContinueTurnIcon(Bitmap icon, String roadName, String directionText);

}
