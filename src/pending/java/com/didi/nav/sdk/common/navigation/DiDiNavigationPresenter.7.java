package com.didi.nav.sdk.common.navigation;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.Projection;
import com.didi.map.outer.model.MapElement;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine;
import com.didi.nav.sdk.common.utils.NavHandler;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.utils.NavStatistics;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;
import java.util.List;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {

    private int index;
    private int baseEdgeTop, topLineMargin, currentBottom;
    private int orderStage;

    private int counter = 0;
    private final int sceneType;
    private String chargeType = "";
    private String illegalParkingSource = "";
    private String traceId = "";
    private String routeId = "";
    private boolean carpoolTrip = false;

    private DiDiNavigationContract.NavigationContract.RouteChangeNaviInnerListener navListener2;
    private NaviMissionListener missionListener;
    private DiDiNavigationContract.NavigationPresenter.ViewListener dialogCallback;
    private NavHandler handler;

    protected NavigationAdapter navigationAdapter;
    private DiDiNavigationContract.NavigationPresenter navView;

    private boolean isBigMode = false;
    private boolean isViewModeLocked = false;
    private boolean autoBackEnabled = true;
    private boolean assistantPauseEnabled;
    private boolean illegalParkingVisible = false;

    private MultiRouteCardStateMachine stateMachine;
    private MultiRouteCardState assistState;

    private TrafficCauseInfo trafficCauseInfo = null;
    private NavEndData navEndBigPicture;
    private BigViewData bigPicture;
    private NavRouteInfo cachedNavigationData = new NavRouteInfo();
    private Projection mapProject;
    
    private ViewGroup dynamicDepsView = null;
    private ViewGroup bigModeRootView = null;

    @Override
    public void updateCarpoolTrip(boolean updateCarpoolTrip) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: updateCarpoolTrip (" + updateCarpoolTrip + ")");
        carpoolTrip = updateCarpoolTrip;
    }

    @Override
    public boolean isInCarpoolTrip() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: isInCarpoolTrip ()");
        return carpoolTrip;
    }

    @Override
    public boolean isDriverDistanceInfoValid() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: isDriverDistanceInfoValid ()");
        if (navigationAdapter != null) {
            return navigationAdapter.isDriverDistanceValid();
        }
        return false;
    }

    @Override
    public List<Integer> getAvoidCircleParams() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: getAvoidCircleParams ()");
        if (navigationAdapter != null) {
            return navigationAdapter.getAvoidCircleList();
        }
        return null;
    }

    @Override
    public DiDiNavigationContract.NavigationPresenter getView() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: getView ()");
        return navView;
    }

    @Override
    public void setUseNavFullViewV2(boolean value) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setUseNavFullViewV2 (" + value + ")");
        isBigMode = value;
    }

    @Override
    public void setUseNavNewQuickBtn(boolean value) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setUseNavNewQuickBtn (" + value + ")");
        isViewModeLocked = value;
    }

    @Override
    public void setUseOperationAutoBack(boolean value) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setUseOperationAutoBack (" + value + ")");
        autoBackEnabled = value;
        navigationAdapter.setAutoBackEnabled(value);
    }

    @Override
    public void setNGVoicePlayMode(int mode) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setNGVoicePlayMode (" + mode + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setVoicePlayMode(mode);
        }
    }

    @Override
    public void setDynamicDependenciesView(ViewGroup dynamicDepsView) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setDynamicDependenciesView (" + dynamicDepsView + ")");
        this.dynamicDepsView = dynamicDepsView;
    }

    @Override
    public void attachViewContainer(ViewGroup viewGroup) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setDynamicDependenciesViewV2 (" + viewGroup + ")");
        this.bigModeRootView = viewGroup;
    }

    @Override
    public void setCurrentNavView(ViewGroup parent, DiDiNavigationContract.NavigationPresenter navView) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setCurrentNavView (" + parent + "," + navView + ")");
        trafficCauseInfo = null;
        if (this.navView != null) {
            NavLogger.d("DiDiNavigationV2", "setCurrentNavView  this.navView not  null remove !");
            this.navView.release();
            parent.removeView(this.navView.getRootView());
        }
        this.navView = navView;
        if (this.navView == null) {
            NavLogger.d("DiDiNavigationV2", "setCurrentNavView  this.navView is null and new!");
            this.navView = new DefaultNavigationView(context, null);
        }
        this.navView.attach();
        if (navListener != null) {
            if (cachedNavigationData.getFacilities() == null) {
                navListener.onNoFacilities();
            } else {
                navListener.onFacilities(cachedNavigationData.getFacilities());
            }
        }
        this.navView.setViewListener(dialogCallback);
        parent.addView(this.navView.getRootView(), new RelativeLayout.LayoutParams(-1, -1));
        this.navView.show();
        this.navView.setPresenter(this);
    }

    @Override
    public void playManualVoice() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: playManualVoice ()");
        if (navigationAdapter == null) {
            return;
        }
        if (navigationAdapter.isVoiceEnabled()) {
            NavStatistics.reportManualVoice(routeId);
        }
    }

    @Override
    public void clickIllegalParkingView() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: clickIllegalParkingView ()");
        illegalParkingVisible = false;
        if (navView != null) {
            navView.hideIllegalParking();
        }
        NavStatistics.reportIllegalParking(routeId, getTraceId(), orderStage, illegalParkingSource, "init");
        illegalParkingSource = "";
    }

    @Override
    public void setProject(Projection projection) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setProject (" + projection + ")");
        this.mapProject = projection;
    }

    @Override
    public void hideBigPicture(boolean isClearCache, String source) {
        NavLogger.d("DiDiNavigationV2", "hideBigPicture, isClearCache:" + isClearCache + ", source:" + source);
        int bigViewType = bigPicture != null ? bigPicture.getBigViewType() : 0;
        if (isClearCache) {
            bigPicture = null;
        }
        if (navView == null) {
            return;
        }
        navView.hideBigView();
        applyBigMode(false, isClearCache, bigViewType);
    }

    @Override
    public void hideNavEndBigPicture(boolean isClearCache, String scene) {
        NavLogger.d("DiDiNavigationV2", "hideNavEndBigPicture, isClearCache:" + isClearCache + ", source:" + scene);
        if (isClearCache) {
            navEndBigPicture = null;
        }
        // reset bigview progress
        BigViewProgressData progressData = new BigViewProgressData();
        progressData.progress = 0.0F;
        progressData.source = "hideNavEndBigPicture";
        navView.setBigViewProgress(progressData);
        if (stateMachine.isBigPictureShowing()) {
            stateMachine.transitionTo(0, "hideNavEndBigPicture-" + scene);
            navView.clearNavEndBigPicture();
            clearRouteState(false, "hideNavEndBigPicture-" + scene);
        }
    }

    @Override
    public void voiceChooseDynamicRoute() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceChooseDynamicRoute ()");
        if (navView != null) {
            navView.onVoiceChooseDynamicRoute();
        }
    }

    @Override
    public void voiceCancelDynamicRoute() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceCancelDynamicRoute ()");
        if (navView != null) {
            navView.onVoiceCancelDynamicRoute();
        }
    }

    @Override
    public void changeDestination(NaviPoi naviPoi, NavigationCallbacks.NavCloseCallback navCloseCallback) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: changeDestination (" + naviPoi + "," + navCloseCallback + ")");
        if (navigationAdapter != null) {
            navigationAdapter.changeDestination(naviPoi, navCloseCallback);
        }
    }

    @Override
    public void zoomAndOverView(List<MapElement> points, int type, int top, int right, int bottom) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: zoomAndOverView (" + points + "," + type + "," + top + "," + right + "," + bottom + ")");
        if (navigationAdapter != null) {
            navigationAdapter.zoomAndOverView(points, type, top, right, bottom);
        }
    }

    @Override
    public void quitModifyDest() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: quitModifyDest ()");
        // 退出修改目的地
        stateMachine.transitionTo(0, "quitModifyDest");
        setMjoEnabled(assistState.isModifyPending());
        if (isCountDownActive()) {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
        }
    }

    @Override
    public boolean voiceEnterModifyDest() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceEnterModifyDest ()");
        if (navView == null || navigationAdapter == null) {
            return false;
        }
        NavLogger.d("DiDiNavigationV2", "voiceEnterModifyDest getCurStateName:" + stateMachine.getCurStateName());
        if (counter == 1 || counter == 3 || counter == 2) {
            // states 1, 2 and 3 do not allow entering modify-destination mode
            return false;
        }
        innerEnterModifyDest();
        return true;
    }

    private void innerEnterModifyDest() {
        setMjoEnabled(false);
        assistState.reset();
        resetModifyDestState();
        setModifyDestReason("innerEnterModifyDest");
        if (stateMachine.isBigPictureShowing()) {
            hideNavEndBigPicture(false, "innerEnterModifyDest");
        }
        if (assistState.hasAssist()) {
            if (TextUtils.equals("charge", chargeType)) {
                voiceCancelFastRoad();
            } else {
                voiceCancelDynamicRoute();
            }
        }
        dismissNaviMissionDialog();
        int state = stateMachine.isDestModifiable() ? 5 : 4;
        stateMachine.transitionTo(state, "innerEnterModifyDest");
        applyBigMode(true, 4, "modify_dest");
        navView.onModifyDestEntered();
    }

    @Override
    public void voiceChooseFastRoad() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceChooseFastRoad ()");
        if (navView != null) {
            navView.onVoiceChooseFastRoad();
        }
    }

    @Override
    public void voiceCancelFastRoad() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceCancelFastRoad ()");
        if (navView != null) {
            navView.onVoiceCancelFastRoad();
        }
    }

    private class RouteSwitchTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchTts(TtsTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    '}';
        }
    }

}
