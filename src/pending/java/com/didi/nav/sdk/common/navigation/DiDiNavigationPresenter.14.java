package com.didi.nav.sdk.common.navigation;

import android.os.Handler;
import com.didi.map.core.element.MapElementInfo;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.dialogwindow.AssistStateHolder;
import com.didi.nav.sdk.common.dialogwindow.NavViewStateHolder;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.ArrayList;
import java.util.List;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {

    private static final String TAG = "DiDiNavigationV2";

    public static final int TYPE_TWO = 2;

    private Handler handler = new Handler();
    protected NavigationAdapter navigationAdapter;
    private DiDiNavigationContract.NavigationPresenter navView;

    private boolean pendingFlag = false;
    private String guideText = "";
    private String tripId = "";
    private String outerDialogText = "";
    private boolean enabled2 = true;
    private boolean avoidJamFlag = false;

    private long lastTimestamp;
    private DynamicRouteListener.TextParam textParam;
    private DynamicRouteListener.RouteSimpleInfo routeSimpleInfo;
    private final int sceneType;
    private DiDiNavigationContract.NavigationContract.RouteChangeNaviInnerListener navListener2;
    private DiDiNavigationContract.NavigationContract.ServerErrorListener routeChangeListener;
    private DiDiNavigationContract.NavigationContract.OrderViewCallBack orderViewCallBack;
    private DiDiNavigationContract.NavigationContract.MapOperationCallback mapOperationCallback;
    private NavViewStateHolder stateMachine;
    private AssistStateHolder assistState;

    @Override
    public void testShowDialog(int type) {
        LogUtils.d(TAG, "DiDiNavigationV2: testShowDialog (" + type + ")");
        LogUtils.d(TAG, "testShowDialog, type:" + type);
        if (handler == null) handler = new Handler();
        switch (type) {
            case 1:
                navListener.showBigView("liu", context.getResources().getDrawable(R.drawable.for_test_big_view), 0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BigViewProgressData bigViewProgressData = new BigViewProgressData();
                        bigViewProgressData.progress = 0.5f;
                        bigViewProgressData.source = "test";
                        navView.updateProgress(bigViewProgressData);
                    }
                }, 1000);
                break;
            case 2:
                DynamicRouteListener.TextParam textParam = new DynamicRouteListener.TextParam();
                textParam.diffEda = "";
                textParam.eta = 120;
                textParam.diffJamLen = 12345299;
                textParam.isInconsistentScence = true;
                textParam.windowText = "新路线更快";
                DynamicRouteListener.RouteSimpleInfo routeSimpleInfo = new DynamicRouteListener.RouteSimpleInfo();
                routeSimpleInfo.mainRoute = true;
                routeSimpleInfo.eda = 3222;
                routeSimpleInfo.eta = 7380;
                routeSimpleInfo.highLight = true;
                routeSimpleInfo.money = 100;
                routeSimpleInfo.trafficLightCnt = 3;
                routeSimpleInfo.routeId = generateRouteId();
                textParam.routeList.add(routeSimpleInfo);
                routeSimpleInfo = new DynamicRouteListener.RouteSimpleInfo();
                routeSimpleInfo.mainRoute = false;
                routeSimpleInfo.eda = 3222;
                routeSimpleInfo.eta = 7380;
                routeSimpleInfo.highLight = true;
                routeSimpleInfo.money = 100;
                routeSimpleInfo.trafficLightCnt = 23;
                routeSimpleInfo.routeId = generateRouteId();
                textParam.routeList.add(routeSimpleInfo);
                dynamicRouteListener.showDynamicRouteWindow(textParam, 0, 1);
                break;
            case 3:
                ParallelRoadInfo parallelRoadInfo = new ParallelRoadInfo();
                parallelRoadInfo.setShow(true);
                parallelRoadInfo.setConfidence(85);
                parallelRoadInfo.setRoadType(6);
                parallelRoadInfo.setMainSideYawType(6);
                navListener.setParallelRoadInfo(parallelRoadInfo);
                break;
            case 4:
                navListener.resetState();
                break;
            case 5:
                if (navListener.isMultiRouteVisible()){
                    if (stateMachine.isReadyToShow()){
                        navListener.showMultiRoute();
                    }else {
                        navListener.hideMultiRoute();
                    }
                }
                break;
            case 6:
                dynamicRouteListener.showRouteSwitchWindow(3733, "20", "新路线节约2分钟", 1, 0);
                break;
            case 7:
                navListener.setNavigationEnabled(true);
                break;
            case 8:
                resetWindows();
                break;
            case 9:
                StreetViewOfDest streetViewOfDest = new StreetViewOfDest(context.getResources().getDrawable(R.drawable.nav_high_way_exit_icon), true);

                navListener.showDestMarker(streetViewOfDest);
                break;
            case 10:
                navListener.clearRouteLine();
                break;
            case 11:
                navListener.showNextExit(90, "下个路口名");
                break;
            case 12:
                if (avoidJamFlag) {
                    navListener.hideNavTitle();
                } else {
                    navListener.showNavTitle("这是title","这是内容");
                }

                break;
            case 13:
                List<MapElementInfo> redPointInfos = new ArrayList<>();
                MapElementInfo mapElement =  new MapElementInfo ();
                mapElement.setId(171532247);
                mapElement.setType(0);
                mapElement.setPriority(100);
                mapElement.setVisible(true);
                mapElement.setPosition(new LatLng(39.960520,116.528330));
                mapElement.setSelected(false);
                mapElement.setExtraData("");
                mapElement.setStatus(0);
                redPointInfos.add(mapElement);
                navListener.showMapElements(redPointInfos);
                break;
            case 14:
                navListener.showArrivedEvent((NavArrivedEventBackInfo) null);
                break;
            case 15:
                DriverYawReason driverYawReason = new DriverYawReason();
                driverYawReason.setToastText("发送偏航，原规划路线是否可以通行吗");
                driverYawReason.setExtraData("{\"LinkId\":11111,\"YawReasonType\":2}");
                showYawReasonView(driverYawReason);
                break;
            case 16:
                navListener.setQuickBtnEnabled(!enabled2);
                break;
            case 17:
                if (navListener != null) {
                    ArrayList<NavHighwayFacility> facilities = new ArrayList<>();
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(1);
                    list.add(2);
                    list.add(3);
                    NavHighwayFacility navHighwayFacility = new NavHighwayFacility();
                    navHighwayFacility.setFacilityName("定兴服务站");
                    navHighwayFacility.setKind(1);
                    navHighwayFacility.setRemanenDistance(1000f);
                    navHighwayFacility.setSubKinds(list);
                    facilities.add(navHighwayFacility);
                    navHighwayFacility = new NavHighwayFacility();
                    navHighwayFacility.setFacilityName("高碑店收费站");
                    navHighwayFacility.setKind(1);
                    navHighwayFacility.setRemanenDistance(2000f);
                    navHighwayFacility.setSubKinds(list);
                    facilities.add(navHighwayFacility);

                    navListener.showHighwayFacilities(facilities);
                }

                break;
            default:
                break;
        }
        switch (type) {
            case 100:
                testShowDialog(1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navView.show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navView.hide();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        navListener.hideBigView();
                                    }
                                }, 2 * 1000);
                            }
                        }, 2 * 1000);
                    }
                }, 2 * 1000);
                break;
            case 101:
                navView.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navView.hide();
                    }
                }, 5 * 1000);
                break;
            case 102:
                navView.setStatus(1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navView.setStatus(2);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navView.setStatus(3);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        navView.setStatus(4);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                navView.setStatus(0);
                                            }
                                        }, 5 * 1000);
                                    }
                                }, 5 * 1000);
                            }
                        }, 5 * 1000);
                    }
                }, 5 * 1000);
                break;
        }
    }

        private class RouteSwitchTts {
        com.didi.navi.outer.navigation.TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchTts(com.didi.navi.outer.navigation.TtsTextInfo ttsTextInfo, long savedTime) {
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

    private NavRouteInfo navRouteInfo = new NavRouteInfo();

    @Override
    public void setTripId(String tripId) {
        LogUtils.d(TAG, "DiDiNavigationV2: setTripId (" + tripId + ")");
        this.tripId = tripId;
    }

    @Override
    public String getTripId() {
        return tripId;
    }

    @Override
    public void notifyTrafficDialogShow(long timeout, boolean isDialogShow) {
        LogUtils.d(TAG, "DiDiNavigationV2: notifyTrafficDialogShow (" + timeout + "," + isDialogShow + ")");
        if (navigationAdapter != null) {
            navigationAdapter.notifyTrafficDialogShow(timeout, isDialogShow);
        }
    }

    @Override
    public void doPassPointChangedRequest(List<NavigationNodeDescriptor> descriptors) {
        LogUtils.d(TAG, "DiDiNavigationV2: doPassPointChangedRequest (" + descriptors + ")");
        if (navigationAdapter != null) {
            navigationAdapter.doPassPointChangedRequest(descriptors);
        }
    }

    @Override
    public int getRemainTime(int type) {
        LogUtils.d(TAG, "DiDiNavigationV2: getRemainTime (" + type + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.getRemainTime(type);
        }
        return 0;
    }

    @Override
    public int getRemainDistance(int type) {
        LogUtils.d(TAG, "DiDiNavigationV2: getRemainDistance (" + type + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.getRemainDistance(type);
        }
        return 0;
    }

    @Override
    public void forceCloseAllWindows(boolean isVoiceMode) {
        LogUtils.d(TAG, "DiDiNavigationV2: forceCloseAllWindows (" + isVoiceMode + ")");
        if (navigationAdapter == null || navView == null) return;

        if (assistState.isCarpoolActive()) {
            cancelRequest("other");
        }

        resetWindows();

        dismissWindows("forceCloseAllWindows");

        /* Big picture*/
        if (stateMachine.isBigPictureShowing()) {
            hideBigPicture(isVoiceMode, "forceCloseAllWindows");
        }

        /* End big picture*/
        if (stateMachine.isNavEndShowing()) {
            hideNavEndBigPicture(isVoiceMode, "forceCloseAllWindows");
        }
    }

    @Override
    public void onPasswayDialogShow(boolean isDialogShow) {
        LogUtils.d(TAG, "DiDiNavigationV2: onPasswayDialogShow (" + isDialogShow + ")");
        if (isDialogShow) {
            assistState.addState(3);
            setMjoEnabled(false);
        } else {
            assistState.removeState(3);
            setMjoEnabled(assistState.isMjoAllowed());
        }
        if (navView != null) {
            navView.setDialogShow(isDialogShow);
        }
    }

    @Override
    public void setOuterDialogShow(boolean isDialogShow) {
        LogUtils.d(TAG, "DiDiNavigationV2: setOuterDialogShow (" + isDialogShow + ")");
        if (navView != null)
            navView.setDialogShow(isDialogShow);
    }

    @Override
    public void setOnRouteChangeNaviInnerListener(DiDiNavigationContract.NavigationContract.RouteChangeNaviInnerListener l) {
        LogUtils.d(TAG, "DiDiNavigationV2: setOnRouteChangeNaviInnerListener (" + l + ")");
        this.navListener2 = l;
    }

    @Override
    public void setOnServerErrorListener(DiDiNavigationContract.NavigationContract.ServerErrorListener m) {
        LogUtils.d(TAG, "DiDiNavigationV2: setOnServerErrorListener (" + m + ")");
        this.routeChangeListener = m;
    }

    @Override
    public void setOrderViewCallBack(DiDiNavigationContract.NavigationContract.OrderViewCallBack aq) {
        LogUtils.d(TAG, "DiDiNavigationV2: setOrderViewCallBack (" + aq + ")");
        this.orderViewCallBack = aq;
    }

}
