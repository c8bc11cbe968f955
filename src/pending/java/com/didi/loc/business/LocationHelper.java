/*
 * Shares one location-update subscription among many listeners and lazily builds a POI locator.
 * The first addListener call registers locationListener with the location manager and arms a
 * 31-second timer. Each location update restarts that timer and fans out to every listener. Errors
 * are only stored in lastError, which the timer later reports through onIntervalChanged. Removing
 * the last listener unregisters the subscription and cancels the timer, while POI listeners get a
 * cached result at once or make the locator start.
 */
package com.didi.loc.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.loc.business.locatepoi.PoiListener;
import com.didi.loc.business.locatepoi.PoiLocator;
import com.didi.loc.business.locatepoi.PoiUpdate;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    /**
     * Created once by getInstance, which takes the class lock before building it.
     */
    private static LocationHelper instance;

    /**
     * Compared with lastError.getErrNo() in intervalRunnable to choose the reported interval.
     */
    private static final int STATUS_SUCCESS = 0;
    private static final int NO_RESULT = -1;
    private static volatile boolean debugEnabled = true;

    /**
     * The single listener handed to the location manager; the same instance must be passed to
     * removeLocationUpdateListener so the manager can match it.
     */
    private
    DIDILocationListener locationListener;

    /**
     * Non-empty exactly while updates are requested: the first add registers locationListener and
     * emptying the list unregisters it.
     */
    private List<Listener> listeners = new ArrayList<>();

    /**
     * Filled by addPoiListener and walked by notifySuccess and notifyError.
     */
    private List<PoiListener> poiListeners = new ArrayList<>();


    // Runs when no location update arrived within CALLBACK_DELAY_MS.
    private Runnable intervalRunnable = new Runnable() {
        @Override
        public void run() {
            // An errNo of 0 sends 1000; any other errNo is passed on as the interval itself, so
            // errNo 5 sends 5.
            int interval = (lastError.getErrNo() == STATUS_SUCCESS) ? 1000 : lastError.getErrNo();
            for (Listener listener : listeners) {
                listener.onIntervalChanged(interval, lastError);
            }
        }
    };

    /**
     * Bound to the main looper, so the timer and the posted POI notifications run on the main
     * thread.
     */
    private android.os.Handler handler;

    private
    Context context;
    private final String TAG = "LocationHelper";

    /**
     * The timer fires only when 31000 ms pass after registration or after the latest location
     * update with no newer update.
     */
    private static final long CALLBACK_DELAY_MS = 31000L;
    /**
     * Compared strictly against DIDILocation.distanceBetween, in the units that method returns.
     */
    private static final double DISTANCE_THRESHOLD = 30.0;
    private static final int LEVEL_MAX = 2;
    private static final int LEVEL_DEFAULT = 1;

    public interface Listener {
        void onStart();

        void onIntervalChanged(int interval, ErrInfo error);

        void onLocation(DIDILocation location);

        void onStatusUpdate2(String provider, int status, String description);
    }

    private LocationHelper(Context context) {

        // Keeps the application context so the long-lived singleton does not hold the caller's own
        // context.
        this.context = context.getApplicationContext();
        handler = new android.os.Handler(Looper.getMainLooper());
        // Set here so intervalRunnable can read an error number before any onLocationError call.
        lastError = new ErrInfo();
        locationListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation didiLocation) {
                // Removing before reposting restarts the countdown; without it, each update would
                // queue another pending runnable.
                handler.removeCallbacks(intervalRunnable);
                handler.postDelayed(intervalRunnable, CALLBACK_DELAY_MS);
                for (Listener listener : listeners) {
                    listener.onLocation(didiLocation);
                }
            }

            @Override
            public void onLocationError(int i, ErrInfo error) {
                // Not forwarded now; the next timer run reports it.
                lastError = error;
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                // Passes the raw provider status; mapSourceCode can turn it into a level.
                for (Listener listener : listeners) {
                    listener.onStatusUpdate2(s, i, s1);
                }
            }
        };
    }

    private ErrInfo lastError;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Built on the first POI request, with the same class lock as getInstance.
     */
    private PoiLocator getPoiLocator() {
        if (poiHelper == null) {
            synchronized (LocationHelper.class) {
                if (poiHelper == null) {
                    poiHelper = new PoiLocator(context);
                }
            }
        }
        return poiHelper;
    }

    /**
     * Returns -1 for null, 0 for a duplicate or any listener after the first, and the manager's
     * result when this call starts updates.
     */
    public synchronized int addListener(Listener listener) {
        if (listener == null) {
            return -1;
        }
        if (listeners.contains(listener)) {
            LogUtil.logWarning("listener: " + listener.hashCode() + "  has register");
            return 0;
        }
        listeners.add(listener);
        // Runs for each newly added listener, before updates are requested for the first one.
        listener.onStart();
        if (listeners.size() == 1) {

            DIDILocationManager manager = DIDILocationManager.getInstance(context);
            DIDILocationUpdateOption option = manager.getDefaultUpdateOption();
            // Low-frequency updates, tagged with the module key "home_page".
            option.setInterval(DIDILocationUpdateOption.IntervalMode.LOW_FREQUENCY);
            option.setModuleKey("home_page");

            int result = manager.requestLocationUpdates(locationListener, option);
            // Armed at registration so onIntervalChanged still fires if no location ever arrives.
            handler.postDelayed(intervalRunnable, CALLBACK_DELAY_MS);
            return result;
        } else {
            return 0;
        }
    }

    public synchronized void removeListener(Listener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            LogUtil.logWarning("listener: " + listener.hashCode() + " not register");
            return;
        }
        listeners.remove(listener);
        // The last removal stops updates and drops the pending timer.
        if (listeners.size() == 0) {
            DIDILocationManager.getInstance(context).removeLocationUpdateListener(locationListener);
            handler.removeCallbacks(intervalRunnable);
        }
    }

    /**
     * Unregisters and cancels even when no listeners were added.
     */
    public synchronized void removeAllListeners() {
        listeners.clear();
        DIDILocationManager.getInstance(context).removeLocationUpdateListener(locationListener);
        handler.removeCallbacks(intervalRunnable);
    }


    // Maps a provider's status code to a level (0, 1 or 2); -1 for unknown codes.
    public static int mapSourceCode(String s, int statusCode) {
        // Unknown providers fall through to -1, so mapSourceCode("gps", 768) gives 1 and ("bt", 0)
        // gives -1; a null provider makes the String switch throw NullPointerException.
        switch (s) {
            case "wifi":
                switch (statusCode) {
                    case 16:
                        return 0;
                    case 0:
                        return 1;
                    case 32:
                        return 2;
                }
                break;
            case "cell":
                switch (statusCode) {
                    case 1:
                        return 0;
                    case 0:
                        return 1;
                    case 2:
                        return 2;
                }
                break;
            case "gps":
                switch (statusCode) {
                    case 256:
                        return 0;
                    case 0:
                    case 768:
                        return 1;
                    case 1024:
                        return 2;
                }
                break;
        }
        return -1;
    }

    /**
     * A distance of exactly 30.0 returns false; only larger values count.
     */
    public boolean isDistanceExceeded(DIDILocation origin, DIDILocation target) {
        double distance = DIDILocation.distanceBetween(origin, target);
        return distance > DISTANCE_THRESHOLD;
    }

    /**
     * Reads the manager's last known fix, so it needs no active subscription.
     */
    public DIDILocation getLastLocation() {
        return DIDILocationManager.getInstance(context).getLastKnownLocation();
    }

    private PoiLocator poiHelper = null;

    /**
     * A listener already present is ignored. Otherwise a cached result goes to it at once; if
     * there is none, the locator starts and a non-zero start code goes to onError. The listener is
     * added in both cases.
     */
    public synchronized void addPoiListener(PoiListener listener) {
        if (!poiListeners.contains(listener)) {

            ReverseStationsInfo info = getStationsInfo();
            if (info != null) {
                listener.onSuccess(info);
            } else {
                int result = getPoiLocator().start();
                if (result != 0) {
                    listener.onError(result);
                }
            }
            poiListeners.add(listener);
        }
    }

    public synchronized void removePoiListener(PoiListener listener) {
        if (poiListeners.contains(listener)) {
            poiListeners.remove(listener);
        }
    }


    public void onPoiUpdate(PoiUpdate poiUpdate) {

    }

    /**
     * A null result means no POI data yet, which makes addPoiListener start the locator.
     */
    public ReverseStationsInfo getStationsInfo() {
        return getPoiLocator().getResult();
    }


    /**
     * Logs the code, then posts to the main thread so each POI listener gets onError there.
     */
    private void notifyError(final int error) {
        LogUtil.log("err: " + error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null) {
                    for (PoiListener listener : poiListeners) {
                        listener.onError(error);
                    }
                }
            }
        });
    }

    /**
     * Logs the result, then posts to the main thread so each POI listener gets onSuccess with the
     * same info.
     */
    private void notifySuccess(final ReverseStationsInfo info) {
        LogUtil.log("success: " + info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (poiListeners != null) {
                    for (PoiListener listener : poiListeners) {
                        listener.onSuccess(info);
                    }
                }
            }
        });
    }
}
