/*
 * Forwards navigation events, queries and route changes from the NavigationListener contract to a
 * single NavigationEngine, and keeps the current route and config itself. The engine calls back
 * into this wrapper through the inner EngineProvider. That provider reads the carEngine, debug and
 * segment listener fields set by setCarEngine, setDebugFlag and onSegmentChanged. Those setters
 * only store values, so the engine sees them on its next provider call. Release ends the engine's
 * use and reports any exception instead of rethrowing it.
 */
package com.didi.hawiinav.navigation;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.NavLogger;
import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.hawiinav.core.engine.car.Engine;
import com.didi.hawiinav.core.engine.car.EngineEvent;
import com.didi.hawiinav.core.listener.EngineListener;
import com.didi.hawiinav.outer.navigation.NavigationInfo;
import com.didi.hawiinav.outer.navigation.RouteLoader;
import com.didi.hawiinav.outer.status.NavStatus;
import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.navi.outer.navigation.NaviNotice;
import com.didi.navi.outer.navigation.SegmentListener;
import com.didi.util.ExceptionReporter;

import java.util.ArrayList;
import java.util.List;

public class NavigationEngineWrapper implements NavigationListener {

    private RouteInfo route = null;
    /**
     * Last config from onNaviInfo, null until then, and sent to the engine again after every
     * onRouteUpdate.
     */
    private RouteLoader config = null;
    /**
     * Created lazily by getEngineListener; onNaviNotice only logs while it is still null.
     */
    private RealGpsProvider realGpsProvider = null;
    private SegmentListener segmentListener = null;

    private Engine carEngine = null;
    /**
     * Set by setDebugFlag and read by the engine through isSimulating; separate from setDebug,
     * which goes straight to the engine.
     */
    private boolean debug = false;
    private final EngineProvider engineProvider = new EngineProvider() {

        // The GPS provider is created on first use and always gets the latest segment listener.
        @Override
        public EngineListener getEngineListener() {
            if (realGpsProvider == null) {
                realGpsProvider = new RealGpsProvider();
            }
            // A null listener is not passed on, so the provider keeps whichever listener it was
            // given last.
            if (segmentListener != null) {
                realGpsProvider.setSegmentListener(segmentListener);
            }
            return realGpsProvider;
        }

        @Override
        public Engine getCarEngine() {
            return carEngine;
        }

        @Override
        public boolean isSimulating() {
            return debug;
        }
    };


    /**
     * Built as a field initializer, so it exists before the constructor body calls init.
     */
    private final NavigationEngine naviEngine = new NavigationEngine();

    public NavigationEngineWrapper(Context context) {
        // The provider is handed over first; setConfig receives null here because onNaviInfo
        // cannot have run yet.
        naviEngine.init(engineProvider, context);
        naviEngine.setConfig(config);
    }

    @Override
    public void onCarEvent(EngineEvent event) {
        if (naviEngine != null) {
            naviEngine.onCarEvent(event);
        }
    }

    @Override
    public void onRangeChanged(int start, int end) {
        if (naviEngine != null) {
            naviEngine.onRangeChanged(start, end);
        }
    }

    @Override
    public String getTag() {
        return naviEngine.getTag();
    }

    @Override
    public void setTitle(String tag) {
        if (naviEngine != null) {
            naviEngine.setTitle(tag);
        }
    }

    @Override
    public void setDebug(boolean flag) {
        if (naviEngine != null) {
            naviEngine.setDebug(flag);
        }
    }

    public void setLogEnabled(boolean flag) {
        naviEngine.setLogEnabled(flag);
    }

    @Override
    public void onRouteUpdate(RouteInfo rt) {
        if (rt == null) {
            NavLogger.log("NavigationEngineWrapper:rt == null");
            return;
        }

        if (naviEngine == null) {
            NavLogger.log("NavigationEngineWrapper:this.naviEnginer == null");
            return;
        }

        // Order matters: the engine's old route is cleared, the new one is stored and set, and
        // then the stored config is sent again alongside the new route.
        naviEngine.clearRoute();
        this.route = rt;
        naviEngine.setRoute(rt, false);
        naviEngine.setConfig(config);
    }

    /**
     * Clears both the engine's route and the local copy returned by getRoute.
     */
    public void clearRoute() {
        if (naviEngine == null) {
            return;
        }
        naviEngine.clearRoute();
        this.route = null;
    }

    @Override
    public void onDataChanged(int type, Object data) {
        if (null != naviEngine) {
            naviEngine.onDataChanged(type, data);
        }
    }

    @Override
    public void onDataReceived(String type, byte[] buf, long ts) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.onDataReceived(type, buf, ts);
    }

    public String getRouteInfo(long rid) {
        if (naviEngine == null) {
            return null;
        }
        return naviEngine.getRouteInfo(rid);
    }

    @Override
    public int getPriority(long rid) {
        if (naviEngine != null) {
            return naviEngine.getPriority(rid);
        }
        return 0;
    }

    @Override
    public RouteIndexInfo findEngineById(long rid) {
        if (naviEngine != null) {
            return naviEngine.findEngineById(rid);
        }
        return null;
    }

    @Override
    public List<ReasonForUnreasonableRouteIconParam> getReasons(String requestID) {
        if (naviEngine == null) {
            // Returns a new empty list rather than null, so callers can iterate without checking.
            return new ArrayList<>();
        }
        return naviEngine.getReasons(requestID);
    }

    @Override
    public RouteInfo getRoute() {
        // Returns the locally stored route, set by onRouteUpdate, onRouteRemoved or setRoute,
        // rather than asking the engine.
        return route;
    }

    @Override
    public boolean isReady() {
        if (naviEngine != null) {
            return naviEngine.isReady();
        }
        return false;
    }

    @Override
    public void onNaviInfo(RouteLoader engineConfig) {
        this.config = engineConfig;
        if (naviEngine != null) {
            naviEngine.setConfig(engineConfig);
        }
    }

    @Override
    public int getCount() {
        if (naviEngine != null) {
            return naviEngine.getCount();
        }
        // -1 means no engine is available to count.
        return -1;
    }

    @Override
    public int indexOfRoute(RouteInfo rt) {
        // A null route and a missing engine both return the native failure code NG_RET_FAIL
        // instead of an index.
        if (rt == null) {
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }

        if (naviEngine == null) {
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }

       return naviEngine.indexOfRoute(rt);
    }

    @Override
    public synchronized boolean shouldReroute(RouteInfo rt, boolean fromServer, int banCause) {
        if (naviEngine != null) {
            return naviEngine.shouldReroute(rt, fromServer, banCause);
        }
        return false;
    }

    @Override
    public void onRouteRemoved(RouteInfo rt) {
        if (rt == null) {
            return;
        }
        if (naviEngine == null) {
            return;
        }
        // Stores the given route as current and hands it to the engine through updateRoute; unlike
        // onRouteUpdate, it neither clears the old route nor sends the config again.
        this.route = rt;
        naviEngine.updateRoute(rt);
    }

    @Override
    public void setCarEngine(Engine car) {
        // Stored only; the engine reads it through getCarEngine.
        carEngine = car;
    }

    @Override
    public void reset() {
        if (naviEngine != null) {
            naviEngine.reset();
        }
    }

    @Override
    public void setRoute(RouteInfo rt) {
        // Only the local copy changes and the engine is not told, so getRoute can differ from the
        // engine's route until the next onRouteUpdate.
        this.route = rt;
    }

    @Override
    public void onOuterEvent(NavStatus status) {
        if (naviEngine != null) {
            naviEngine.onOuterEvent(status);
        }
    }

    @Override
    public void onNaviNotice(NaviNotice notice, int status, String msg) {
        // Notices go to the GPS provider, which exists only after the engine has called
        // getEngineListener; earlier notices are logged and dropped.
        if (realGpsProvider != null) {
            realGpsProvider.onNaviNotice(notice, status, msg);
        } else {
            HWLog.log("hw","realGpsProvider == null");

        }
    }

    @Override
    public void onSegmentChanged(SegmentListener listener) {
        // Stored only; the GPS provider picks it up the next time the engine calls
        // getEngineListener.
        segmentListener = listener;
    }

    @Override
    public void setDebugFlag(boolean simulate) {
        debug = simulate;
    }

    @Override
    public void onStateChanged(int status) {
        if (naviEngine != null) {
            naviEngine.onStateChanged(status);
        }
    }

    @Override
    public NavigationInfo getNaviInfo() {
        if (naviEngine != null) {
            return naviEngine.getNavigationInfo();
        }

        return null;
    }

    public void release() {
        // Exceptions from the engine's release are reported and not rethrown to the caller.
        try {
            if (naviEngine != null) {
                naviEngine.release();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
