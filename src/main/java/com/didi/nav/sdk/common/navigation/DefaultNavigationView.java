/*
 * Adapts the navigation presenter contract to one concrete full-screen navigation view. The
 * constructor builds either a NavFullViewV2 or a NavFullView from Options, and most methods then
 * forward to that navView, some with a null check and some without. Three recorded flags (dolphin,
 * dynamic view, status text) are kept apart from what is on screen, so setMjoVisible,
 * changeNavMode, setExpandedState and updateRouteCondition can hide those panels and bring them
 * back later. Options also gates the top bar, blinking and speed info, and methods that read the
 * inherited view contract do nothing useful until setView has supplied it.
 */
package com.didi.nav.sdk.common.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.sdk.assistant.AssistantCallback;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.assistant.AssistantInfo;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.RouteIdInfo;
import com.didi.nav.sdk.common.utils.AnimationHelper;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.EventTracker;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavPreferences;
import com.didi.nav.sdk.common.utils.NavSwitches;
import com.didi.nav.sdk.common.widget.full.LogoAndScalePresenter;
import com.didi.nav.sdk.common.widget.full.NavCloseCallback;
import com.didi.nav.sdk.common.widget.full.NavFullView;
import com.didi.nav.sdk.common.widget.fullv2.NavFullViewV2;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.CameraEvent;
import com.didi.navi.outer.navigation.HighwayInfo;
import com.didi.navi.outer.navigation.LaneInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The view contract and context used below are inherited from AbstractNavigationPresenter. The
 * view contract is null until setView(NavigationContract) runs, and several methods skip their
 * work while it is null.
 */
public class DefaultNavigationView extends AbstractNavigationPresenter {

    /**
     * Assigned once in the constructor and never replaced. Some methods dereference it directly
     * while others null-check it first.
     */
    private NavigationView navView;
    private static final String TAG = "DiDiNavigationDefaultView ";
    /**
     * The same instance is handed to navView.setOption. Changing its fields after construction
     * affects the gating checks here, such as enableTopBar, blinkingEnabled and speedInfoEnabled.
     */
    private final Options options;

    /**
     * These record what callers last requested, not what is visible now. setExpandedWithMode sets
     * dolphinMode, setExitEnabledWithMode sets dynamicViewShown and showStatusText sets
     * statusTextVisible, each before its flag check. A panel suppressed by its flag is still
     * remembered and can be shown by a later restore.
     */
    private boolean dolphinMode, dynamicViewShown, statusTextVisible;

    // Last applied skin mode (1 night, 2 day); the skin is only pushed to the view when it changes.
    private int lastViewMode = -1;

    /**
     * A mutable holder of public fields. The constructor reads it to choose and build the view, a
     * few methods use it as gates, and the view itself receives it through setOption.
     */
    public static class Options {
        /**
         * Main page mode.
         */
        public int pageMode = -1;

        /**
         * If it's in night skin mode, default is false.
         */
        public boolean nightSkin;

        /**
         * Passed to both view constructors. It is not read anywhere else in this class.
         */
        public boolean useOverlay;

        /**
         * Not read in this class. It reaches the view only through setOption.
         */
        public boolean enableAnimation;

        /**
         * Whether the logo and scale panel is allowed to show.
         */
        public boolean showLogo;

        /**
         * Whether the speed info panel is allowed to show.
         */
        public boolean speedInfoEnabled;

        /**
         * Whether the navigation panel is allowed to show.
         */
        public boolean enableTopBar;

        /**
         * Whether the blinking state is allowed to show.
         */
        public boolean blinkingEnabled;

        /**
         * Together with statusTextVisible, this decides whether setMjoVisible and
         * updateRouteCondition bring the status text back.
         */
        public boolean enableCloseAnim;

        /**
         * Either this or forceV2Ui selects NavFullViewV2 in the constructor.
         */
        public boolean useV2Ui = false;

        /**
         * Takes effect only when useV2Ui is set and forceV2Ui is not, and the stored count then
         * limits how often the guide appears.
         */
        public boolean showV2Guide = false;

        /**
         * Not read in this class. It reaches the view only through setOption.
         */
        public boolean enableNavHighway = false;

        /**
         * Selects the V2 view, suppresses the touch-to-close guide and is passed as the V2 view's
         * last constructor argument.
         */
        public boolean forceV2Ui = false;

        /**
         * Read only by changeNavMode, where it changes the card mode chosen on close and controls
         * whole-view visibility.
         */
        public boolean useDynamicLayout = false;

        /**
         * Passed unchanged to whichever view class is built.
         */
        public float scale = 1.6F;

        // what the order pages allow on their navigation view
        public boolean allowZoom;
        /**
         * These fields and the others in this group are not read here. The view receives them
         * through setOption.
         */
        public boolean showWidget;
        public boolean allowDrag;
        public boolean allowRoute;
        public boolean allowReroute;
        public boolean supportNotch;
        public boolean hideBottomBar;
        public boolean useNewQuickBtn;
    }

    /**
     * With default Options, every boolean is false, pageMode is -1 and scale is 1.6. The result is
     * a NavFullView in day skin with no logo, no top bar, no blinking and speed info forced
     * hidden.
     */
    public DefaultNavigationView(Context context, DidiMap map) {
        this(context, new Options(), map);
    }

    public DefaultNavigationView(Context context, Options options, DidiMap map) {
        super(context);

        // For example, with useV2Ui and showV2Guide true and a stored count of 2, show becomes
        // true and 3 is written back. The next construction reads 3 and leaves the guide off.
        if (options.useV2Ui || options.forceV2Ui) {
            boolean show = false;
            // The touch-to-close guide is shown at most three times.
            if (!options.forceV2Ui && options.showV2Guide) {
                int hasShownGuideTimes = NavPreferences.getInstance(context).getNavTouchToCloseGuideTimes();
                if (hasShownGuideTimes < 3) {
                    show = true;
                    NavLog.d(TAG,
                            "useV2UiAndGuide, navTouchToCloseGuideTimes:" + hasShownGuideTimes + ", show");
                    // The count is written before the view is built, so each construction that
                    // shows the guide consumes one of the three showings.
                    NavPreferences.getInstance(context).setNavTouchToCloseGuideTimes(hasShownGuideTimes + 1);
                } else {
                    NavLog.d(TAG,
                            "useV2UiAndGuide, navTouchToCloseGuideTimes:" + hasShownGuideTimes + ", not show");
                }
            }
            // The skin comes from getSkin, so nightSkin picks the night or day resource singleton.
            // The null and -1 arguments are passed as is to both view classes.
            navView = new NavFullViewV2(context, null, -1, getSkin(options.nightSkin),
                    options.scale, options.useOverlay, show, options.forceV2Ui);
        } else {
            navView = new NavFullView(context, null, -1, getSkin(options.nightSkin),
                    options.scale, options.useOverlay);
        }

        // options is stored only after navView exists. setOption then shares the same object with
        // the view.
        this.options = options;
        navView.setOption(options);

        // The logo needs three things: the option, the global switch and a non-null map. The
        // presenter is primed with update(0, "init") before the view receives it.
        if (options.showLogo && NavSwitches.isLogoAndScaleEnabled()) {
            if (map != null) {
                LogoAndScalePresenter scalePresenter = new LogoAndScalePresenter(context, map);
                scalePresenter.update(0, "init");
                navView.setLogoAndScalePresenter(scalePresenter);
            }
        }
    }

    /**
     * 设置全览态关闭布局的回调
     *
     * @param callback 回调
     */
    public void setNavCloseCallback(NavCloseCallback callback) {
        navView.setNavCloseCallback(callback);
    }

    @Override
    public void setSize(int width, int height, int scaleHeight) {
        navView.setMargins(width, height);
    }

    @Override
    public void setBigViewProgress(BigViewProgressData progress) {
        navView.setBigViewProgress(progress);
    }

    @Override
    public String getETAText() {
        return navView.getETAText();
    }

    @Override
    public String getEDAText() {
        return navView.getEDAText();
    }

    @Override
    public String getFormatETAText() {
        return navView.getFormatETAText();
    }

    @Override
    public void setText(String s) {
        navView.showText(s);
    }

    @Override
    public void setVisibleWithModeAndFlag(boolean visible, int mode, boolean flag) {
        navView.setVisibleWithModeAndFlag(visible, mode, flag);
    }

    @Override
    public void setBitmaps(Bitmap turnBitmap, Bitmap laneBitmap) {
        navView.setBitmaps(turnBitmap, laneBitmap);
    }

    @Override
    public void showStatusPair(boolean visible, String inner, String title) {
        navView.showStatusPair(visible, inner, title);
    }

    @Override
    public void setProgress(int percent) {
        navView.setProgress(percent);
    }

    @Override
    public void setVisible(boolean visible) {
        // With enableTopBar false this does nothing. showNormalCard and changeBigVoiceToNormal,
        // which call it, then cannot reveal the top bar.
        if (!options.enableTopBar) {
            return;
        }
        navView.setTopBarVisible(visible, 0);
    }

    @Override
    public void setBlinking(boolean blinking) {
        // Blinking needs both the option and an attached view contract. The contract's current
        // cross visibility is passed as the third argument.
        if (!options.blinkingEnabled) {
            return;
        }

        if (view != null) {
            boolean crossVisible = view.isCrossVisible();
            navView.setBlinking(blinking, 0, crossVisible);
        }
    }

    @Override
    public void setExitEnabledWithMode(boolean dynamicViewShow, int fedLineMode, boolean flag) {
        // The request is recorded before the flag is checked. For example, dynamicViewShow true
        // with flag false hides the view now, but dynamicViewShown stays true, so
        // setMjoVisible(false) later shows it.
        dynamicViewShown = dynamicViewShow;
        if (dynamicViewShow && flag) {
            navView.setDynamicViewVisible(true, fedLineMode);
        } else {
            navView.setDynamicViewVisible(false, fedLineMode);
        }
    }

    @Override
    public boolean isShowing() {
        if (navView != null) {
            return navView.isShowing();
        }
        return false;
    }

    @Override
    public void reset() {
        if (navView != null) {
            navView.reset();
        }
    }

    @Override
    public void onExit() {
        if (navView != null) {
            navView.onExit();
        }
    }

    @Override
    public void setExpandedWithMode(boolean dolphinEnabled, int fedLineMode, boolean flag) {
        // This mirrors setExitEnabledWithMode: dolphinMode keeps the request even when flag
        // suppresses the dolphin panel for now.
        this.dolphinMode = dolphinEnabled;
        if (dolphinEnabled && flag) {
            navView.setDolphinVisible(true, fedLineMode);
        } else {
            navView.setDolphinVisible(false, fedLineMode);
        }
    }

    @Override
    public boolean isFullView() {
        if (navView != null) {
            return navView.isFullView();
        }
        return false;
    }

    @Override
    public void setVisibleWithMode(boolean visible, int mode) {

        navView.setNormalCardVisible(visible, mode);
    }

    @Override
    public void setViewVisible(boolean visible) {
        if (navView != null) {
            navView.setViewVisible(visible);
        }
    }

    @Override
    public boolean isNavShowing() {
        if (navView != null) {
            return navView.isNavShowing();
        }
        return false;
    }

    @Override
    public void setBlinkState(boolean blink) {
        if (navView != null) {
            navView.setBlinkState(blink);
        }
    }

    @Override
    public void setExitEnabled(boolean enabled) {
        if (navView != null) {
            navView.setExitEnabled(enabled);
        }
    }

    @Override
    public void showHighwayFacilities(ArrayList<NavHighwayFacility> data) {
        if (navView != null) {
            navView.showHighwayFacilities(data);
        }
    }

    @Override
    public void setHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
        if (navView != null) {
            navView.setHighwayFacilities(facilities);
        }
    }

    @Override
    public void onAttach() {
        if (navView != null) {
            navView.onAttach();
        }
    }

    @Override
    public void onStop() {
        if (navView != null) {
            navView.onStop();
        }
    }


    @Override
    public void showStatusText(boolean visible, String content, boolean flag) {
        // The visibility request is remembered, but the content is not. Every later restore shows
        // the status text with an empty string.
        statusTextVisible = visible;
        if (visible && flag) {
            navView.showStatusText(true, content, 0);
        } else {
            navView.showStatusText(false, content, 0);
        }
    }

    @Override
    public void showHighwayInfo(int infoType, HighwayInfo highwayInfo, String tag) {
        navView.showHighwayInfo(infoType, highwayInfo, tag);
    }

    @Override
    public void setSkinMode(boolean nightMode) {
        // lastViewMode starts at -1, so the first call here applies a skin. A second call with the
        // same nightMode is skipped. The constructor and setNavStyle set skins without updating
        // lastViewMode, so this cache reflects only calls made through this method.
        int modeToSet = nightMode ? 1 : 2;
        if (lastViewMode != modeToSet) {
            navView.setSkin(getSkin(nightMode));
            lastViewMode = modeToSet;
        }
    }


    @Override
    public void showSpeedInfo(boolean visible, NavSpeedInfo speedInfo) {
        // When speed info is disabled, the panel is forced hidden with null info, whatever visible
        // and speedInfo say.
        if (!options.speedInfoEnabled) {
            navView.showSpeedInfo(false, null);
            return;
        }

        navView.showSpeedInfo(visible, speedInfo);
    }

    @Override
    public void refreshSpeedInfo() {
        // Same gate as showSpeedInfo. A refresh while disabled hides the panel instead of
        // refreshing it.
        if (!options.speedInfoEnabled) {
            navView.showSpeedInfo(false, null);
            return;
        }

        navView.refreshSpeedInfo();
    }

    @Override
    public void setBigViewData(BigViewData data) {
        navView.setBigViewData(data);
    }

    @Override
    public void setView(DiDiNavigationContract.NavigationContract view) {
        // super.setView runs first so the inherited view field is set before navView gets the same
        // contract as its listener. The null-checking methods above depend on that field.
        super.setView(view);
        // The navView is nonnull typically.
        navView.setContractListener(view);
    }

    @Override
    public View getNavigationView() {
        return navView.getRealNavigationView();
    }

    @Override
    public void refreshNavView() {
        navView.refreshNavView();
    }

    @Override
    public void showNavNormalCardView(int navStatus) {
        NavLog.d(TAG, "showNavNormalCardView navStatus " + navStatus);
        // A status of 0 enters normal navigation. Any other value, negative included, is passed to
        // showNavErrorView.
        if (navStatus == 0) {
            NavLog.d(TAG, "showNavNormalCardView firstShowNavNormalCardView");
            navView.onEnter();
        } else {
            NavLog.d(TAG, "showNavNormalCardView showNavErrorView ");
            navView.showNavErrorView(navStatus);
        }
    }

    @Override
    public void setExpandedState(boolean expand, boolean allowSomething) {
        // Collapsing hides the dolphin and dynamic views. Expanding with allowSomething restores
        // both from the recorded flags. Expanding without it leaves them untouched. setExpanded
        // runs in all three cases.
        if (!expand) {
            navView.setDolphinVisible(false, -1);
            navView.setDynamicViewVisible(false, -1);
        } else if (allowSomething) {
            navView.setDolphinVisible(dolphinMode, -1);
            navView.setDynamicViewVisible(dynamicViewShown, -1);
        }

        navView.setExpanded(expand);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return navView.onKeyDown(keyCode, event);
    }

    /** The back key, as the navigation view takes it. */
    public boolean onBackPressed() {
        // Builds a fresh back-key ACTION_DOWN event and routes it through onKeyDown, so the result
        // is whatever navView.onKeyDown returns.
        return onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    public boolean isLayoutReady() {
        return navView.isLayoutReady();
    }

    @Override
    public void onConfigChanged(boolean isLandscape) {
        navView.updateLayout();
    }

    @Override
    public void showAssistant(boolean visible, String mode, AssistantInfo info, boolean isSearching, AssistantCallback callback, WakeScene wakeScene, boolean isUp) {
        navView.showAssistant(visible, mode, info, isSearching, callback);
    }

    @Override
    public void changeBigToNormal() {
        // When the animation ends, the normal view is restored only if neither the MJO layout nor
        // the dynamic view is visible. Otherwise the card stays as those panels left it.
        navView.changeBigToNormal(new AnimationHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (navView == null) return;
                boolean isMJOVisible = navView.getNavMjoLayoutVisible();
                boolean isDynamicViewShow = navView.getNavDynamicViewVisible();
                NavLog.d(TAG, "changeBigToNormal End, isMJOVisible:" + isMJOVisible + ", isDynamicViewShow:" + isDynamicViewShow);
                if (!isMJOVisible && !isDynamicViewShow) {
                    restoreNormalView();
                }
            }
        });
    }

    @Override
    public void changeBigVoiceToNormal() {
        // After the animation, a hidden big view leads to showNormalCard, which refreshes route
        // flags and shows the card and top bar. A visible big view gets only the top bar, still
        // gated by enableTopBar.
        navView.changeBigVoiceToNormal(new AnimationHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                boolean bigViewVisible = navView.getBigViewVisible();

                NavLog.d(TAG, "changeBigVoiceToNormal bigviewVisible=" + bigViewVisible);
                if (!bigViewVisible) {
                    showNormalCard();
                } else {
                    setVisible(true);
                }
            }
        });
    }

    @Override
    public void setRouteStyle(NavEndData endData) {
        // The layout is recomputed right after the style change so margins and sizes match the new
        // route style.
        navView.setRouteStyle(endData);
        navView.updateLayout();
    }

    @Override
    public void clearAnimationCallback() {
        // Runs the same transition as changeBigToNormal but without an end listener, so
        // restoreNormalView is not triggered from here.
        navView.changeBigToNormal((AnimationHelper.AnimationEndListener) null);
    }

    @Override
    public void changeNavMode(boolean isOpen, boolean isDolphin) {
        // Only closing can be blocked. If the contract reports a crossing cache or intercepts
        // "operation-false", the method returns before anything changes.
        if (!isOpen && (view.useCrossingCache("operation-false") || view.interceptOperation("operation-false"))) {
            return;
        }

        // Card mode when opening: with useDynamicLayout and a view mode other than FULL_2D it is
        // 1, and in every other case it is 2. Closing always sets mode 1, and without dynamic
        // layout the road condition bar is hidden first.
        if (isOpen) {
            showRoadConditionBar();

            if (options != null && options.useDynamicLayout) {
                if (view != null && view.getViewMode() != NavigationAdapter.ViewMode.FULL_2D) {
                    setVisibleWithMode(true, 1);
                } else {
                    setVisibleWithMode(true, 2);
                }
            } else {
                setVisibleWithMode(true, 2);
            }
        } else {
            if (options != null) {
                if (options.useDynamicLayout) {
                    setVisibleWithMode(true, 1);
                } else {
                    hideRoadConditionBar();
                    setVisibleWithMode(true, 1);
                }
            }
        }

        // In dynamic layout, the whole view stays visible when opening or when the map is FULL_2D,
        // and is hidden when closing in any other mode.
        if (options != null && options.useDynamicLayout) {
            setViewVisible(isOpen || view.getViewMode() == NavigationAdapter.ViewMode.FULL_2D);
        }

        // Goes through setBlinking, so blinkingEnabled and the presence of a view contract still
        // apply.
        setBlinking(true);

        // Recorded panels are replayed only when isDolphin is set. Nothing is hidden here when it
        // is not.
        if (dolphinMode && isDolphin) {
            navView.setDolphinVisible(true, -1);
        }

        if (dynamicViewShown && isDolphin) {
            navView.setDynamicViewVisible(true, -1);
        }

        // The status text is restored with empty content because only its visibility was recorded.
        if (statusTextVisible) {
            navView.showStatusText(true, "", -1);
        }
    }

    @Override
    public void setBlinkingFlag(boolean flag) {
        // The caller's flag fills the slot that other callers fill with the contract's cross
        // visibility, and blinking is switched on without checking blinkingEnabled.
        navView.setBlinking(true, -1, flag);
    }

    @Override
    public void showNavigation(ViewGroup parent, long duration, String distance, int distanceFlag,
                               int crossDistance, boolean serviceRecTrafficStatus, int to, boolean useDegradePassTime, boolean degradePassUpdate,
                               boolean degradeTimeWait, long navigationRemainDis, DynamicRouteListener.TextParam eta,
                               boolean isBannerExp, boolean isBannerExpAfter) {
        // The inherited view contract is inserted into the forwarded arguments between
        // crossDistance and serviceRecTrafficStatus.
        navView.showNavigation(parent, duration, distance, distanceFlag, crossDistance,
                view, serviceRecTrafficStatus, to, useDegradePassTime,
                degradePassUpdate, degradeTimeWait, eta, isBannerExp, isBannerExpAfter);
    }

    @Override
    public int getNavStatus() {
        // Returns -1 without asking navView, so it does not reflect values given to setNavStatus.
        return -1;
    }

    @Override
    public void resetSkin() {
        navView.resetSkin();
    }

    @Override
    public void setSpeedText(String speed) {
        navView.setSpeedText(speed);
    }

    @Override
    public void showNavigationWithRoute(ViewGroup parent, NavRouteInfo.RouteCounters counters,
                                        boolean serviceRecTrafficStatus, int to, String straightLineDistance,
                                        String futureRoadName, String roadName, long navigationTime, boolean degradePassUpdate, int deviationFlag) {
        // The inherited view contract is passed along with the route counters.
        navView.showNavigationWithRoute(parent, counters, serviceRecTrafficStatus, to,
                straightLineDistance,
                futureRoadName, roadName, navigationTime, view, degradePassUpdate, deviationFlag);
    }

    @Override
    public boolean isBigViewShowing() {
        return navView.isBigViewShowing();
    }

    @Override
    public void onViewDestroy() {
    }

    @Override
    public void showNavigationWithTimes(ViewGroup parent, boolean serviceRecTrafficStatus,
                                        int to, String straightLineDistance, String futureRoadName,
                                        long navigationTime, String leaveCompanyStr, String remainDistance, boolean degradePassUpdate) {
        // As with the other show methods, the view contract is added to the arguments passed to
        // navView.
        navView.showNavigationWithTimes(parent, serviceRecTrafficStatus, to, straightLineDistance,
                futureRoadName, navigationTime, leaveCompanyStr, remainDistance, view,
                degradePassUpdate);
    }

    @Override
    public boolean hasText(String text) {
        return navView.hasText(text);
    }

    @Override
    public void setNavEnabled(boolean enabled) {
        navView.setNavEnabled(enabled);
    }

    @Override
    public void setAttached(boolean isAttached) {
        if (null != navView) {
            navView.setAttached(isAttached);
        }
    }

    @Override
    public void setUseCPlanBubble(boolean enabled) {
    }

    @Override
    public void onNavigationTimesUpdate(ViewGroup parent, boolean serviceRecTrafficStatus,
                                        long navigationTime, String leaveCompanyStr, String remainDistance, int durationVisibility,
                                        String durationStr, long navigationRemainDis) {
    }

    @Override
    public void logEvent(String e) {
        // Uses the inherited context, not navView.
        EventTracker.trackEvent(context, e);
    }

    @Override
    public void setAutoHide(boolean hide) {
        navView.setAutoHide(hide);
    }

    @Override
    public RoadConditionHolder getRoadConditionHolder() {
        return navView.getRoadConditionHolder();
    }

    @Override
    public void setIsAllowVoiceAssist(boolean isAllow) {
        navView.setIsAllowVoiceAssist(isAllow);
    }

    @Override
    public void clearRoadConditionState() {
        clearRoadCondition();
    }

    @Override
    public void refreshRouteCondition() {
        updateRouteCondition();
    }

    @Override
    public void showRoadConditionMode() {
        // Clears the road condition state first, then shows the card in mode 1 instead of the -1
        // used by most other callers.
        clearRoadCondition();
        navView.setNormalCardVisible(true, 1);
    }

    @Override
    public void hideRoadConditionMode() {
        // Hides the top bar directly on navView, bypassing the enableTopBar gate that setVisible
        // applies.
        clearRoadCondition();
        navView.setNormalCardVisible(false, -1);
        navView.setTopBarVisible(false, -1);
    }

    @Override
    public void showNormalCard() {
        // Route flags are refreshed only outside FULL_2D. In FULL_2D, only the card and top bar
        // are shown.
        if (view != null && view.getViewMode() != NavigationAdapter.ViewMode.FULL_2D) {
            updateRouteCondition();
        }

        navView.setNormalCardVisible(true, -1);
        setVisible(true);
    }
    @Override
    public void setCardVisible(boolean isVisible) {
        navView.setCardVisible(isVisible);
    }

    @Override
    public void restoreNormalView() {
        // Flags are pushed before the card is shown, so the card comes back with the recorded
        // dolphin, dynamic-view and status-text state.
        updateRouteCondition();
        navView.setNormalCardVisible(true, -1);
    }

    @Override
    public void hideNormalCard() {
        // Unlike setGuideVisible(false), this also hides the whole navigation view.
        clearRoadCondition();
        navView.setNormalCardVisible(false, -1);
        navView.setViewVisible(false);
    }

    @Override
    public void showNormalRoute() {
        updateRouteCondition();
        navView.setNormalCardVisible(true, -1);
    }

    @Override
    public void showRoadConditionBar() {
        // Assumes navView returns a non-null road condition holder. hideRoadConditionBar and
        // setMjoVisible make the same assumption.
        navView.getRoadConditionHolder().show();
    }

    @Override
    public void hideRoadConditionBar() {
        navView.getRoadConditionHolder().hide();
    }

    @Override
    public void setFullScreenMode(boolean enabled) {
        navView.setShowTopBar(enabled);
    }

    @Override
    public void updateMapScale(int level, int width, float scale) {
        navView.updateMapScale(level, width, scale);
    }

    @Override
    public void setMjoVisible(boolean visible) {
        // Showing MJO hides the road bar, blinking, dolphin, dynamic view, status text and card,
        // but leaves the recorded flags as they were. Hiding it restores each one from them. For
        // example, dolphinMode true, dynamicViewShown false, statusTextVisible true and
        // enableCloseAnim false bring back only the dolphin. The road condition bar stays hidden
        // in both branches.
        if (visible) {
            navView.setNavMjoLayoutVisible(true);
            navView.getRoadConditionHolder().hide();
            if (view != null) {
                boolean crossVisible = view.isCrossVisible();
                navView.setBlinking(false, -1, crossVisible);
            }
            navView.setDolphinVisible(false, -1);
            navView.setDynamicViewVisible(false, -1);
            navView.showStatusText(false, "", -1);
            navView.setNormalCardVisible(false, -1);
        } else {
            navView.setNavMjoLayoutVisible(false);
            navView.getRoadConditionHolder().hide();
            navView.setNormalCardVisible(true, -1);
            if (options.blinkingEnabled && view != null) {
                boolean crossVisible = view.isCrossVisible();
                navView.setBlinking(true, -1, crossVisible);
            }
            if (dolphinMode) {
                navView.setDolphinVisible(true, -1);
            }
            if (dynamicViewShown) {
                navView.setDynamicViewVisible(true, -1);
            }
            if (statusTextVisible && options.enableCloseAnim) {
                navView.showStatusText(true, "", -1);
            }
        }
    }

    @Override
    public void showTip(String text, boolean visible) {
        navView.showTip(text, visible);
    }

    @Override
    public void setNavigationClickListener(DiDiNavigationContract.NavigationPresenter.ClickListener listener) {
        navView.setNavigationClickListener(listener);
    }

    @Override
    public void setCustomView(View customView) {
        navView.setCustomView(customView);
    }

    @Override
    public void resetCustomView() {
        navView.resetCustomView();
    }

    @Override
    public View wrapView(View content) {
        return navView.wrapView(content);
    }

    @Override
    public void release() {
        navView.release();
    }

    @Override
    public void showTextPair(String big, String small) {
        updateRouteCondition();
        navView.setNormalCardVisible(true, -1);
        // Route flags and the card are refreshed before the text, so the text lands on a visible
        // card.
        navView.showTextPair(big, small);
    }

    @Override
    public void clearNavStatus() {
        navView.clearNavStatus();
    }

    @Override
    public void setRouteVisible(boolean visible) {
        navView.setRouteVisible(visible);
    }

    @Override
    public void setMapLayerVisible(boolean visible) {
        navView.setMapLayerVisible(visible);
    }

    @Override
    public void setNavStatus(int status) {
        if (null != navView) {
            navView.setNavStatus(status);
        }
    }

    @Override
    public void setIsAllowNaviOverspeedAnim(boolean enabled) {
        if (null != navView) {
            navView.setIsAllowNaviOverspeedAnim(enabled);
        }
    }

    @Override
    public void stopAnimation() {
        if (null != navView) {
            navView.stopAnimation();
        }
    }

    @Override
    public void showTrafficCause(TrafficCauseInfo info) {
        if (null != navView) {
            navView.showTrafficCause(info);
        }
    }

    @Override
    public void showTrafficLights(ViewGroup parent, boolean serviceRecTrafficStatus,
                                  List<RouteIdInfo> htwTrafficLights,
                                  String remainTime) {
        navView.showTrafficLights(parent, serviceRecTrafficStatus, htwTrafficLights, remainTime);
    }

    @Override
    public void clearNavState() {
        navView.clearNavState();
    }

    @Override
    public int getBigmodeTopMargin() {
        return navView.getBigmodeTopMargin();
    }

    private SkinResources getSkin(boolean nightMode) {
        // Night mode maps to the NightSkin singleton and day mode to the SkinManager singleton.
        return nightMode ? NightSkin.getInstance() : SkinManager.getInstance();
    }

    @Override
    public void onExploreCameraEvent(List<CameraEvent> cameraEvents) {
    }

    @Override
    public int getPageMode() {
        // Falls back to -1, the same value as the Options default.
        return options == null ? -1 : options.pageMode;
    }

    @Override
    public void setStatusText(String s) {
        if (null != navView) {
            navView.setStatusText(s);
        }
    }

    @Override
    public boolean isRouteSwitchVisible() {
        return false;
    }

    @Override
    public void setNavStyle(boolean isNaviExpanded, boolean isMapNorthToTop, boolean isNavUp) {
        // The skin here is chosen by isNaviExpanded, not by a night-mode flag, and lastViewMode is
        // not updated, so setSkinMode may later skip a change.
        navView.setDisplayMode(DisplayUtils2.getDisplayMode(isMapNorthToTop, isNavUp));
        navView.setSkin(getSkin(isNaviExpanded));
    }

    @Override
    public void setExitMode(int mode) {
        navView.setExitMode(mode);
    }

    @Override
    public int getMapMode() {
        return 0;
    }

    @Override
    public void onRouteChanged(String routeId, int routeIndex) {
    }

    @Override
    public void setSpeedVisible(boolean isSpeedVisible) {
    }

    @Override
    public void onStatusChanged(boolean degradePassUpdate, int degradeTimeWait, String connectStatus) {
    }

    @Override
    public void onMapMoved() {
    }

    @Override
    public void onRecalculate() {
    }

    @Override
    public void onTrafficClick() {

    }

    @Override
    public void onSpeechText(String text) {
    }


    @Override
    public void onReset() {
        navView.onReset();
    }

    @Override
    public void onFinishNav() {
    }

    @Override
    public void onNavEndShow() {

    }

    @Override
    public void onRouteSwitch() {

    }

    @Override
    public void addView(View childView) {
        navView.addView(childView);
    }

    @Override
    public void setExpanded(boolean expanded) {
        navView.setExpanded(expanded);
    }

    @Override
    public boolean isExpanded() {
        return navView.isExpanded();
    }

    @Override
    public void onEnter() {
        navView.onEnter();
    }

    @Override
    public void setEntered(boolean entered) {
        navView.setEntered(entered);
    }

    @Override
    public boolean isEntered() {
        return navView.isEntered();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        navView.setFullScreen(fullScreen);
    }

    @Override
    public void setSpeed(int speed) {
        navView.setSpeed(speed);
    }

    @Override
    public void setBlinkingWithModeAndFlag(boolean isNavi, int roadType, boolean flag) {
        navView.setBlinkingWithModeAndFlag(isNavi, roadType, flag);
    }

    @Override
    public void setView(DiDiNavigationContract.NavigationPresenter.ViewListener viewListener) {
        // This overload only registers a click listener. It does not set the inherited view
        // contract, so methods that read the contract still see null.
        navView.setNavigationClickListener(viewListener);
    }

    @Override
    public void show() {
        // show and hide toggle the whole view, not just the card.
        navView.setViewVisible(true);
    }

    @Override
    public void hide() {
        navView.setViewVisible(false);
    }

    @Override
    public void destroy() {
        // destroy and release end in the same navView.release call.
        navView.release();
    }

    @Override
    public boolean isNavViewReady() {
        // Same check as isLayoutReady.
        return navView.isLayoutReady();
    }

    @Override
    public void showText(String text) {
        navView.showText(text);
    }

    @Override
    public void setBigmodeTopMargin(int topMargin) {
        navView.setBigmodeTopMargin(topMargin);
    }

    @Override
    public void animateScale(int scaleType, int scale, float duration) {
        navView.animateScale(scaleType, scale, duration);
    }

    @Override
    public void setDistanceTotalLeft(int minutes, int distance, int seconds) {
        navView.setDistanceTotalLeft(minutes, distance, seconds);
    }

    @Override
    public void setDirectionText(String directionText) {
        navView.setDirectionText(directionText);
    }

    @Override
    public void showLanePicture(boolean show, LaneInfo info) {
        // A null info hides the lane picture even when show is true. For example, show true with
        // info null gives (false, null).
        navView.showLanePicture(show && info != null, info == null ? null : info.laneBitmap);
    }

    @Override
    public void showLaneLinePicture(int type, LaneInfo info, String routeId) {
        // Visibility here depends only on whether info is non-null.
        navView.showLanePicture(info != null, info == null ? null : info.laneBitmap);
    }

    @Override
    public void showContinueTurnIcon(Bitmap icon, String roadName, String directionText) {
        navView.showContinueTurnIcon(icon, roadName, directionText);
    }

    @Override
    public void setGuideVisible(boolean visible) {
        // Mode -1 is the same value the restore paths pass for the card.
        navView.setNormalCardVisible(visible, -1);
    }

    @Override
    public void refreshView() {
        navView.refreshNavView();
    }

    @Override
    public void resetView() {
        navView.reset();
    }

    @Override
    public View getContentView() {
        return navView.getRealNavigationView();
    }

    @Override
    public boolean isWideScreen() {
        // Reads the current configuration on each call, so the result follows rotation without any
        // cached state.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void hideRouteWindow() {
        navView.setDynamicViewVisible(false, -1);
    }

    @Override
    public void setBigViewVisible(boolean visible) {
        // Only hiding is handled. A true value leaves the big view as it is.
        if (!visible) {
            hideBigView();
        }
    }

    @Override
    public void hideDynamicView() {
        navView.setDynamicViewVisible(false, -1);
    }

    @Override
    public void hideBigView() {
        // Same transition as clearAnimationCallback: no end listener, so no normal-view restore
        // follows.
        navView.changeBigToNormal((AnimationHelper.AnimationEndListener) null);
    }

    @Override
    public void updateNaviState(boolean enabled, boolean nightMode, boolean gotoShown) {
        setNavEnabled(enabled);
        // Goes through setSkinMode, so the skin is reapplied only when nightMode differs from the
        // last value handled there.
        setSkinMode(nightMode);
    }

    private void clearRoadCondition() {
        // Used by the road-condition and hide-card paths before they change card visibility.
        navView.clearRoadCondition();
    }

    public void updateRouteCondition() {
        // Without a view contract this does nothing, since cross visibility comes from the
        // contract.
        if (view != null) {
            boolean crossVisible = view.isCrossVisible();
            // Status text counts only when enableCloseAnim is also set. For example,
            // blinkingEnabled true, dolphinMode false, dynamicViewShown true, statusTextVisible
            // true and enableCloseAnim false push (true, false, true, false, crossVisible).
            navView.setFlags(options.blinkingEnabled, dolphinMode,
                    dynamicViewShown,
                    statusTextVisible && options.enableCloseAnim,
                    crossVisible);
        }
    }
}
