package com.didi.nav.sdk.common.navigation;

import android.content.Context;
import android.os.CountDownTimer;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.utils.DensityUtils;
import com.didi.nav.sdk.common.utils.NavDataUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavPageUtils;
import com.didi.nav.sdk.common.utils.NavStatistics;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {

    public static final int SECOND_MODE = 2;
    protected NavigationAdapter navigationAdapter;
    private DiDiNavigationContract.NavigationPresenter navView;
    private boolean enabled = true;
    private TrafficCauseInfo trafficCauseInfo = null;

    private NavDataUtils navDataUtils;

    private NavPageUtils layoutHelper;
    private final int cardWidthPx;
    private final int cardHeightPx;
    private final int cardMarginPx;

    private int lastLeftPadding;
    private int bridgeParallelRoad;

    private boolean isBigMode = false;
    private boolean avoidJamFlag = false;
    private BigViewData bigPicture;
    private DynamicRouteListener.RouteSimpleInfo routeSimpleInfo;
    private NavSpeedInfo lastNavSpeedInfo;
    private boolean isNavigating;
    private NavRouteInfo cachedNavigationData = new NavRouteInfo();

    private CountDownTimer autoHideTimer = null;
    private boolean inFullNav = false;
    private DiDiNavigationContract.NavigationContract.RouteListener closeClickCallback;// 关闭按钮的回调
    private DiDiNavigationContract.NavigationContract.EtaEdaInfoCallback etaEdaCallback;

    private DiDiNavigationContract.NavigationContract.NavCloseCallback arriveListener;
    private NavTouchToCloseView.CloseStatusListener touchCloseListener;
    private DiDiNavigationContract.NavigationContract.NavTtsCallback messageCallback;// 播报

    private int index;

    private NaviPoi naviPoi;

    private StringBuilder speedLog = new StringBuilder();
    private String defaultSpeed = "-103";
    private StringBuilder distanceLog = new StringBuilder();
    private int defaultCode = -101;
    private String defaultDistance = "-102";

    // 导航请求是否进行中
    public boolean navRequestLoading = false;

    private MultiRouteCardStateMachine stateMachine;
    private MultiRouteCardState assistState;

    // 导航播报tts
    private class RouteSwitchOrAvoidJamTts {

        TtsTextInfo ttsTextInfo;

        long savedTime;

        public RouteSwitchOrAvoidJamTts(TtsTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" + "ttsTextInfo=" + ttsTextInfo + ", savedTime=" + savedTime + '}';
        }
    }

    public DiDiNavigationPresenter(Context context, DidiMap map, NavigationParams params) {
        this(context, map, params, new NavPageUtils(context, map));
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: DiDiNavigationV2 (" + context + "," + map + "," + params + ")");
    }

    public DiDiNavigationPresenter(Context context, DidiMap map, NavigationParams params, NavPageUtils layoutHelper) {
        super(context);

        navigationAdapter = new NavigationAdapter(context, map, params);
        navDataUtils = new NavDataUtils(context);
        this.layoutHelper = layoutHelper;

        cardWidthPx = DensityUtils.dipToPx(context, 73.97959f);
        cardHeightPx = DensityUtils.dipToPx(context, 86.734695f);
        cardMarginPx = DensityUtils.dipToPx(context, 12.755102f);

        stateMachine = new MultiRouteCardStateMachine();
        assistState = new MultiRouteCardState();
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: DiDiNavigationV2 (" + context + "," + map + "," + params + ","
            + layoutHelper + ")");
    }

    @Override
    public boolean isNavigationRequestLoading() {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: getNavigationRequestLoadingStatus ()");
        return navRequestLoading;
    }

    public void clearData(boolean isRestore) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: clearData (" + isRestore + ")");
        if (isRestore) {
            bigPicture = null;
        }
        lastNavSpeedInfo = null;
        defaultCode = -101;
        defaultDistance = "-102";
        defaultSpeed = "-103";
        if (speedLog != null && speedLog.length() > 0) {
            NavLog.log("DiDiNavigationV2", "onShowSpeedIcon speed:" + speedLog.toString());
            speedLog.delete(0, speedLog.length());
        }
        if (distanceLog != null && distanceLog.length() > 0) {
            NavLog.log("DiDiNavigationV2", "onSetDistanceToNextEvent distance " + distanceLog.toString());
            distanceLog.delete(0, distanceLog.length());
        }

        if (stateMachine.hasLeftCard()) {
            hideBigPicture(isRestore, "clearData");
        }

        if (stateMachine.hasRightCard()) {
            hideNavEndBigPicture(isRestore, "clearData");
        }

    }

    private void startAutoHideTimer(long millis) {
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
        }
        autoHideTimer = null;

        autoHideTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (navigationAdapter != null && isInFullNavMode()) {
                    notifyCloseCallback(SECOND_MODE);
                }

            }
        }.start();
    }

    @Override
    public void onMapOperation(boolean gestureOperation) {
        if (isNavigating && gestureOperation && stateMachine.hasLeftCard()) {
            hideBigPicture(false, "onMapOperation-MOVR");
            NavStatistics.record("9");
        }

        if (isNavigating && gestureOperation && stateMachine.hasRightCard()) {
            hideNavEndBigPicture(false, "onMapOperation-MOVR");
        }

        if (isNavigating && gestureOperation) {
            if (navView != null) {
                navView.setVisible(true);
                navView.setExpanded(true);
            }
        }
        if (isCountDownActive() && gestureOperation && autoHideTimer != null) {
            NavLog.log("DiDiNavigationV2", "remove timer for onMapOperation");
            autoHideTimer.cancel();
            autoHideTimer = null;
        }
        if (isNavigating && gestureOperation && avoidJamFlag && navListener != null) {
            if (isInFullNavMode()) {
                restoreLastState();
            }

        }
    }

    @Override
    public void setGuidelineDest(LatLng destPosition) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setGuidelineDest (" + destPosition + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setGuidelineDest(destPosition);
    }

    @Override
    public boolean isGuidelineDestSet() {
        if (navigationAdapter == null) {
            return false;
        }
        return navigationAdapter.isGuidelineDestSet();
    }

    @Override
    public void setNavTtsCallback(DiDiNavigationContract.NavigationContract.NavTtsCallback callback) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setNavTtsCallback (" + callback + ")");
        messageCallback = callback;
    }

    @Override
    public void setNavCloseCallback(DiDiNavigationContract.NavigationContract.NavCloseCallback callback) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setNavCloseCallback (" + callback + ")");
        arriveListener = callback;
    }

    @Override
    public void setTouchCloseListener(NavTouchToCloseView.CloseStatusListener touchCloseListener) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setTouchToCloseStatusChangedListener (" + touchCloseListener + ")");
        this.touchCloseListener = touchCloseListener;
    }

    @Override
    public void setEtaEdaInfoCallback(DiDiNavigationContract.NavigationContract.EtaEdaInfoCallback callback) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setEtaEdaInfoCallback (" + callback + ")");
        etaEdaCallback = callback;
    }

    @Override
    public void setCloseClickCallBack(DiDiNavigationContract.NavigationContract.RouteListener callBack) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setCloseClickCallBack (" + callBack + ")");
        closeClickCallback = callBack;
    }

    @Override
    public void forcePassNext() {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: forcePassNext ()");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.forcePassNext();
    }

    @Override
    public void sendActionToNg(int action) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: sendActionToNG (" + action + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.sendAction(action);
    }

    private com.didi.navi.outer.navigation.NavigationRequest.StateListener requestStateListener = new com.didi.navi.outer.navigation.NavigationRequest
        .StateListener() {
        @Override
        public void onBegin(NavigationStateWrapper stateWrapper) {
            // 纠偏、换路等请求开始
            NavLog.log("DiDiNavigationV2", "navigationRequestStateListener--onBegin");
            if (stateWrapper != null && navView != null) {
                int scene = stateWrapper.getType();
                boolean isParallelRoad = isNeedEffectOnParallelRoad();
                if (scene == 1 || scene == 2) {
                    if (navView.isNavViewOverlayReady()) {
                        navView.showStateCardAlt(true, 3, isParallelRoad);
                    }
                } else if (scene == 3 || scene == 4) {
                    if (navView.isNavViewReady()) {
                        navView.showStateCard(true, 3, isParallelRoad);
                    }
                }
                navView.refreshView();
                navRequestLoading = true;
            }
        }

        @Override
        public void onFinish(NavigationStateWrapper stateWrapper) {
            NavLog.log("DiDiNavigationV2", "navigationRequestStateListener--onFinish");
            resetLoadingState();
            handleErrorState(stateWrapper);
        }

        @Override
        public void onCancel(NavigationStateWrapper stateWrapper) {
            NavLog.log("DiDiNavigationV2", "navigationRequestStateListener--onCancel");
            resetLoadingState();
            handleCancelState(stateWrapper);
        }

        @Override
        public void onTimeout(NavigationStateWrapper stateWrapper) {
            NavLog.log("DiDiNavigationV2", "navigationRequestStateListener--onTimeout");
            ToastUtils.show(context, "请求超时，稍后再试");
            resetLoadingState();
            handleCancelState(stateWrapper);
        }

        private void handleErrorState(NavigationStateWrapper stateWrapper) {
            if (stateWrapper != null && navView != null) {
                int errorCode = stateWrapper.getErrorCode();
                int scene = stateWrapper.getType();
                if (errorCode != 0) {
                    if (errorCode == 90001) {
                        ToastUtils.show(context, "网络故障，稍后再试");
                    }
                    updateStateByType(scene);
                }
            }
        }

        private void handleCancelState(NavigationStateWrapper stateWrapper) {
            if (stateWrapper != null && navView != null) {
                int scene = stateWrapper.getType();
                updateStateByType(scene);
            }
        }

        private void updateStateByType(int scene) {
            boolean isParallelRoad = isNeedEffectOnParallelRoad();
            if (scene == 1 || scene == 2) {
                if (navView.isNavViewOverlayReady()) {
                    if (bridgeParallelRoad == 1) {
                        navView.showStateCardAlt(true, 1, isParallelRoad);
                    }
                    if (bridgeParallelRoad == 2) {
                        navView.showStateCardAlt(true, 2, isParallelRoad);
                    }
                }
            } else if (scene == 3 || scene == 4) {
                if (navView.isNavViewReady()) {
                    if (lastLeftPadding == 1) {
                        navView.showStateCard(true, 1, isParallelRoad);
                    }
                    if (lastLeftPadding == 2) {
                        navView.showStateCard(true, 2, isParallelRoad);
                    }
                }
            }
        }

        private void resetLoadingState() {
            navRequestLoading = false;
            if (navView != null) {
                navView.resetView();
            }
        }
    };


}
