package com.didi.nav.sdk.common.navigation;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.MapTrafficIcon;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavReportUtils;
import com.didi.nav.sdk.common.utils.NavSwitches;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.TTSTextInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.sdk.util.CommonUtils;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {
    private static final String TAG = "DiDiNavigationV2";

    private static final long AUTO_HIDE_DELAY_MS = 12 * 1000L;

    private DiDiNavigationContract.NavigationPresenter navView;

    private DiDiNavigationContract.NavigationContract.TrafficDialogListener bigModeListener;

    private DiDiNavigationContract.NavigationContract.RouteListener closeClickCallback;

    private DiDiNavigationContract.NavigationContract.RouteChangeNaviInnerListener navListener2;

    /** Portrait 3D-offset margin of the navigation line. */
    private final int sceneType;

    protected NavigationAdapter navigationAdapter;

    private BigViewData bigPicture;

    private NavEndData navEndBigPicture;

    private int index;

    private int currentRight;
    private int currentBottom;
    private int currentTop;
    private int currentLeft;
    private int topLineMargin;

    private NavRouteInfo cachedNavigationData = new NavRouteInfo();
    private NavSpeedInfo lastNavSpeedInfo;

    private boolean isTrafficBarShown = false;
    private boolean isAlternateRouteShown = false;

    private boolean trafficEnabled = false;
    private boolean allowTrafficCause = false;

    private boolean inFullNav = false;

    private boolean isNavigating;

    private NaviMissionListener missionListener;

    private TrafficCauseInfo trafficCauseInfo = null;

    private boolean fullAllMode;

    private boolean trafficStateActive = false;
    private int routeChangeCount = 0;
    private String routeId = "";
    private int defaultViewMode = 3;

    private MultiRouteCardStateMachine stateMachine;

    private MultiRouteCardState cardState;

    private boolean isBigMode = false;
    private int mapMode = 1;
    private CountDownTimer autoHideTimer = null;

    private ViewGroup dynamicDepsView = null;
    private ViewGroup bigModeRootView = null;

    private int yawReasonType = -1;
    private long linkId;

    private class RouteSwitchTts {
        TTSTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchTts(TTSTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    "}";
        }
    }

    private void showDynamicWindow(long id, String pic, int dialogType, int subType, int colorType, long time, DynamicRouteListener.TextParam tparam) {
        clearBigView();

        boolean isMultiRoute = false;
        if (navigationAdapter != null) {
            isMultiRoute = !CommonUtils.ListUtils.isEmpty(
                    navigationAdapter.getCurrentRouteId());
        }
        navView.showDynamicWindow(dynamicDepsView, id, pic, dialogType, subType, isTrafficEnabled(), colorType, isTrafficBarShown, isAlternateRouteShown,
                defaultViewMode == 0, time, tparam, isMultiRoute, false);
        if (mapMode != 3) {
            currentBottom = DisplayUtils2.getDimenPx(context, 249);
            NavLog.d(TAG, "showDynmicWindow: currentBottom = " + currentBottom);
        }
        applyViewState(1);
        navView.refreshView();
    }

    private void showRouteSwitchWindow(long id, String sub, String tgt, int roadType, long time) {
        navView.showRouteSwitchWindow(dynamicDepsView, isTrafficEnabled(), id, sub, tgt, roadType, routeId, time);
        if (mapMode == 2) {
            currentBottom = DisplayUtils2.getDimenPx(context, 179);
        }
        applyViewState(1);
        navView.refreshView();
    }

    private void showRoadYawWindow(NavRouteInfo.RouteCounters counter, long time) {
        if (mapMode == 2) {
            currentBottom = DisplayUtils2.getDimenPx(context, 148);
        }
        NavLog.d(TAG, "handleRoadYaw currentBottom:" + currentBottom);
        applyViewState(2);
        if (cardState != null) {
            cardState.hideCard();
        }
        ViewGroup parent = dynamicDepsView;
        boolean bigMode = isPanelReady();
        if (bigMode) {
            parent = bigModeRootView;
        }
        int defaultTopMargin = DisplayUtils2.getDimenPx(context, 180);
        int topMargin = getTopMargin();
        // the yaw window uses at least the default top margin
        if (topMargin < defaultTopMargin) {
            topMargin = defaultTopMargin;
            currentBottom = defaultTopMargin;
        }
        navView.showRoadYaw(parent, counter, isTrafficEnabled(), defaultViewMode, routeId, getAdapterId(), getAdapterName(), time, bigMode, topMargin);
        if (isCountDownActive()) {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), getBottomPadding(), getLastTopMargin());
        }
    }

    private void showYawReasonView(DriverYawReason driverYawReason) {
        closeCurrentDialog("showYawReasonView");
        if (driverYawReason == null) {
            NavLog.d(TAG, "showYawReasonView, driverYawReason is null");
            return;
        }
        String toastText = driverYawReason.getToastText();
        String extraData = driverYawReason.getExtraData();
        NavLog.d(TAG, "showYawReasonView, toastText = " + toastText + ", extraData = " + extraData);
        NavLog.d(TAG, "showYawReasonView, navDialogWindowManager allow = " + cardState.isDialogWindowAllowed()
                + ", navStatusManager allow = " + stateMachine.isNavStatusAllowed()
                + ", Apollo = " + NavSwitches.isYawReasonEnabled()
                + ", isFullAllMode = " + fullAllMode);
        if (cardState.isDialogWindowAllowed()
                && stateMachine.isNavStatusAllowed()
                && NavSwitches.isYawReasonEnabled()
                && !fullAllMode
                && !TextUtils.isEmpty(extraData)) {
            try {
                JSONObject json = new JSONObject(extraData);
                linkId = json.getLong("LinkId");
                yawReasonType = json.getInt("YawReasonType");
                ViewGroup parent = dynamicDepsView;
                boolean bigMode = isPanelReady();
                if (bigMode) {
                    parent = bigModeRootView;
                }
                navView.showYawReason(parent, isTrafficEnabled(), yawReasonType, routeId, getAdapterId(), linkId, extraData, toastText, bigMode);
            } catch (JSONException e) {
                NavLog.d(TAG, "mapCustomConfig exception:" + e);
            }
        }
    }

    private void closeCurrentDialog(String name) {
        if (navView == null) {
            return;
        }
        if (navView.isWindowShowing(name)) {
            NavReportUtils.reportYawReason(yawReasonType, routeId, getAdapterId(), linkId, 6);
        }
    }

    private void showNavEnd(Drawable drawable, String source) {
        NavLog.d(TAG, "showNavEnd:" + drawable + ", source:" + source);
        closeCurrentDialog("showNavEnd");
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        cardState.hideCard();
        stateMachine.updateState(6, "showNavEnd");
        navView.setNavEndData(navEndBigPicture);
        BigViewProgressData progress = new BigViewProgressData();
        progress.progress = navigationAdapter.getNavProgress();
        progress.source = source;
        navView.showNavEndBigPicture(progress);

        clearRouteState(true, source);
    }

    private void clearRouteState(boolean isShow, String source) {
        if (navView.getNavEndCard() != null) {
            navView.getNavEndCard().setNavEndVisible(isShow);
        }
        if (isShow) {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), getBottomPadding(), currentBottom);
            refreshViewMode(2, false, false);
        } else {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
        }
        applyMapAreaShrink(isShow);
        recordSource(source);
    }

    private void applyMapAreaShrink(boolean isShow) {
        float mapAreaShrinkPercent = 1.0f;
        if (isShow && !isCountDownActive()) {
            int normalPlateHeight = navView.getContentView().getHeight() - topLineMargin - sceneType;
            int bigPlateHeight = navView.getContentView().getHeight() - getBottomPadding() - sceneType;
            mapAreaShrinkPercent = (bigPlateHeight * 1.0f) / normalPlateHeight;
            NavLog.d(TAG, "getHeight():" + navView.getContentView().getHeight() +
                            ", topLineMargin:" + topLineMargin +
                            ", getBigmodeTopMargin():" + getBottomPadding() +
                            ", NAVIGATION_LINE_MARGIN_3DOFFSET_Portrait:" + sceneType +
                            ", normalHeight:" + normalPlateHeight +
                            ", bigHeight:" + bigPlateHeight +
                            ", mapAreaHeightShrinkPercent:" + mapAreaShrinkPercent
                    );
        }
        navigationAdapter.setMapAreaShrink(isShow, mapAreaShrinkPercent);
    }

    private int getAvoidEventCode(String eventIdStr) {
        NavLog.d(TAG, "getEventType eventIdStr=" + eventIdStr);
        long eventId = -1;
        if (!TextUtils.isEmpty(eventIdStr) && navigationAdapter != null) {
            try {
                eventId = Long.parseLong(eventIdStr);
            } catch (Exception e) {
                NavLog.w(TAG, "getEventType parse eventIdStr err e = " + e);
            }
            List<TrafficEventRoutePoint> trafficEventRoutePoints = navigationAdapter.getTrafficEventPoints(eventId);
            if (trafficEventRoutePoints != null && trafficEventRoutePoints.size() > 0) {
                int eventType = trafficEventRoutePoints.get(0).mType;
                NavLog.d(TAG, "getEventType eventType=" + eventType);
                return eventType;
            }
        }
        return -1;
    }

    @Override
    public void setIsAllowNaviOverspeedAnim(boolean allow) {
        NavLog.d(TAG, "DiDiNavigationV2: setIsAllowNaviOverspeedAnim (" + allow + ")");
        if (navView != null) {
            navView.setOverspeedAnimEnabled(allow);
        }
    }

    @Override
    public void setIsAllowTrafficCause(boolean isAllow) {
        NavLog.d(TAG, "DiDiNavigationV2: setIsAllowTrafficCause (" + isAllow + ")");
        allowTrafficCause = isAllow;
    }

    public NavRouteInfo getCachedNavigationData() {
        NavLog.d(TAG, "DiDiNavigationV2: getCachedNavigationData ()");
        return cachedNavigationData;
    }

    @Override
    public NavSpeedInfo getLastNavSpeedInfo() {
        NavLog.d(TAG, "DiDiNavigationV2: getLastNavSpeedinfo ()");
        return lastNavSpeedInfo;
    }

    private boolean isNeedEffectNavEnd(String source) {
        String tag = "isNeedEffectNavEnd, source:" + source + ",";
        if (navView == null
                || navigationAdapter == null) {
            NavLog.w(TAG, tag + "false:navView == null || navigation == null");
            return false;
        }
        if (!cardState.hasWindow()) {
            NavLog.w(TAG, tag + "false, has window");
            return false;
        }
        if (!stateMachine.isChangeToNavEndAllowed()) {
            NavLog.w(TAG, tag + "false, not allowChangeToNavEnd");
            return false;
        }
        if (!isInFullNav2()) {
            NavLog.w(TAG, tag + "false:!isInFullNav()");
            return false;
        }
        return true;
    }

    /**
     * Shows the navigation end view when the current state allows it.
     *
     * @param source identifies the caller
     * @return whether the navigation end view was shown
     */
    @Override
    public boolean checkNeedShowNavEndOnBack(String source) {
        String tag = "checkNeedShowNavEndOnBack, source:" + source + ", ";
        if (navEndBigPicture == null) {
            NavLog.w(TAG, tag + "Drawable == null return");
            return false;
        }
        if (stateMachine.isNavEnd()) {
            NavLog.w(TAG, tag + "isNavEnd return");
            return false;
        }

        if (!isNeedEffectNavEnd(source)) {
            NavLog.w(TAG, tag + "!isNeedEffectNavEnd return");
            return false;
        }
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        cardState.hideCard();
        showNavEnd(navEndBigPicture.getDrawable(), "checkNeedShowNavEndOnBack");
        return true;
    }

    @Override
    public void onClickTrafficIconOnTrafficbar(MapTrafficIcon event) {
        NavLog.d(TAG, "DiDiNavigationV2: onClickTrafficIconOnTrafficbar (" + event + ")");
        if (stateMachine.isTrafficShowing()) {
            hideTrafficInfo();
            resetTrafficState(false);
        }
        if (bigModeListener != null) {
            bigModeListener.onTrafficIconClick(event);
        }
    }

}
