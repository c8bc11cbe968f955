/*
 * Collects first-occurrence timestamps and values from app launch, map, location, pin and product
 * events into one key-value map, and sends that map as an analytics event named
 * map_element_show_time. Each record method writes its keys only while its guard key is absent, so
 * the first call wins until reset clears the map. recordAnnotationUpdate calls reportEvent, which
 * fills missing time keys with -1 and tracks the event through Omega at most once between resets.
 * Every public method is synchronized, so records and the report never interleave.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class MapTimeRecorder {
    public static final String APP_LAUNCH_TIME_KEY = "app_launch_time";
    public static final String APP_LAUNCH_TYPE_KEY = "app_launch_type";
    public static final String SPLASH_START_TIME_KEY = "splash_start_time";
    public static final String MAINACTIVITY_CREATE_TIME_KEY = "mainactivity_create_time";
    public static final String MAINACTIVITY_ONSTART_TIME_KEY = "mainactivity_onstart_time";
    public static final String MAPFRAGMENT_CREATE_TIME_KEY = "mapfragment_create_time";
    public static final String MAP_CREATE_TIME_KEY = "map_create_time";
    public static final String MAP_INITIALIZE_TIME_KEY = "map_initialize_time";
    public static final String MAP_SHOW_TIME_KEY = "map_show_time";
    public static final String MAP_VENDOR_KEY = "map_vendor";
    public static final String INTERNAL_MAP_INITIALIZED_TIME_KEY = "internal_map_initialized_time";
    public static final String LOC_START_TIME_KEY = "loc_start_time";
    public static final String LOC_FIRST_CALLBACK_TIME_KEY = "loc_first_callback_time";
    public static final String LOC_FIRST_ERR_CODE_KEY = "loc_first_err_code";
    public static final String LOC_FIRST_ERR_TIME_KEY = "loc_first_err_time";
    public static final String LOC_FIRST_SHOW_LAT_KEY = "loc_first_show_lat";
    public static final String LOC_FIRST_SHOW_LNG_KEY = "loc_first_show_lng";
    public static final String LOC_FIRST_SHOW_TIME_KEY = "loc_first_show_time";
    public static final String PIN_REQUEST_LAT_KEY = "pin_request_lat";
    public static final String PIN_REQUEST_LNG_KEY = "pin_request_lng";
    public static final String PIN_REQUEST_TIME_KEY = "pin_request_time";
    public static final String PIN_RESPONSE_LAT_KEY = "pin_response_lat";
    public static final String PIN_RESPONSE_LNG_KEY = "pin_response_lng";
    public static final String PIN_RESPONSE_TIME_KEY = "pin_response_time";
    public static final String PIN_RESPONSE_STATE_KEY = "pin_response_state";
    public static final String ANNOTATION_UPDATE_TIME_KEY = "annotation_update_time";
    public static final String ANNOTATION_UPDATE_LAT_KEY = "annotation_update_lat";
    public static final String ANNOTATION_UPDATE_LNG_KEY = "annotation_update_lng";
    public static final String LOCATIONPOI_REQUEST_TIME_KEY = "locationpoi_request_time";
    public static final String LOCATIONPOI_RESPONSE_TIME_KEY = "locationpoi_response_time";
    public static final String LOCATIONPOI_RESPONSE_CODE_KEY = "locationpoi_response_code";
    public static final String BUBBLE_ETA_SHOW_TIME_KEY = "bubble_eta_show_time";
    public static final String BUBBLE_ETA_SHOW_CONTENT_KEY = "bubble_eta_show_content";
    public static final String BUBBLE_SHOW_TIME_KEY = "bubble_show_time";
    public static final String PRODUCTID_KEY = "productid";
    public static final String ADD_PRODUCTID_TIME_KEY = "add_productid_time";
    public static final String MAPVIEW_ADJUST_COUNT_KEY = "mapview_adjust_count";
    public static final String MAPVIEW_ADJUST_END_TIME_KEY = "mapview_adjust_end_time";
    public static final String PIN_RESULT_LAT1_KEY = "pin_result_lat1";
    public static final String PIN_RESULT_LNG1_KEY = "pin_result_lng1";
    public static final String PIN_RESULT_LAT2_KEY = "pin_result_lat2";
    public static final String PIN_RESULT_LNG2_KEY = "pin_result_lng2";
    public static final String PIN_RESULT_LAT3_KEY = "pin_result_lat3";
    public static final String PIN_RESULT_LNG3_KEY = "pin_result_lng3";

    /**
     * These are the launch types expected by recordAppLaunchType, although that method stores any
     * string it is given.
     */
    public static final String LAUNCH_TYPE_COLD = "cold";
    public static final String LAUNCH_TYPE_HOT = "hot";

    private static MapTimeRecorder instance;
    /**
     * Keyed by the *_KEY constants. Values are boxed Long, Integer, Double or String, depending on
     * which method wrote them.
     */
    private Map<String, Object> values;
    /**
     * Set after the first send and cleared only by reset, so reportEvent sends nothing more until
     * then.
     */
    private boolean reported = false;

    private MapTimeRecorder() {
        values = new HashMap<String, Object>();
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized MapTimeRecorder getInstance() {
        if (instance == null) {
            instance = new MapTimeRecorder();
        }
        return instance;
    }

    /**
     * Uses containsKey rather than a null check, so a key that is already present keeps its first
     * value, including a -1 placeholder written by reportEvent. The time is logged on every call,
     * even when it is not stored.
     */
    public synchronized void recordTimestamp(String key) {
        long time = System.currentTimeMillis();
        PoiBaseLog.log("Track", "%s=%s", key, time);
        if (!values.containsKey(key)) {
            values.put(key, time);
        }
    }

    public synchronized void ensureMap() {
        if (values == null) return;
    }

    public synchronized void recordAppLaunchType(String type) {
        // The guard is the type key itself, so a null type leaves get returning null, and a later
        // call can still record both type and time.
        if (values.get(APP_LAUNCH_TYPE_KEY) == null) {
            values.put(APP_LAUNCH_TYPE_KEY, type);
            values.put(APP_LAUNCH_TIME_KEY, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapCreate() {
        if (values.get(MAP_CREATE_TIME_KEY) == null) {
            values.put(MAP_CREATE_TIME_KEY, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapInitialize() {
        if (values.get(MAP_INITIALIZE_TIME_KEY) == null) {
            values.put(MAP_INITIALIZE_TIME_KEY, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapShow() {
        if (values.get(MAP_SHOW_TIME_KEY) == null) {
            values.put(MAP_SHOW_TIME_KEY, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapVendor(int vendor) {
        if (values.get(MAP_VENDOR_KEY) == null) {
            values.put(MAP_VENDOR_KEY, vendor);
        }
    }

    /**
     * Guarded by the longitude key, not the time key. After reportEvent has put -1 under
     * LOC_FIRST_SHOW_TIME_KEY, a first location call still stores the coordinates and replaces the
     * -1 with the real time.
     */
    public synchronized void recordLocFirstShow(double lng, double lat) {
        if (values.get(LOC_FIRST_SHOW_LNG_KEY) == null) {
            values.put(LOC_FIRST_SHOW_LNG_KEY, lng);
            values.put(LOC_FIRST_SHOW_LAT_KEY, lat);
            values.put(LOC_FIRST_SHOW_TIME_KEY, System.currentTimeMillis());
        }
    }

    /**
     * Stores the caller's time instead of the current clock. If reportEvent ran first, its -1
     * request time is overwritten here, because the guard is the longitude key.
     */
    public synchronized void recordPinRequest(double lng, double lat, long time) {
        if (values.get(PIN_REQUEST_LNG_KEY) == null) {
            values.put(PIN_REQUEST_LNG_KEY, lng);
            values.put(PIN_REQUEST_LAT_KEY, lat);
            values.put(PIN_REQUEST_TIME_KEY, time);
        }
    }

    /**
     * Follows the same first-wins rule as the request, guarded by longitude, with the response
     * state stored beside the coordinates.
     */
    public synchronized void recordPinResponse(double lng, double lat, int state, long time) {
        if (values.get(PIN_RESPONSE_LNG_KEY) == null) {
            values.put(PIN_RESPONSE_LNG_KEY, lng);
            values.put(PIN_RESPONSE_LAT_KEY, lat);
            values.put(PIN_RESPONSE_STATE_KEY, state);
            values.put(PIN_RESPONSE_TIME_KEY, time);
        }
    }

    /**
     * Guarded by the latitude key. The three result slots are independent, so each keeps its own
     * first point.
     */
    public synchronized void recordPinResult1(double lng, double lat) {
        if (values.get(PIN_RESULT_LAT1_KEY) == null) {
            values.put(PIN_RESULT_LAT1_KEY, lat);
            values.put(PIN_RESULT_LNG1_KEY, lng);
        }
    }

    public synchronized void recordPinResult2(double lng, double lat) {
        if (values.get(PIN_RESULT_LAT2_KEY) == null) {
            values.put(PIN_RESULT_LAT2_KEY, lat);
            values.put(PIN_RESULT_LNG2_KEY, lng);
        }
    }

    public synchronized void recordPinResult3(double lng, double lat) {
        if (values.get(PIN_RESULT_LAT3_KEY) == null) {
            values.put(PIN_RESULT_LAT3_KEY, lat);
            values.put(PIN_RESULT_LNG3_KEY, lng);
        }
    }

    /**
     * Coordinates and time are stored only the first time, but reportEvent runs on every call.
     * After the first send, later calls send nothing until reset.
     */
    public synchronized void recordAnnotationUpdate(double lng, double lat, long time) {
        if (values.get(ANNOTATION_UPDATE_LNG_KEY) == null) {
            values.put(ANNOTATION_UPDATE_LNG_KEY, lng);
            values.put(ANNOTATION_UPDATE_LAT_KEY, lat);
            values.put(ANNOTATION_UPDATE_TIME_KEY, time);
        }

        reportEvent();
    }

    public synchronized void recordProductId(int productId) {
        if (values.get(PRODUCTID_KEY) == null) {
            values.put(PRODUCTID_KEY, productId);
            values.put(ADD_PRODUCTID_TIME_KEY, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocFirstErr(int errCode) {
        if (values.get(LOC_FIRST_ERR_CODE_KEY) == null) {
            values.put(LOC_FIRST_ERR_CODE_KEY, errCode);
            values.put(LOC_FIRST_ERR_TIME_KEY, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocationPoiResponse(int errno) {
        if (values.get(LOCATIONPOI_RESPONSE_CODE_KEY) == null) {
            values.put(LOCATIONPOI_RESPONSE_CODE_KEY, errno);
            values.put(LOCATIONPOI_RESPONSE_TIME_KEY, System.currentTimeMillis());
        }
    }

    /**
     * Clears every recorded value and allows one more send, so the next round starts with all
     * guard keys absent.
     */
    public synchronized void reset() {
        values.clear();
        reported = false;
    }

    /**
     * Can be called directly as well as from recordAnnotationUpdate. The defaults below are
     * written into the shared map even when the event was already sent.
     */
    public synchronized void reportEvent() {
        // Each missing time key gets -1, boxed as Integer, while recorded times are Long. The
        // placeholders stay in the map, so later recordMapCreate, recordMapInitialize and
        // recordMapShow calls, whose guard is the time key itself, are ignored until reset.
        if (values.get(MAP_CREATE_TIME_KEY) == null) {
            values.put(MAP_CREATE_TIME_KEY, -1);
        }
        if (values.get(MAP_INITIALIZE_TIME_KEY) == null) {
            values.put(MAP_INITIALIZE_TIME_KEY, -1);
        }
        if (values.get(LOC_FIRST_SHOW_TIME_KEY) == null) {
            values.put(LOC_FIRST_SHOW_TIME_KEY, -1);
        }
        if (values.get(MAP_SHOW_TIME_KEY) == null) {
            values.put(MAP_SHOW_TIME_KEY, -1);
        }
        if (values.get(PIN_REQUEST_TIME_KEY) == null) {
            values.put(PIN_REQUEST_TIME_KEY, -1);
        }
        if (values.get(PIN_RESPONSE_TIME_KEY) == null) {
            values.put(PIN_RESPONSE_TIME_KEY, -1);
        }
        if (values.get(ANNOTATION_UPDATE_TIME_KEY) == null) {
            values.put(ANNOTATION_UPDATE_TIME_KEY, -1);
        }
        if (values.get(ADD_PRODUCTID_TIME_KEY) == null) {
            values.put(ADD_PRODUCTID_TIME_KEY, -1);
        }
        if (values.get(LOC_FIRST_ERR_TIME_KEY) == null) {
            values.put(LOC_FIRST_ERR_TIME_KEY, -1);
        }
        // This key is otherwise written only by recordTimestamp, whose containsKey check also
        // treats the -1 placeholder as already recorded.
        if (values.get(INTERNAL_MAP_INITIALIZED_TIME_KEY) == null) {
            values.put(INTERNAL_MAP_INITIALIZED_TIME_KEY, -1);
        }

        // the event is sent only once until reset()
        if (!reported) {
            // putAllAttrs receives the whole map, including non-time values such as the launch
            // type, vendor, product id and coordinates.
            Event event = Omega.newEvent("map_element_show_time");
            event.putAllAttrs(values);
            event.putNetType();
            Omega.trackEvent(event);
            reported = true;
        }
    }

}
