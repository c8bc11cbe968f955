package com.didi.nav.sdk.common.navigation;

import com.didi.map.core.element.MapElement;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.utils.ClickTrackUtil;
import com.didi.nav.sdk.common.utils.LayoutHelper;
import com.didi.nav.sdk.common.utils.NavDataUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.ProjectManager;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.StartMarkerInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;
import java.util.List;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {
    private static final String TAG = "DiDiNavigationV2";
    private static final long TIMEOUT_MILLIS = 12000L;
    private DynamicRouteListener.TextParam textParam;
    private DiDiNavigationContract.NavigationPresenter navView;
    protected NavigationAdapter navigationAdapter;
    private DiDiNavigationContract.NavigationPresenter.ClickListener dialogCallback;
    private NavigationTrafficResult trafficResult;
    private boolean fastNaviEnabled;
    private boolean isGotoShown;
    private int lastLeftPadding;
    private int bridgeParallelRoad;
    private float mapScale;
    private boolean isCarpool;
    private DiDiNavigationContract.NavigationContract.OffRouteListener offRouteCallback;
    private DiDiNavigationContract.NavigationContract.NavigationInfoListener gpsListener;
    private DiDiNavigationContract.NavigationContract.AmapUploaderListener amapUploaderListener;
    private DiDiNavigationContract.NavigationContract.ZoomToBestParamsGetter zoomToBestParamsGetter;
    private DiDiNavigationContract.NavigationContract.TrafficDialogListener bigModeListener;
    private DiDiNavigationContract.NavigationContract.EtaEdaInfoCallback etaEdaCallback;
    private DiDiNavigationContract.NavigationContract.RouteListener closeClickCallback;
    private DiDiNavigationContract.NavigationContract.MapOperationCallback mapOperationCallback;
    private List<MapElement> mapLines;
    private boolean enabled = false;
    private NavDataUtils navDataUtils;
    private RouteSwitchTts routeSwitchTts;
    private String keepTrafficEventTag = "";
    private boolean inFullNav = false;
    private int currentRouteIndex = 0;
    private int viewMode = 3;
    private int currentRouteIndex2;
    private LayoutHelper layoutHelper;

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

    @Override
    public String getFirstVoiceContent() {
        NavLog.i(TAG, "DiDiNavigationV2: getFirstVoiceContent ()");
        return this.navigationAdapter.getFirstVoiceContent();
    }

    @Override
    public int getMainSideParallelRoad() {
        NavLog.i(TAG, "DiDiNavigationV2: getMainSideParallelRoad ()");
        return this.lastLeftPadding;
    }

    @Override
    public int getBridgeParallelRoad() {
        NavLog.i(TAG, "DiDiNavigationV2: getBridgeParallelRoad ()");
        return bridgeParallelRoad;
    }

    @Override
    public void setOffRouteListener(DiDiNavigationContract.NavigationContract.OffRouteListener offRouteListener) {
        DiDiNavigationContract.NavigationContract.OffRouteListener offRouteListener2 =
                offRouteListener;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setOffRouteListener (").append(offRouteListener2).append(")").toString());
        this.offRouteCallback = offRouteListener2;
    }


    @Override
    public void setNavigationInfoListener(DiDiNavigationContract.NavigationContract.NavigationInfoListener navigationInfoListener) {
        DiDiNavigationContract.NavigationContract.NavigationInfoListener navigationInfoListener2 =
                navigationInfoListener;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setNavigationInfoListener (").append(navigationInfoListener2).append(")").toString());
        this.gpsListener = navigationInfoListener2;
    }

    @Override
    public void buildRouteData(DiDiNavigationContract.NavigationContract.AmapUploaderListener amapUploaderListener) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setUseForAmapUploaderListener (").append(amapUploaderListener).append(")").toString());
        this.amapUploaderListener = amapUploaderListener;
    }

    @Override
    public void setKeepTrafficEvent(boolean z) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setKeepTrafficEvent (").append(z).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setKeepTrafficEvent(z);
        }
    }

    @Override
    public void setIsCarpool(boolean z) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setIsCarpool (").append(z).append(")").toString());
        this.isCarpool = z;
    }

    @Override
    public void setZoomToBestParamsGetter(DiDiNavigationContract.NavigationContract.ZoomToBestParamsGetter zoomToBestParamsGetter2) {
        DiDiNavigationContract.NavigationContract.ZoomToBestParamsGetter zoomToBestParamsGetter3 =
                zoomToBestParamsGetter2;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setZoomToBestParamsGetter (").append(zoomToBestParamsGetter3).append(")").toString());
        this.zoomToBestParamsGetter = zoomToBestParamsGetter3;
    }

    @Override
    public void setNavigationClickListener(DiDiNavigationContract.NavigationPresenter.ClickListener clickListener) {
        DiDiNavigationContract.NavigationPresenter.ClickListener clickListener2 =
                clickListener;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setNavigationClickListener (").append(clickListener2).append(")").toString());
        this.dialogCallback = clickListener2;
        if (this.navView != null) {
            this.navView.setNavigationClickListener(clickListener2);
        }
    }

    @Override
    public void setLocalNavigationListener(DiDiNavigationContract.NavigationContract.TrafficDialogListener trafficDialogListener) {
        DiDiNavigationContract.NavigationContract.TrafficDialogListener trafficDialogListener2 =
                trafficDialogListener;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setLocalNavigationListener (").append(trafficDialogListener2).append(")").toString());
        this.bigModeListener = trafficDialogListener2;
    }

    @Override
    public void setSafeNotifyJsonData(String str) {
        String str2 = str;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setSafeNotifyJsonData (").append(str2).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setSafeNotifyJsonData(str2);
        }
    }

    @Override
    public boolean toggleNaviMode() {
        NavLog.i(TAG, "DiDiNavigationV2: onClickNaviModeChange ()");
        onNaviModeChanged(!this.fastNaviEnabled);
        if (this.fastNaviEnabled) {
            refreshRoute(3);
        } else {
            refreshRoute(2);
        }
        ClickTrackUtil.trackClick(NavConfig.getInstance().getDefaultMode(), this.fastNaviEnabled ? "fast" : "normal", isInFullNav2() ? "navi" : "light", getRouteStatus());
        return this.fastNaviEnabled;
    }

    @Override
    public void initFastNavi(boolean z) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: initFastNavi (").append(z).append(")").toString());
        this.fastNaviEnabled = z;
    }

    @Override
    public boolean isFastNavi() {
        return this.fastNaviEnabled;
    }

    @Override
    public void onNaviModeChanged(boolean z) {
        boolean z2 = z;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: onNaviModeChanged (").append(z2).append(")").toString());
        if (this.navigationAdapter != null) {
            if (z2) {
                this.navigationAdapter.setNaviScene(1);
            } else {
                this.navigationAdapter.setNaviScene(0);
            }
        }
        boolean z3 = z2 != this.fastNaviEnabled;
        this.fastNaviEnabled = z2;
        ProjectManager.getInstance(this.context).setNavMode(z2);
        if (this.navView != null) {
            SkinManager.getInstance().setNightMode(z2);
            NightSkin.getInstance().setNightMode(z2);
            this.navView.updateNaviState(isEnabled(), z2, this.isGotoShown);
        }
        if (z3) {
            hideNavEndBigPicture(true, new StringBuffer().append("onNaviModeChanged-isFastNavi:").append(z2).toString());
        }
    }

    @Override
    public void setUseAverageSpeed(boolean z) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setUseAverageSpeed (").append(z).append(")").toString());
        if (this.navView != null) {
            this.navView.setUseAverageSpeed(z);
        }
    }

    @Override
    public void refreshRoute(int i) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: refreshRoute (").append(i).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.refreshRoute(i);
            hideNavEndBigPicture(true, new StringBuffer().append("refreshRoute-").append(i).toString());
        }
    }

    @Override
    public void refreshRoute(int i, NavigationCallbacks.RefreshCallback refreshCallback) {
        int i2 = i;
        NavigationCallbacks.RefreshCallback refreshCallback2 = refreshCallback;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: refreshRoute (").append(i2).append(",").append(refreshCallback2).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.refreshRoute(i2, refreshCallback2);
        }
    }

    @Override
    public void rejectChargeRoute() {
        NavLog.i(TAG, "DiDiNavigationV2: rejectChargeRoute ()");
        if (this.navigationAdapter != null) {
            this.navigationAdapter.rejectChargeRoute();
        }
    }

    @Override
    public void setNaviScene(int i) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setNaviScene (").append(i).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setNaviScene(i);
        }
    }

    @Override
    public void setCalculateRouteCallback(NavigationCallbacks.CalculateRouteCallback calculateRouteCallback2) {
        NavigationCallbacks.CalculateRouteCallback calculateRouteCallback3 =
                calculateRouteCallback2;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setCalculateRouteCallback (").append(calculateRouteCallback3).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setCalculateRouteCallback(calculateRouteCallback3);
        }
    }

    @Override
    public void showSelfDrivingBingRoadStartMarker(StartMarkerInfo startMarkerInfo, String str) {
        StartMarkerInfo startMarkerInfo2 = startMarkerInfo;
        String str3 = str;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: showSelfDrivingBingRoadStartMarker (").append(startMarkerInfo2).append(",").append(str3).append(")").toString());
        if (this.viewMode == 2) {
            String str4 = new StringBuffer().append("selfstartmarker:").append(str3).append(", pos = ").toString();
            if (!(startMarkerInfo2 == null || startMarkerInfo2.getPositions() == null || startMarkerInfo2.getPositions().size() <= 0)) {
                LatLng latLng = (LatLng) startMarkerInfo2.getPositions().get(0);
                if (!(latLng == null || this.layoutHelper == null)) {
                    this.layoutHelper.showStartMarker(latLng, 70);
                }
                str4 = new StringBuffer().append(str4).append((Object) latLng).toString();
            }
            NavLog.i(TAG, str4);
        }
    }

    @Override
    public void setRouteStrategy(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6) {
        boolean z7 = z;
        boolean z8 = z2;
        boolean z9 = z3;
        boolean z10 = z4;
        boolean z11 = z5;
        boolean z12 = z6;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setRouteStrategy (").append(z7).append(",").append(z8).append(",").append(z9).append(",").append(z10).append(",").append(z11).append(",").append(z12).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setRouteStrategy(z7, z8, z9, z10, z11, z12);
        }
    }
}
