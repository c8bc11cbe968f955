package com.didi.hawiinav.outer.navigation;

import android.os.Handler;
import android.os.Looper;

import com.didi.navi.outer.json.TrafficResponse;

/**
 * 路况请求：按当前路线取路况，结果交给 resultCallback
 */
public abstract class TrafficRequester {

    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected NavRouteInfo navRouteInfo;

    protected TrafficDataSource.TrafficResultListener listener;

    protected ResultCallback resultCallback;

    protected long intervalMillis;

    protected boolean refresh;

    protected boolean useCache;

    public abstract void startTrafficTask(boolean refresh);

    public abstract void startTrafficTask(boolean refresh, boolean requestTraffic, long delay, long duration);

    public abstract void cancelTrafficTask();

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public interface ResultCallback {
        /**
         * 路况结果，取消或失败时为 null
         */
        void onResult(TrafficResponse response);
    }
}
