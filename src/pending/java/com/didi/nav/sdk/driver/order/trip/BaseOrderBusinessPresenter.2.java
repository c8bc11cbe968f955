package com.didi.nav.sdk.driver.order.trip;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngProvider;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.sdk.fullscreen.FullScreenUtils;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.PowerUtils;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.data.DriverRoute.DriverRouteData;
import com.didi.nav.sdk.driver.data.DriverRoute.ParkLineStatus;
import com.didi.nav.sdk.driver.hundredtwentyfiveedkefdpb.DriverNavigationManagerHolder;
import com.didi.nav.sdk.driver.utils.DriverEventReporter;
import com.didi.nav.sdk.driver.utils.DriverUtils;
import com.didi.sdk.util.CommonUtils;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;
import com.didichuxing.foundation.rpc.callback.RpcCallback;
import com.didichuxing.map.maprouter.sdk.base.BaseView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseOrderBusinessPresenter extends BasePresenter<BaseView> implements IVehicleMove, BaseOrderContract.TripListener {

    protected DriverNavigation navigationPresenter;
    protected String orderId;
    protected String tripTag = "";
    protected BaseOrderContract.OrderView orderView;
    protected DidiMap map;
    protected LatLngProvider latLngProvider;

    protected int defaultRightMargin = 100;
    protected int defaultBottomMargin = 100;
    protected int paddingLeft = 100;
    protected int paddingTop;
    protected int paddingBottom;

    protected boolean keepRouteVisible;
    protected int bottomOffset;

    private int bizMode;

    private boolean isStopped = false;
    private String searchId;
    private int lastState;
    private final List<Integer> activeLineIds = new ArrayList<>();

    private int parkLineEventType;
    private int illegalStopCount;
    private boolean isPaused = false;

    public BaseOrderBusinessPresenter(BaseOrderContract.OrderView orderView, String tripTag, int bizMode) {
        super(orderView.getContext());
        this.orderView = orderView;
        keepRouteVisible = orderView.shouldKeepRouteVisible();
        this.tripTag = tripTag;
        this.bizMode = bizMode;
        this.orderView.setNaviListener(this);
        DriverUtils.init(orderView.getContext());
        initSearchState();
        defaultRightMargin = defaultBottomMargin = paddingLeft = DisplayUtils2.dp2px(orderView.getContext(), 33);
        paddingTop = paddingBottom = DisplayUtils2.dp2px(context, 13);
        bottomOffset = FullScreenUtils.getStatusBarHeight(context) + context.getResources().getDimensionPixelSize(R.dimen.nav_normal_card_height);
    }

    private boolean autoZoomEnabled = true;

    private MapGestureListener mapGestureListener = new MapGestureListener() {
        @Override
        public boolean onDown(float x, float y) {
            if (navigationPresenter != null && navigationPresenter.isMapInteractionEnabled()) {
                navigationPresenter.setMapInteractionEnabled(true);
            } else {
                setMapInteracting(true);
            }
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            if (DriverNavigationManagerHolder.get().isNavigating()) {
                DriverNavigationManagerHolder.get().endTouch();
            }
            return false;
        }

        @Override
        public boolean onFling(float x, float y) {
            return false;
        }

        @Override
        public boolean onSingleTap(float x, float y) {
            if (DriverNavigationManagerHolder.get().isNavigating()) {
                DriverEventReporter.cancelPending();
                DriverNavigationManagerHolder.get().setTouchMode(true);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onScroll(float x, float y) {
            return false;
        }

        @Override
        public boolean onLongPress(float x, float y) {
            return false;
        }

        @Override
        public void onMapStable() {
            if (navigationPresenter != null && navigationPresenter.isMapInteractionEnabled()) {
                navigationPresenter.setMapInteractionEnabled(false);
            } else {
                setMapInteracting(false);
            }
        }
    };

    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
        void onBackground() {
            boolean isScreenOn = PowerUtils.get(context).isScreenOn();
            NavLog.i("BaseOrderBusinessPresenter ", "onBackground isScreenOn:" + isScreenOn);
            if (navigationPresenter != null) {
                navigationPresenter.setScreenState(isScreenOn ? 1 : 2);
            }
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
        void onForeground() {
        }
    };

    private LocationListener locationListener = null;
    private boolean autoRefresh = true;
    private boolean locationReceived = false;

    private CountDownTimer timeoutTimer = null;

    // Applies the out-of-park region and the park line states of the current search to the map.
    private final RpcCallback<DriverRouteData> illegalStopCallback = new RpcCallback<DriverRouteData>() {
        @Override
        public void onSuccess(DriverRouteData response) {
            handleIllegalStopData(response);
        }

        public void handleIllegalStopData(DriverRouteData response) {
            NavLog.i("BaseOrderBusinessPresenter ", "get illegal stop data success, response = " + response);
            if (response == null) {
                DriverEventReporter.reportStatus("endparkline", 2);
            }
            if (isStopped || response == null || !TextUtils.equals(response.mSearchId, searchId)) {
                NavLog.i("BaseOrderBusinessPresenter ", "get illegal stop data success, isStopped = " + isStopped + ", searchId = " + searchId);
                return;
            }
            double lng = 0;
            double lat = 0;
            if (latLngProvider != null) {
                LatLng latLng = latLngProvider.getLatLng();
                if (latLng != null) {
                    lng = latLng.longitude;
                    lat = latLng.latitude;
                }
            }
            JSONObject jsonObject = null;
            boolean isNewEvent = false;
            if (!TextUtils.isEmpty(response.mOutParkLine)) {
                try {
                    jsonObject = new JSONObject(response.mOutParkLine);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    String regionData = jsonObject.optString("out_park_region_data");
                    if (!TextUtils.isEmpty(regionData) && map != null) {
                        try {
                            byte[] outParkData = Base64.decode(regionData.getBytes("UTF-8"), Base64.DEFAULT);
                            map.setOutParkRegion(outParkData, outParkData.length);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    JSONArray statusArray = jsonObject.optJSONArray("park_line_status");
                    if (statusArray != null && statusArray.length() > 0) {
                        List<ParkLineStatus> parkLineStatusList = new ArrayList<>();
                        int length = statusArray.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                ParkLineStatus parkLineStatus = ParkLineStatus.fromJson(statusArray.getJSONObject(i));
                                if (parkLineStatus != null) {
                                    parkLineStatusList.add(parkLineStatus);
                                } else {
                                    NavLog.w("BaseOrderBusinessPresenter ", "get park_line_status array but item is null, i:" + i + ", l:" + length);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!CommonUtils.ListUtils.isEmpty(parkLineStatusList) && map != null) {
                            for (ParkLineStatus parkLineStatus : parkLineStatusList) {
                                boolean isVisible = parkLineStatus.mStatus == 1;
                                if (isVisible) {
                                    activeLineIds.add(parkLineStatus.mLineId);
                                    DriverEventReporter.reportLineEvent(2, System.currentTimeMillis(),
                                            NavConfig.getInstance().getDriverId(), parkLineStatus.mLineId,
                                            lng, lat, tripTag);
                                    isNewEvent = true;
                                } else {
                                    if (activeLineIds.contains(parkLineStatus.mLineId)) {
                                        // A line that was active before is no longer active
                                        DriverEventReporter.reportLineEndEvent(parkLineEventType, System.currentTimeMillis(),
                                                NavConfig.getInstance().getDriverId(), parkLineStatus.mLineId, 2,
                                                lng, lat, tripTag);
                                        activeLineIds.remove((Integer) parkLineStatus.mLineId);
                                    }
                                }
                                map.setParkLineVisible(parkLineStatus.mLineId, isVisible);
                            }
                        }
                    }
                }
            } else if (map != null) {
                map.setOutParkRegion(null, 0);
            }
            if (isNewEvent) {
                illegalStopCount++;
            }
        }

        @Override
        public void onFailure(IOException e) {
            NavLog.i("BaseOrderBusinessPresenter ", "get illegal stop data failure, exception = " + e);
            DriverEventReporter.reportStatus("endparkline", 1);
        }
    };

}
