package com.didi.nav.sdk.common.navigation;

import android.os.Handler;
import android.view.View;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.sdk.assistant.AssistantCallback;
import com.didi.map.sdk.assistant.business.AssistantBusiness;
import com.didi.map.sdk.assistant.ui.VoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.assistant.AssistantInfo;
import com.didi.nav.sdk.common.assistant.AssistantManager;
import com.didi.nav.sdk.common.assistant.VoiceAssistQuitEvent;
import com.didi.nav.sdk.common.model.NavEventInfo;
import com.didi.nav.sdk.common.test.IntHolder;
import com.didi.nav.sdk.common.utils.AssistHelper;
import com.didi.nav.sdk.common.utils.NavHelper;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.RouteStateUtils;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {
    private static final String TAG = "DiDiNavigationV2";
    private View.OnClickListener navQuickSettingClickListener;
    private static final long RESET_DELAY_MS = 12 * 1000L;
    public static final int DEFAULT_MODE = 0;
    public boolean routeChanged = false;
    protected NavigationAdapter navigationAdapter;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private boolean isNorthUp = false;
    private NavEventInfo layoutHelper = new NavEventInfo();
    private DiDiNavigationContract.NavigationPresenter navView;
    private com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine stateMachine;
    private com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState cardState;
    private NavHelper navHelper;
    private int baseEdgeTop;
    private List<DidiMap.ViewBounds> fullScreenViewBounds;
    private int fullScreenFlag;
    private int fullScreenEdgeTop;
    private int fullScreenMarginTop;
    private int fullScreenMarginRight;
    private int fullScreenMarginBottom;
    private List<DidiMap.ViewBounds> bigInfoViewBounds;
    private int adaptiveWidth;
    private int bigInfoMarginTop;
    private int bigInfoMarginRight;
    private int bigInfoMarginBottom;
    private int bigInfoMarginExtra;
    private ArrayList<DiDiNavigationContract.NavigationContract.NavView> navViews;
    private DiDiNavigationContract.NavigationContract.RouteListener closeClickCallback;
    private boolean isNavigating;
    private boolean fullAllMode;
    private int defaultBottom;
    private int currentBottom;
    private int baseTopMargin;
    private String routeId = "";
    private int counter = 0;
    private boolean assistVisible = false;
    private boolean assistActive = false;
    private boolean inFullNav = false;
    private int topLineMargin;
    private int bottomLineMargin;
    private int bottomLineMargin2;
    private boolean isNavCountDownActive = false;
    private int layoutState;
    private int index;
    private AssistHelper handler;
    private Handler uiHandler = new Handler();

    private class RouteSwitchOrAvoidJamTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchOrAvoidJamTts(TtsTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{ttsTextInfo=" + ttsTextInfo + ", savedTime=" + savedTime + "}";
        }
    }

    @Override
    public void onClickVoiceAssistIcon() {
        NavLog.info(TAG, "DiDiNavigationV2: onClickVoiceAssistIcon ()");
        if (!stateMachine.isReady()) {
            return;
        }
        if (AssistantBusiness.getInstance().isPermissionForbidden()) {
            ToastUtils.show(context, R.string.nav_toast_voiceassist_permissionforbiden);
            return;
        }

        AssistantBusiness.getInstance().startListening();
        AssistantManager.getInstance().show(context, true);
    }

    @Override
    public boolean showVoiceAssistCard(String state, boolean playing, AssistantCallback callback, WakeScene sceneId, boolean loading) {
        NavLog.info(TAG, "DiDiNavigationV2: showVoiceAssistCard (" + state + "," + playing + "," + callback + "," + sceneId + "," + loading + ")");
        if (navView == null || navigationAdapter == null) {
            return false;
        }
        NavLog.info(TAG, "onShowVoiceAssistCard getCurStateName:" + stateMachine.getCurStateName() + " navStatus=" + counter);
        if (!stateMachine.isReady()) {
            return false;
        }

        if (stateMachine.isCardShowing()) {
            // 关闭大图态
            hideBigPicture(false, "showVoiceAssistCard");
        }

        if (stateMachine.isRouteCardShowing()) {
            // 关闭非大图态卡片
            hideNavEndBigPicture(false, "showVoiceAssistCard");
        }
        if (counter == 1
                || counter == 3
                || counter == 2) {
            return false;
        }

        applyVoiceAssistMode(true);
        setMjoEnabled(false);
        cardState.reset();
        clearCardState();
        navView.showAssistCard(isAssistActive(), state,
                new AssistantInfo() {
                    @Override
                    public void onStateChanged(VoiceView voiceView, int state) {
                        super.onStateChanged(voiceView, state);
                        DiDiNavigationPresenter.this.queryStatus(state);
                    }
                }, playing, callback, sceneId, loading);
        // 到达不进行自动摇头
        if (!cardState.getDyStatus() && !isDestinationReached()) {
            if (viewMode != NavigationAdapter.ViewMode.FULL_2D) {
                if (isNorthUp) {
                    viewMode = NavigationAdapter.ViewMode.FULL_3D_NORTH;
                    navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
                } else {
                    viewMode = NavigationAdapter.ViewMode.FULL_3D;
                    navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
                }
            }
        } else {
            NavLog.info(TAG, "showVoiceAssistCard not handle Viewmodel for dy=" + cardState.getDyStatus() + " mdest=" + isDestinationReached());
        }
        navView.updateAssistCard();
        if (isCountDownActive()) {
            notifyNavigationEvent(getBottomPadding(),
                    getAdaptiveWidth(), getDefaultWidth(), getLastTopMargin());
        }

        return true;
    }

    @Override
    public void resumeVoiceAssist(String text) {
        NavLog.info(TAG, "DiDiNavigationV2: resumeVoiceAssist (" + text + ")");
        if (!stateMachine.isReady()) {
            NavLog.error(TAG, "resumeVoiceAssist failed for isMJOVisible");
            return;
        }
        if (!cardState.isAllowed()) {
            NavLog.error(TAG, "resumeVoiceAssist failed for not allow");
            return;
        }
        AssistantBusiness.getInstance().playVoice(text);
    }

    @Override
    public void pauseQuitVoiceAssistView() {
        NavLog.info(TAG, "DiDiNavigationV2: pauseQuitVoiceAssistView ()");
        if (navigationAdapter == null || navView == null || !stateMachine.isAvailable()) {
            return;
        }
        applyVoiceAssistMode(false);
        if (isDestinationReached()) {
            setMjoEnabled(false);
        } else {
            setMjoEnabled(cardState.isMjoEnabled());
        }
        navView.refreshAssistView();
        if (!stateMachine.isCardShowing()) {
            handleCardState(2);
        }
    }

    private void queryStatus(int state) {
        if (navigationAdapter == null || navView == null) {
            return;
        }
        applyVoiceAssistMode(false);
        AssistantBusiness.getInstance().setStage(state, context);
        navView.refreshAssistView();
        EventBus.getDefault().post(new VoiceAssistQuitEvent());
        if (!isDestinationReached()) {
            setMjoEnabled(cardState.isMjoEnabled());
            if (isCountDownActive()) {
                notifyNavigationEvent(getBottomPadding(),
                        getAdaptiveWidth(), topLineMargin, currentBottom);
            }
        }
        if (stateMachine.isDismissed() && !isNavigating && !fullAllMode) {
            if (useCrossingCache("onQuitVoiceAssistView")) {
                navView.setAssistCardVisible(true);
            } else if (checkRouteDialog("onQuitVoiceAssistView")) {
                navView.setAssistCardVisible(true);
            }
        }
    }

    @Override
    public void onClickQuickSetting() {
        NavLog.info(TAG, "DiDiNavigationV2: onClickQuickSetting ()");
        if (navQuickSettingClickListener != null) {
            navQuickSettingClickListener.onClick(null);
        }
    }

    @Override
    public void onClickMjoQuitBtn() {
        NavLog.info(TAG, "DiDiNavigationV2: onClickMjoQuitBtn ()");
        if (navView != null && navigationAdapter != null) {
            navigationAdapter.quitMjo();
        }
    }

    @Override
    public void setVoiceAssistEnabled(boolean enabled) {
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.updateSendOffStatus(enabled);
        if (navView != null) {
            navView.setUseNavNewQuickBtn(enabled);
        }
        if (navViews != null) {
            for (NavView navPresenterExtension : navViews) {
                navPresenterExtension.setVisible(enabled);
            }
        }
    }

    @Override
    public void setQuickSettingVisible(boolean visible) {
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setQuickSettingVisible(visible);
    }

    @Override
    public void setLineMargins(int topMargin, int defaultMargin, int bottomMargin, int adaptiveMargin) {
        NavLog.info(TAG, "DiDiNavigationV2: setLineMargins (" + topMargin + "," + defaultMargin + "," + bottomMargin + "," + adaptiveMargin + ")");
        if (navigationAdapter == null) {
            return;
        }
        defaultBottom = defaultMargin;
        bottomLineMargin = bottomMargin;
        topLineMargin = topMargin;
        bottomLineMargin2 = adaptiveMargin;
        currentBottom = defaultMargin;
        NavLog.info(TAG, "setLineMarginBottom currentBottom:" + currentBottom + " , defaultBottom:" + defaultBottom + " topLineMargin=" + topLineMargin);

        notifyNavigationEvent(getBottomPadding(), getAdaptiveWidth(), topLineMargin, currentBottom);
        refreshBounds("setLineMargins");
        baseTopMargin = topMargin;
    }

    @Override
    public void initFullScreenViewBounds(List<DidiMap.ViewBounds> viewBounds, int cardFullMarginFlag, int edgeTop,
                                         int marginTop, int marginRight, int marginBottom) {
        NavLog.info(TAG, "DiDiNavigationV2: initFullScreenViewBounds (" + viewBounds + "," + cardFullMarginFlag + "," + edgeTop + "," + marginTop + "," + marginRight + "," + marginBottom + ")");
        fullScreenViewBounds = viewBounds;
        fullScreenFlag = cardFullMarginFlag;
        fullScreenEdgeTop = edgeTop;
        fullScreenMarginTop = marginTop;
        fullScreenMarginRight = marginRight;
        fullScreenMarginBottom = marginBottom;
        baseEdgeTop = edgeTop;
    }

    @Override
    public void initFullScreenViewBoundsInBigInfo(List<DidiMap.ViewBounds> viewBounds, int cardFullMarginFlag,
                                                  int marginTop, int marginRight, int marginBottom, int marginExtra) {
        NavLog.info(TAG, "DiDiNavigationV2: initFullScreenViewBoundsInBigInfo (" + viewBounds + "," + cardFullMarginFlag + "," + marginTop + "," + marginRight + "," + marginBottom + "," + marginExtra + ")");
        bigInfoViewBounds = viewBounds;
        adaptiveWidth = cardFullMarginFlag;
        bigInfoMarginTop = marginTop;
        bigInfoMarginRight = marginRight;
        bigInfoMarginBottom = marginBottom;
        bigInfoMarginExtra = marginExtra;
    }

    /**
     * 开启导航
     *
     * @param startNavParams 导航参数
     */
    @Override
    public boolean startNav(NavRouteInfo startNavParams) {
        NavLog.info(TAG, "DiDiNavigationV2: startNav (" + startNavParams + ")");
        if (navigationAdapter == null) {
            return false;
        }

        navigationAdapter.setNavListener(navListener);
        navigationAdapter.setSearchCallback(searchCallback);
        navigationAdapter.setArriveCallback(arriveCallback);
        navigationAdapter.setTouchCloseCallback(touchCloseCallback);
        navigationAdapter.setTtsCallback(ttsCallback);
        navigationAdapter.setNavigationRequestStateListener(navigationRequestStateListener);
        navigationAdapter.setNavigationRoute(startNavParams);
        navigationAdapter.setMjoEnabledState(cardState.isMjoEnabled());
        if (startNavParams != null) {
            counter = 0;
            if (isInFullNav2()) {
                navView.setNavStatus(counter);
            } else {
                navView.setNavStatus(counter);
            }
        }
        if (handler == null) {
            handler = new AssistHelper();
        }
        navigationAdapter.setInFullNav(inFullNav);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return true;
    }

    @Override
    public boolean startNavByType(int navState) {
        NavLog.info(TAG, "DiDiNavigationV2: startNav (" + navState + ")");
        counter = navState;
        startNav((NavRouteInfo) null);
        if (navState == 1) {
            RouteStateUtils.clear(routeId);
        }
        return false;
    }

    @Subscribe
    public void navMockEvent(IntHolder event) {
        NavLog.info(TAG, "DiDiNavigationV2: navMockEvent (" + event + ")");
        try {
            handleMockValue(event.value);
        } catch (Exception e) {
            NavLog.error(TAG, "navMockEvent event=" + e);
        }
    }

    @Override
    public void setNavigationModel(NavigationAdapter.ViewMode mode) {
        NavLog.info(TAG, "DiDiNavigationV2: setNavigationModel (" + mode + ")");
        setNavigationModel(mode, true);
    }
}
