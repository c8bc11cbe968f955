/*
 * Requests traffic data for the current route once per start call. startTrafficTask cancels any
 * pending work, stores the refresh flag and posts trafficRunnable to the handler, which starts a
 * TrafficDataTask keyed by the route id on AsyncTask's serial executor. In the background the task
 * asks the listener to fetch traffic, then passes the response (or null when cancelled or empty)
 * to resultCallback. The task holds its owner only through a weak reference, so a discarded
 * TrafficOnce gets no request and no callback.
 */
package com.didi.hawiinav.outer.navigation;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.task.MapTask;
import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.navi.outer.json.TrafficResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 只请求一次路况的实现类
 */
public class TrafficOnce extends TrafficRequester {
    /**
     * Runs on the handler's thread. A route id whose string form is "0" starts no request, so the
     * previous task is cancelled and nothing replaces it.
     */
    private final Runnable trafficRunnable = new Runnable() {
        @Override
        public void run() {
            // 取消之前的trafficTask
            if (null != trafficTask) {
                trafficTask.cancel(true);
            }
            String routeId = String.valueOf(navRouteInfo.getRouteId());
            if (!TextUtils.isEmpty(routeId) && !routeId.equals("0")) {
                trafficTask = new TrafficDataTask(routeId, TrafficOnce.this, navRouteInfo.getLinkMap(), navRouteInfo.isRefresh(), useCache);
                // The shared serial executor queues requests, so a new task runs only after
                // earlier queued tasks finish.
                trafficTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            }
        }
    };

    /**
     * 获取路况的异步任务
     */
    private TrafficDataTask trafficTask = null;

    /**
     * The constructor parameter named routeId is the route info object. The interval is 60000 ms,
     * one minute.
     */
    public TrafficOnce(NavRouteInfo routeId, TrafficDataSource.TrafficResultListener listener) {
        navRouteInfo = routeId;
        this.listener = listener;
        intervalMillis = 60000L;
    }

    @Override
    public void startTrafficTask(boolean refresh) {
        logTraffic("startTrafficDataTask:" + refresh + " " + useCache);
        // 取消当前的trafficTask
        cancelTrafficTask();
        this.refresh = refresh;
        handler.post(trafficRunnable);
    }

    @Override
    public void startTrafficTask(boolean refresh, boolean requestTraffic, long delay, long duration) {
        // The extra arguments are ignored, so this overload behaves exactly like a single request
        // with the given refresh flag.
        startTrafficTask(refresh);
    }


    @Override
    public void cancelTrafficTask() {
        if (null != trafficTask) {
            trafficTask.cancel(true);
        }
        // Removes a runnable that has been posted but not yet run, so a cancel right after start
        // sends no request.
        handler.removeCallbacks(trafficRunnable);
    }

    /**
     * Static, with only a weak owner reference, so a running request does not keep the TrafficOnce
     * instance alive.
     */
    private static class TrafficDataTask extends MapTask {
        String requestKey = "";
        HashMap<Long, RouteIndexInfo> linkMap;
        WeakReference<TrafficOnce> ownerRef;
        boolean refresh;
        boolean useCache;

        @Override
        protected Object doInBackground(Object[] params) {
            return requestTraffic((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((TrafficResponse) result);
        }

        public TrafficDataTask(String requestKey, TrafficOnce trafficOnce, HashMap<Long, RouteIndexInfo> linkMap, boolean refresh, boolean hasReq) {
            ownerRef = new WeakReference<>(trafficOnce);
            this.requestKey = requestKey;
            this.linkMap = linkMap;
            this.refresh = refresh;
            useCache = hasReq;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns null when the task is cancelled, the key is null or "0", or the owner has been
         * collected. Otherwise it passes two refresh flags to fetchTraffic: the owner's flag set
         * in startTrafficTask, and the route-info flag captured when the task was built.
         */
        protected TrafficResponse requestTraffic(Void... page) {
            if (isCancelled()) {
                return null;
            }
            if (requestKey == null || requestKey.equals("0")) {
                return null;
            }
            TrafficOnce owner = ownerRef.get();
            if (null == owner) {
                return null;
            }
            return owner.listener.fetchTraffic(TrafficFrom.TRAFFIC_FROM_ONCE, requestKey, owner.refresh, linkMap, refresh, useCache);
        }

        /**
         * With a live owner and callback, a cancelled task or null data still calls
         * onResult(null), so the receiver learns that no traffic arrived. With no owner or no
         * callback, nothing is delivered.
         */
        protected void deliverResult(TrafficResponse data) {
            super.onPostExecute(data);
            TrafficOnce owner = ownerRef.get();
            if (null == owner) {
                return;
            }
            if (null == owner.resultCallback) {
                return;
            }
            if (isCancelled() || null == data) {
                owner.resultCallback.onResult(null);
                return;
            }
            if (null != requestKey) {
                logTraffic("onPostData:" + requestKey);
                owner.resultCallback.onResult(data);
            }
        }
    }

    public enum TrafficSource {
        TrafficSource_NONE,
        TrafficSource_Switch_Route, //切换路线
        TrafficSource_Select_Route, //选路变化
        TrafficSource_2DFULLBROWSER, // 2D全览
    }

    /**
     * All messages go to the "GetTraffic" tag with a "TrafficOnce-" prefix.
     */
    private static void logTraffic(String msg) {
        HWLog.log("GetTraffic", "TrafficOnce-" + msg);
    }
}
