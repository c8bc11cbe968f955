/*
 * Keeps a reverse-geocoded address for the device's current position, refreshing it only while the
 * app is in the foreground and only after both a minimum time and a minimum distance have passed
 * since the last stored address. updateAddress decides whether to start a request, doReverseGeo
 * sends it, and the callback posts the result to a main-looper handler. handleMessage then adopts
 * the result as lastAddress, writes it to the local store and clears isTaskRunning.
 * getLastKnownAddress serves lastAddress, falling back to the stored copy. Each time lastAddress
 * is replaced, checkDiffCity compares the old and new address and can report an analytics event.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.geo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.didi.flp.utils.GeoUtils;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.poibase.homecompany.AddressStoreHelper;
import com.sdk.poibase.PoiBaseApi;
import com.sdk.poibase.PoiBaseApiFactory;
import com.sdk.poibase.model.Callback;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 逆地址管理（按时间和距离间隔请求逆地址以供使用，并且支持本地存储）
 */
public class GeoAddressManager {

    private static final String LOG_PREFIX = "GeoAddressManager: ";
    private static final String PREF_CACHED_ADDRESS = "PREFS_CACHED_GEOADDRESS";
    private static final String PREF_LAST_ADDRESS_INFO = "PREFS_LAST_GEOADDRESS_INFO";
    private static final String PREF_LAST_TRACK_ID = "PREFS_LAST_GEOADDRESS_TRACK_ID";
    /**
     * Bound to the main looper, so handleMessage always runs on the main thread, whichever thread
     * the request callback or setLastKnownAddress used.
     */
    private final Handler handler;
    private Context appContext;
    private PoiBaseApi reverseGeoService;

    /** 播点距离（米） */
    private final int distanceThreshold;
    /** 播点间隔（毫秒） */
    private final int timeThreshold;
    /** 是否缓存到本地 */
    private final boolean saveToLocal;
    /** 任务运行中标记 */
    private boolean isTaskRunning;
    /** 是否使用非gps provider的位置 */
    private final boolean useNoneGps;
    /** 是否在发现逆地址与旧逆地址跨城时，进行事件追踪 */
    private final boolean trackDiffCity;
    /** 跨城过滤的距离（米） */
    private final int diffCityDistance;

    /**
     * Built once on first use and reused for every request; only the coordinates, accuracy and
     * provider are overwritten per call.
     */
    private ReverseGeoParam reverseGeoParam;
    /**
     * Holds the address currently in use; it changes only in handleMessage or when
     * getLastKnownAddress loads the stored copy.
     */
    private GeoAddress lastAddress;

    /**
     * sLocConfig needs at least six entries: distance in metres, interval in seconds, save flag,
     * non-gps flag, cross-city flag and cross-city distance. The flags count as true only when
     * they equal 1. For example, {200, 30, 1, 0, 1, 50000} means 200 m, 30000 ms, store locally,
     * gps only, track cross-city jumps over 50000 m.
     */
    public GeoAddressManager(Context context, int[] sLocConfig) {
        this.appContext = context.getApplicationContext();
        distanceThreshold = sLocConfig[0];
        timeThreshold = sLocConfig[1] * 1000;
        this.saveToLocal = sLocConfig[2] == 1;
        this.useNoneGps = sLocConfig[3] == 1;
        this.trackDiffCity = sLocConfig[4] == 1;
        this.diffCityDistance = sLocConfig[5];
        this.handler = new MessageHandler(this);

        reverseGeoService = PoiBaseApiFactory.createPoiBaseApi(appContext);

        log("GeoAddressManager init, dis:" + distanceThreshold + ", time:" + timeThreshold +
                ", mSaveToLocal:" + saveToLocal + ", mUseNoneGps:" + useNoneGps +
                ", mTrackDiffCity:" + trackDiffCity + ", d:" + diffCityDistance);
    }

    /**
     * 获取最后一次缓存的逆地址
     * @return null 表示没有
     */
    public ReverseGeoResult getLastKnownAddress() {
        // The stored copy is consulted only when nothing usable is in memory. When local saving is
        // off, this returns null until a request or setLastKnownAddress has been handled.
        if (lastAddress == null || lastAddress.getResult() == null) {
            GeoAddress localAddress = loadFromLocal();
            if (localAddress != null) {
                // lastAddress may be non-null here with a null result, so the cross-city check can
                // still compare against it before it is replaced.
                checkDiffCity(lastAddress, localAddress);
                lastAddress = localAddress;
                return localAddress.getResult();
            }
            return null;
        }
        return lastAddress.getResult();
    }

    /**
     * 设置最后的逆地址
     * @param result 逆地址结果
     */
    public void setLastKnownAddress(ReverseGeoResult result, String refer) {
        // Rejects any result without a first rego_result entry that has base_info, because the
        // stored coordinates come from that entry.
        if (result == null || result.rego_result == null || result.rego_result.size() <= 0
                || result.rego_result.get(0).base_info == null) {
            log("setLastKnownAddress fail, refer:" + refer +
                    ", city:" + (result == null ? null : result.city_name + ", " + result.city_id));
            return;
        }

        RpcPoiBaseInfo baseInfo = result.rego_result.get(0).base_info;

        // Goes through the handler rather than assigning directly, so lastAddress is only replaced
        // on the main thread and in posting order. The time is the moment of the call, which
        // restarts the time gate in updateAddress.
        Message msg = handler.obtainMessage(MessageHandler.MSG_ADDRESS_UPDATED);
        msg.obj = new GeoAddress("default", System.currentTimeMillis(), baseInfo.lat, baseInfo.lng, result);
        handler.sendMessage(msg);
        log("setLastKnownAddress ok, refer:" + refer +
                ", city:" + result.city_name + ", " + result.city_id + ", " + baseInfo.lng + ", " + baseInfo.lat);
    }

    /**
     * 开始定位后需要做的处理
     * @param location 定位数据
     */
    public void updateAddress(final DIDILocation location) {
        // The checks run in order from cheapest to costliest: app state, in-flight flag, provider,
        // then time and distance against lastAddress.
        if (AppStateMonitor.getInstance().getAppState() != AppStateMonitor.AppState.FOREGROUND) {
            return; // app不在前台不发起逆地址请求
        }
        if (isTaskRunning) {
            return; // 已经有在执行的任务了
        }

        if (!useNoneGps) {
            // A null provider also fails this check, because "gps".equals(null) is false.
            if (!"gps".equals(location.getProvider())) {
                return; // 开关控制只允许使用gps位置进行逆地址请求
            }
        }

        // With no address yet, the request is made without any time or distance gate. A failed
        // request leaves lastAddress null, so the next qualifying location retries at once.
        if (lastAddress == null) {
            requestAddress(location, "first");
        } else {
            long timeGap = System.currentTimeMillis() - lastAddress.getTime();
            // For example, with a 30000 ms threshold, a location arriving 20 s after the last
            // stored address is ignored.
            if (timeGap < timeThreshold) {
                return; // 时间间隔不够不执行任务
            }
            int dis = (int) GeoUtils.distance(lastAddress.getLng(), lastAddress.getLat(),
                    location.getLongitude(), location.getLatitude());
            // The distance is truncated to whole metres. With a 200 m threshold, a 199.9 m move
            // becomes 199 and is ignored.
            if (dis < distanceThreshold) {
                return; // 距离间隔不够不执行任务
            }

            requestAddress(location, "detalTime:" + timeGap + ", distance:" + dis);
        }
    }

    private void handleMessage(Message msg) {
        log("handleMessage, msg:" + msg);

        // A failure message only reaches the flag reset below, so lastAddress and the stored copy
        // stay as they were.
        if (msg.what == MessageHandler.MSG_ADDRESS_UPDATED && msg.obj instanceof GeoAddress) {
            GeoAddress geoAddress = (GeoAddress) msg.obj;
            checkDiffCity(lastAddress, geoAddress);
            lastAddress = geoAddress;
            saveToLocal(lastAddress);
            log("handleMessage, SUCCESS");
        }

        isTaskRunning = false;
    }

    /**
     * 执行新的逆地址请求
     * @param reason 用于记录执行任务的原因，调试用
     */
    private void requestAddress(final DIDILocation location, String reason) {
        log("postTask: " + reason);

        // Set before sending, so any location that arrives before the callback is handled is
        // dropped by updateAddress.
        isTaskRunning = true;

        doReverseGeo(location);
    }

    // 以当前定位位置发起逆地址请求，结果通过handler回到主线程处理
    private void doReverseGeo(final DIDILocation location) {
        if (reverseGeoParam == null) {
            reverseGeoParam = new ReverseGeoParam();
            reverseGeoParam.productid = 30001;
            reverseGeoParam.accKey = "YOUR_ACC_KEY";
            reverseGeoParam.platform = "2";
            reverseGeoParam.mapType = "dmap";
            reverseGeoParam.coordinate_type = "gcj02";
            reverseGeoParam.requester_type = "2";
            reverseGeoParam.callerId = "map_default";
            reverseGeoParam.lang = "zh-CN";
            reverseGeoParam.currentAddress = new RpcPoiBaseInfo();
            reverseGeoParam.targetAddress = new RpcPoiBaseInfo();
        }
        // Current and target are both set to the same fix, so the lookup is for a single point.
        reverseGeoParam.currentAddress.lat = location.getLatitude();
        reverseGeoParam.currentAddress.lng = location.getLongitude();
        reverseGeoParam.targetAddress.lat = location.getLatitude();
        reverseGeoParam.targetAddress.lng = location.getLongitude();
        reverseGeoParam.userLocAccuracy = String.valueOf(location.getAccuracy());
        reverseGeoParam.userLocProvider = String.valueOf(location.getProvider());

        Callback<ReverseGeoResult> callback = new Callback<ReverseGeoResult>() {
            @Override
            public void onSuccess(ReverseGeoResult reverseGeoResult) {
                if (reverseGeoResult == null) {
                    log("onSuccess, but reverseGeoResult is null");
                    handler.sendEmptyMessage(MessageHandler.MSG_ADDRESS_FAILED);
                    return;
                }

                log("onSuccess: reverseGeoResult: ok");
                Message msg = handler.obtainMessage(MessageHandler.MSG_ADDRESS_UPDATED);
                // The timestamp is the moment the response arrives, not the fix time. The provider
                // is copied from the location, unlike setLastKnownAddress, which records
                // "default".
                msg.obj = new GeoAddress(location.getProvider(),
                        System.currentTimeMillis(),
                        location.getLatitude(),
                        location.getLongitude(),
                        reverseGeoResult);
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(IOException e) {
                log("onFail, e:" + e.getMessage());
                e.printStackTrace();
                handler.sendEmptyMessage(MessageHandler.MSG_ADDRESS_FAILED);
            }
        };
        reverseGeoService.reverseGeo(reverseGeoParam, callback);
    }

    /**
     * Returns null when saving is off, when nothing is stored, or when parsing throws. The
     * exception is caught, so a corrupt stored record behaves like no record.
     */
    private GeoAddress loadFromLocal() {
        if (!saveToLocal) {
            return null;
        }

        GeoAddress geoAddress = null;
        try {
            ReverseGeoResult reverseGeoResult = AddressStoreHelper.getAddressStore(appContext).
                    get(PREF_CACHED_ADDRESS, ReverseGeoResult.class);
            if (reverseGeoResult == null) {
                log("loadAddressFromLocal, f:none");
                return null;
            }

            String info = AddressStoreHelper.getAddressStore(appContext).get(PREF_LAST_ADDRESS_INFO, "");
            // The info string is expected to hold exactly four comma-separated fields: provider,
            // time, lat, lng. Any other count keeps provider "default" and time -1, and takes
            // lat/lng from the first base_info when it exists.
            String[] infos = info.split(",");
            String provider = "default";
            long time = -1;
            // -1.0 marks an unknown coordinate; checkDiffCity tests for this value before
            // measuring distance.
            double lat = -1.0;
            double lng = -1.0;
            if (infos.length == 4) {
                provider = infos[0];
                time = Long.parseLong(infos[1]);
                lat = Double.parseDouble(infos[2]);
                lng = Double.parseDouble(infos[3]);
            } else {
                if (reverseGeoResult != null && reverseGeoResult.rego_result != null
                        && reverseGeoResult.rego_result.size() > 0 && reverseGeoResult.rego_result.get(0).base_info != null) {
                    RpcPoiBaseInfo baseInfo = reverseGeoResult.rego_result.get(0).base_info;
                    lat = baseInfo.lat;
                    lng = baseInfo.lng;
                }
            }

            geoAddress = new GeoAddress(provider, time, lat, lng, reverseGeoResult);
            log("loadAddressFromLocal, ok:" + geoAddress);
        } catch (Exception e) {
            e.printStackTrace();
            log("loadAddressFromLocal, e:" + e.getMessage());
        }
        return geoAddress;
    }

    private void saveToLocal(GeoAddress geoAddress) {
        if (!saveToLocal) {
            return;
        }

        if (geoAddress == null) {
            return;
        }

        ReverseGeoResult reverseGeoResult = geoAddress.getResult();
        if (reverseGeoResult == null) {
            return;
        }

        try {
            // The result and its info string are written by two separate puts. If the second one
            // throws, the store keeps the new result next to the previous info string.
            AddressStoreHelper.getAddressStore(appContext).put(PREF_CACHED_ADDRESS, reverseGeoResult);
            AddressStoreHelper.getAddressStore(appContext).put(PREF_LAST_ADDRESS_INFO, geoAddress.getInfoString());

            log("saveToLocal, ok");
        } catch (Exception e) {
            e.printStackTrace();
            log("saveDataToLocal, fail, e:" + e.getMessage());
        }
    }

    private void log(String content) {
        LogHelper.INSTANCE.logBamai(LOG_PREFIX + content);
        Log.i(LOG_PREFIX, content);
    }

    /**
     * newGeoAddress is dereferenced without a null check, so callers must pass a non-null new
     * address; a null old address simply skips the check.
     */
    private void checkDiffCity(GeoAddress oldGeoAddress, GeoAddress newGeoAddress) {
        if (!trackDiffCity) {
            return;
        }

        if (oldGeoAddress == null || oldGeoAddress.getId() == newGeoAddress.getId()) {
            return;
        }

        int distance = -1;
        // If either latitude is the -1.0 marker, distance stays -1. It then cannot exceed a
        // non-negative diffCityDistance, so nothing is tracked.
        if (Math.abs(newGeoAddress.getLat() - -1.0) > 1e-6 && Math.abs(oldGeoAddress.getLat() - -1.0) > 1e-6) {
            distance = (int) GeoUtils.distance(newGeoAddress.getLng(), newGeoAddress.getLat(),
                    oldGeoAddress.getLng(), oldGeoAddress.getLat());
        }
        // The last tracked new-address time is kept in the store. Meeting the same address again
        // with the same time, for example after reloading it from the store, does not report the
        // event twice.
        long lastTrackTime = AddressStoreHelper.getAddressStore(appContext).get(PREF_LAST_TRACK_ID, 0L);
        if (distance > diffCityDistance && lastTrackTime != newGeoAddress.getTime()) { // 发现跨城则埋点
            Map<String, Object> map = new HashMap<>();
            map.put("new_id", newGeoAddress.getId());
            map.put("new_name", newGeoAddress.getName());
            map.put("new_lat", newGeoAddress.getLat());
            map.put("new_lng", newGeoAddress.getLng());
            map.put("new_time", newGeoAddress.getTime());
            map.put("new_provider", newGeoAddress.getProvider());
            map.put("old_id", oldGeoAddress.getId());
            map.put("old_name", oldGeoAddress.getName());
            map.put("old_lat", oldGeoAddress.getLat());
            map.put("old_lng", oldGeoAddress.getLng());
            map.put("old_time", oldGeoAddress.getTime());
            map.put("old_provider", oldGeoAddress.getProvider());
            map.put("distance", distance);

            // After the event is sent, the new address time is recorded so it is not reported
            // twice.
            OmegaSDK.trackEvent("map_locsdk_monitor_diff_city_bt", map);
            AddressStoreHelper.getAddressStore(appContext).put(PREF_LAST_TRACK_ID, newGeoAddress.getTime());
            log("trackDiffCityEvent, do track: " + map);
        } else {
            String logInfo = "trackDiffCityEvent, not track, , from " + oldGeoAddress.getId() + "-" + oldGeoAddress.getName()
                    + ", to " + newGeoAddress.getId() + "-" + newGeoAddress.getName() + ", " + "distance: " + distance;
            log(logInfo);
        }
    }

    private static class MessageHandler extends Handler {

        private static final int MSG_ADDRESS_UPDATED = 10000;
        private static final int MSG_ADDRESS_FAILED = 20000;
        /**
         * Held weakly so pending messages do not keep the manager alive; once it is collected,
         * messages are dropped.
         */
        private final WeakReference<GeoAddressManager> manager;

        public MessageHandler(GeoAddressManager sdtLocationManager) {
            super(Looper.getMainLooper());
            this.manager = new WeakReference<>(sdtLocationManager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (manager == null || (manager.get() == null)) {
                return;
            }
            manager.get().handleMessage(msg);
        }
    }
}
