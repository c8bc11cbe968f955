package com.didi.sdk.business.core.broadorder;

public interface BroadOrderConstants {

    interface BroadOrderTypes {

        int TYPE_NONE = 0;

        int TYPE_GRAB = 3;

        int TYPE_SPEED = 1;

        /**
         * Shares the value 1 with TYPE_SPEED, so the two types cannot be told apart by value.
         */
        int TYPE_STRIVE = 1;
    }

    interface BroadOrderErrorCodes {

        int CODE_OK = 0;

        int ERR_INVALID_PARAM = -10003;

        int ERR_ORDER_CANCELED = 15005;

        int ERR_ORDER_DISABLED = 15011;
        int ERR_ORDER_UNAVAILABLE = 15101;

        /**
         * Same code as ERR_ORDER_DISABLED (15011).
         */
        int ERR_ORDER_BUSY = ERR_ORDER_DISABLED;

        int ERR_NO_PERMISSION = 15100;

        int ERR_ORDER_EXPIRED = 15004;

        int ERR_ORDER_NOT_EXIST = 15002;

    }

    interface BroadOrderCodeStrings {

        String CODE_3 = "3";

        String CODE_11 = "11";

        String CODE_15 = "15";

    }

    long SHORT_DELAY_MS = 8;

    /**
     * 15 s.
     */
    long TIMEOUT_MS = 15 * 1000;

    /**
     * 3 s wait before each status query the refuser schedules.
     */
    long RETRY_DELAY_MS = 3 * 1000;

    int MAX_RETRY_COUNT = 3;

    int DEFAULT_LIMIT = 6;

    long QUERY_INTERVAL_SECONDS = 3;

}
