/*
 * Holds shared constants for the tracking library: keys for remote configuration and local
 * storage, device-id file and provider names, database names, and retry settings. It also holds
 * integer code sets for results, statuses, errors, levels, priorities and flags. Nested interfaces
 * group these values, and their fields are implicitly public, static and final.
 */
package com.didichuxing.tracklib.cache;

public class Constants {

    /**
     * String keys for looking up configuration values, followed by integer switches and size
     * limits kept alongside them.
     */
    public interface ConfigKeys {
        String BIZ_CONFIG_ANDROID_KEY = "tracks_biz_config_android";
        String SENSOR_MODEL_CONFIG_KEY = "tracks_sensor_model_config";
        String OMEGA_LIMIT_HEARTBEAT_KEY = "omega_limit_heart_beat";
        String OMEGA_LIMIT_COMMON_KEY = "omega_limit_common";
        String OPEN_CONFIG_GULF_KEY = "tracks_open_config_gulf_android";
        String OPEN_CONFIG_MAP_KEY = "tracks_open_config_map_android";
        String OPEN_EXEMPT_DISTRACTION_KEY = "tracks_open_exempt_distraction";
        String CONFIG_LIMIT_MAP_KEY = "tracks_config_limit_map";

        String ENABLE_LOG_KEY = "enable_log";
        String ENABLE_NETWORK_CACHE_KEY = "enable_network_cache";

        /**
         * These three switches share the value 1, so a stored value of 1 cannot tell them apart.
         */
        int ENABLE_FLAG = 1;
        int COLLECT_ENABLED = 1;
        int SAMPLING_ENABLED = 1;

        /**
         * The byte limits double step by step from 128 through 256 and 512 to 1024.
         */
        int SAMPLE_SIZE = 32;
        int MAX_CONCURRENT_REQUESTS = 8;
        int CACHE_PRIORITY_LEVEL = 2;
        int MAX_CACHE_BYTES = 1024;
        int MAX_HEADER_BYTES = 128;
        int MAX_PAYLOAD_BYTES = 256;
        int MAX_MESSAGE_BYTES = 512;
        int MAX_QUEUE_SIZE = 64;
        int MAX_CACHE_ITEMS = 4;

        int LOG_LEVEL = 1;
        int MIN_SAMPLE_RATE = 16;
        int MAX_ENTRY_COUNT = 32;
    }

    /**
     * Name passed when opening the MMKV key-value store.
     */
    public interface Mmkv {
        String MMKV_NAME = "security_tracker_mmkv";
    }

    // SharedPreferences
    public static final String PREF_DRIVER_COORDINATE = "SP_KEY_DRIVER_COORDINATE";

    /**
     * Key strings for SharedPreferences entries; changing one leaves data already stored under the
     * old key unreachable.
     */
    public static final String PREF_LAST_WARN_CITY = "SP_KEY_LAST_WARN_WARNING_CITY";
    public static final String PREF_CALL_RECORD = "SP_CALL_RECORD";
    public static final String PREF_EVENT_BACKGROUND = "SP_EVENT_BACKGROUND";
    public static final String PREF_EVENT_PHONE = "SP_EVENT_PHONE";
    public static final String PREF_WARN_DATA_VERSION = "SP_KEY_WARN_DATA_VERSION";
    public static final String PREF_WARN_DATA = "SP_KEY_WARN_DATA";
    public static final String PREF_DRIVER_NAME = "SP_DRIVER_NAME";
    public static final String PREF_DRIVER_INFO = "SP_DRIVER_INFO";
    public static final String PREF_DRIVER_COUNTRY = "SP_KEY_DRIVER_COUNTRY";

    // device id
    public static final String DEVICE_ID_FILE_NAME = "device_id.txt";
    /**
     * Starts with a dot, so it is appended directly after a base authority string.
     */
    public static final String DEVICE_ID_PROVIDER_AUTHORITY_SUFFIX =
            ".provider.securitytracker.deviceid";
    public static final String DEVICE_ID_KEY = "device_id";
    /**
     * Has leading and trailing slashes, so it fits between a base path and a file name without
     * adding separators.
     */
    public static final String SECURITY_TRACKER_DIR = "/security_tracker/";
    public static final String COLUMN_DEVICE_ID = "COLUMN_DEVICE_ID";

    public static final String VERSION_CJ = "CJ-1.0.0";
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * A string rather than an int, so it must be compared with equals, not numerically.
     */
    public static final String INVALID_ID = "-1";

    public interface DatabaseNames {
        String DATABASE_NAME = "security_tracker_database";
        String REQUESTS_TABLE_NAME = "security_tracker_requests";
    }

    public interface RetryConfig {
        int MAX_RETRY_COUNT = 3;
        /**
         * In milliseconds, i.e. five seconds.
         */
        int TIMEOUT_MILLIS = 5000;
        int MAX_BATCH_SIZE = 10;
    }

    public interface Thresholds {
        /**
         * Symmetric around zero in steps of 100, from -200 to 200.
         */
        int MIN_LIMIT = -200;
        int LOW_LIMIT  = -100;
        int ZERO_LIMIT = 0;
        int MID_LIMIT  = 100;
        int HIGH_LIMIT = 200;
    }

    /**
     * Failure is -1 and the other outcomes are positive, with no code for zero.
     */
    public interface Result {
        int RESULT_FAILURE   = -1;
        int RESULT_SUCCESS   =  1;
        int RESULT_PARTIAL   =  2;
        int RESULT_DENIED    =  3;
        int RESULT_CANCELLED =  4;
    }

    public interface Types {
        int TYPE_A = 1;
        int TYPE_B = 2;
    }

    public interface Mode {
        int MODE_SINGLE = 1;
        int MODE_MULTI  = 2;
    }

    public interface Status {
        int STATUS_NONE    = 0;
        int STATUS_READY   = 1;
        int STATUS_PENDING = 2;
        int STATUS_ACTIVE  = 3;
        int STATUS_FAILED  = 4;
        /**
         * Jumps from 4 to 9, so code must not treat status values as consecutive.
         */
        int STATUS_CLOSED  = 9;
    }

    public interface ErrorCodes {
        int ERROR_UNKNOWN = -1;
        int ERROR_NONE    =  0;
        int ERROR_GENERIC =  1;
        int ERROR_AUTH    =  2;
        int ERROR_RETRY   =  3;
        int ERROR_TIMEOUT =  4;
        /**
         * Unknown and invalid are negative, while no error is 0.
         */
        int ERROR_INVALID = -2;
    }

    public interface Level {
        int LEVEL_NONE   = 0;
        int LEVEL_TINY   = 1;
        int LEVEL_SMALL  = 2;
        int LEVEL_LOW    = 3;
        int LEVEL_MEDIUM = 4;
        /**
         * Levels rise from 0 for none to 5 for high.
         */
        int LEVEL_HIGH   = 5;
    }

    /**
     * A smaller number means a higher priority.
     */
    public interface Priority {
        int PRIORITY_HIGH   = 1;
        int PRIORITY_MEDIUM = 2;
        int PRIORITY_LOW    = 3;
    }

    public interface Flags {
        /**
         * The OR of the three bits is 0x0103, i.e. 259.
         */
        int FLAG_ALL = 0x0001
                | 0x0002
                | 0x0100;
    }
}
