package com.didi.nav.sdk.common.navigation;

import android.graphics.PointF;
import android.os.CountDownTimer;
import android.os.Handler;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.TextParam;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.TtsTextInfo;
import java.util.List;

public class DiDiNavigationPresenter extends BaseNavigationView
        implements DiDiNavigationContract.NavigationContract {
    private static final String TAG = "DiDiNavigationV2";

    private static final int MAP_MODE_CAR = 1;
    private static final int MAP_MODE_3D_LANDSCAPE = 3;

    protected NavigationAdapter navigationAdapter;

    private DiDiNavigationContract.NavigationPresenter navView;

    private DiDiNavigationContract.NavigationPresenter.ViewListener dialogCallback;
    private DiDiNavigationContract.NavigationContract.ArrivalListener arriveListener;

    private boolean isNavigating;
    private boolean inFullNav = false;

    private Handler handler = new Handler();
    private String curRoadName = "";
    private int lastIndex = -1;

    private CountDownTimer autoHideTimer = null;
    private boolean autoSetNaviMode = false;
    private MultiRouteCardState multiRouteCardState;
    private MultiRouteCardStateMachine stateMachine;
    private RouteSwitchTts routeSwitchTts;

    private int defaultViewMode = MAP_MODE_3D_LANDSCAPE;
    private DiDiNavigationContract.NavigationContract.RouteChangeListener routeChangeListener;
    private boolean isCarpool;
    private DiDiNavigationContract.NavigationContract.TrafficDialogListener bigModeListener;
    private NaviMissionListener missionListener;
    private DynamicRouteListener.RouteSimpleInfo routeSimpleInfo;
    private int currentBottom;
    private int baseTopMargin;
    private int baseEdgeTop;
    private int topLineMargin;
    private int currentRouteIndex2;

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

    private boolean isBigMode = false;
    private boolean isPaused = false;

    private void showBigView(String s, BigViewData bigViewData, int befisv) {
        NavLog.i(TAG, "showBigView" + ", s:" + s + ", :" + bigViewData + ", befisv:" + befisv);
        logState("showBigView " + s);
        if (bigModeListener != null) {
            bigModeListener.onBigModeChanged(true);
        }

        if (missionListener != null) {
            missionListener.needHideMission();
        }

        if (stateMachine.isNavEnd()) {
            hideNavEndBigPicture(false, "showBigView");
        }

        multiRouteCardState.dismiss();
        if (0 != befisv) {
            if (navigationAdapter != null) {
                navigationAdapter.setBigViewState(true, 2 == befisv);
            }
        }

        if (bigViewData.isBigView()) {
            if (navigationAdapter != null) {
                navigationAdapter.setBigViewMode(2 == bigViewData.getBigViewType());
            }
        }

        navView.showBigView(bigViewData);
        navView.setBigViewVisible(bigViewData.isBigView());
        applyBigMode(true, false, befisv);
        navView.onBigViewShown();
        BigViewProgressData progressData = new BigViewProgressData();
        progressData.progress = navigationAdapter.getBigViewProgress();
        progressData.source = s;
        navView.updateBigViewProgress(progressData);
    }

    @Override
    public void setAccidentDialogState(long id, boolean show) {
        NavLog.i(TAG, "DiDiNavigationV2: setAccidentDialogState (" + id + "," + show + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setAccidentDialogState(id, show);
        }
    }

    @Override
    public void setTrafficDialogState(long id, boolean show) {
        NavLog.i(TAG, "DiDiNavigationV2: setTrafficDialogState (" + id + "," + show + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficDialogState(id, show);
        }
    }

    @Override
    public boolean allowShowEventReportWindow(boolean type) {
        NavLog.i(TAG, "DiDiNavigationV2: allowShowEventReportWindow (" + type + ")");
        return multiRouteCardState.canShowEventReport(type) && stateMachine.canShowEventReport(type);
    }

    @Override
    public void setMp3PkgDirName(String mp3PkgDirName) {
        NavLog.i(TAG, "DiDiNavigationV2: setMp3PkgDirName (" + mp3PkgDirName + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setMp3PkgDirName(mp3PkgDirName);
        }
    }

    @Override
    public void setAutoSetNaviMode(boolean autoSet) {
        NavLog.i(TAG, "DiDiNavigationV2: setAutoSetNaviMode (" + autoSet + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setAutoSetNaviMode(autoSet);
        }
        if (!autoSet && autoHideTimer != null) {
            autoHideTimer.cancel();
            autoHideTimer = null;
        }
    }

    @Override
    public void setCurRoadNameVisible(boolean visible) {
        NavLog.i(TAG, "DiDiNavigationV2: setCurRoadNameVisible (" + visible + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setCurRoadNameVisible(visible);
        }
    }

    private int mapMode = MAP_MODE_CAR;

    @Override
    public int getCurNavViewType() {
        return mapMode;
    }

    @Override
    public void setCurNavViewType(int mapViewMode) {
        NavLog.i(TAG, "DiDiNavigationV2: setCurNavViewType (" + mapViewMode + ")");
        mapMode = mapViewMode;
        stateMachine.setLandscape(isCountDownActive());
    }

    @Override
    public boolean isCountDownActive() {
        return mapMode == MAP_MODE_3D_LANDSCAPE;
    }

    @Override
    public boolean isOperating() {
        NavLog.i(TAG, "DiDiNavigationV2: isOperation ()");
        return isNavigating;
    }

    @Override
    public void onDialogShow(boolean show, int height, String dest) {
        NavLog.i(TAG, "DiDiNavigationV2: onDialogShow (" + show + "," + height + "," + dest + ")");
        if (!isCountDownActive()) {
            return;
        }

        if (multiRouteCardState.isDynamicRouteShowing() || multiRouteCardState.isRoadYawShowing()) {
            NavLog.i(TAG, "onDialogShow, ret, cause, dyn:" + multiRouteCardState.isDynamicRouteShowing() + ", roadyaw:" + multiRouteCardState.isRoadYawShowing());
            return;
        }

        if (navView != null) {
            navView.onDialogShow(show, height, dest);
        }
        if (show) {
            setLineMargins(getAdaptiveWidth(), getDefaultWidth(), getBottomPadding(), getLastTopMargin());
        } else {
            setLineMargins(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
        }
    }

    @Override
    public void setLandScapeView(boolean landScape) {
        NavLog.i(TAG, "DiDiNavigationV2: setLandScapeView (" + landScape + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setLandScapeView(landScape);
        }
    }

    @Override
    public String getCurRoadName() {
        NavLog.i(TAG, "DiDiNavigationV2: getCurRoadName ()");
        return curRoadName;
    }

    @Override
    public void setTrafficGuideBar(double mileage, PointF firstPixelPoint, PointF endPixelPoint, double headAngle) {
        NavLog.i(TAG, "DiDiNavigationV2: setTrafficGuideBarn (" + mileage + "," + firstPixelPoint + "," + endPixelPoint + "," + headAngle + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficGuideBar(mileage, firstPixelPoint, endPixelPoint, headAngle);
        }
    }

    @Override
    public void setTrafficGuideIconState(boolean show) {
        NavLog.i(TAG, "DiDiNavigationV2: setTrafficGuideIconState (" + show + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficGuideIconState(show);
        }
    }

    @Override
    public NavigationCallbacks.TrafficInfo getTrafficInfo() {
        NavLog.i(TAG, "DiDiNavigationV2: getTrafficInfo ()");
        if (navigationAdapter != null) {
            return navigationAdapter.getTrafficInfo();
        }
        return null;
    }

    @Override
    public boolean changeBetterRoute() {
        NavLog.i(TAG, "DiDiNavigationV2: changeBetterRoute ()");
        if (navigationAdapter != null) {
            return navigationAdapter.changeBetterRoute();
        }
        return false;
    }

    @Override
    public List<TrafficEventRoutePoint> findTrafficDataByEventId(long l) {
        NavLog.i(TAG, "DiDiNavigationV2: findTrafficDataByEventId (" + l + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.findTrafficDataByEventId(l);
        }
        return null;
    }

    @Override
    public boolean isDestinationReached() {
        return stateMachine.isDestinationReached();
    }

    private boolean hasPanelOffset;
    private final int landscapeLaneOffset;
    private final int portraitLaneOffset;
    private final int portraitOffset;

    private void reset3DOffset(String str) {
        int top = 0;
        if (isCountDownActive()) {// 横屏
            if (hasPanelOffset) {
                top = landscapeLaneOffset;
            }
        } else {//竖屏
            if (stateMachine.isBigMode()
                    || stateMachine.isNavEnd()) {
                if (isBigMode) {
                    top = 40;
                } else {
                    top = 20;
                }
            } else {
                if (hasPanelOffset) {
                    top = portraitLaneOffset;
                } else {
                    top = portraitOffset;
                }
            }
        }
        NavLog.i(TAG, "reset3DOffset v2, s:" + str + ", top:" + top + ", isLandscape:" + isCountDownActive() + ", isLaneShowing:" + hasPanelOffset + ", isBigMode:" + stateMachine.isBigMode() + ", isNavEnd:" + stateMachine.isNavEnd());
        navigationAdapter.set3DOffset(0, 0, top, 0);
    }

    private TextParam buildRouteData(TtsTextInfo info) {
        return new TextParam(info.text, info.type, info.priority, info.eventId, info.distance, info
                .startTime, info.endTime, info.source, info.level, info.extraType, info.flags, info.segmentId + "");
    }

    @Override
    public void hideDynamicView() {
        NavLog.i(TAG, "DiDiNavigationV2: hideDynamicView ()");
        if (navView != null) {
            navView.hideDynamicView();
        }
    }
}
