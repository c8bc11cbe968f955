package com.didi.nav.sdk.driver.data;

import org.json.JSONException;
import org.json.JSONObject;

/** The route server's answers about the order's surroundings (illegal-parking lines and regions). */
public final class DriverRoute {

    private DriverRoute() {
    }

    /** The answer to an illegal-stop query: the query it answers and the out-of-park data (JSON). */
    public static class DriverRouteData {
        public String mSearchId;
        /** {"out_park_region_data": base64 region data, "park_line_status": [{"line_id", "status"}...]} */
        public String mOutParkLine;

        @Override
        public String toString() {
            return "DriverRouteData{searchId=" + mSearchId + ", outParkLine=" + mOutParkLine + "}";
        }
    }

    /** An illegal-parking line near the driver: status 1 active, else ended. */
    public static class ParkLineStatus {
        public int mLineId;
        public int mStatus;

        /** The line of one item of "park_line_status"; null when it names no line. */
        public static ParkLineStatus fromJson(JSONObject json) throws JSONException {
            if (json == null || !json.has("line_id")) {
                return null;
            }
            ParkLineStatus status = new ParkLineStatus();
            status.mLineId = json.getInt("line_id");
            status.mStatus = json.optInt("status", 0);
            return status;
        }
    }
}
