/*
 * Holds the event name strings used when reporting or requesting data. Each constant is an
 * implicitly public static final field, and the receiving side matches them as exact strings.
 */
package com.didichuxing.tracklib.cache;

public interface Events {

        String EVENT_GET_RULE_INFO = "pf.dss.getRuleInfo";

        /**
         * The prefixes differ between groups, so code must not rely on a single shared prefix when
         * matching events.
         */
        String EVENT_RIDE_SAFE_POINTS = "lj.dss.d.rideSafePoints";
        String EVENT_RIDE_SAFE_CALL = "lj.dss.d.rideSafeCall";

        String EVENT_KOP_TIME = "kop.time";

        String EVENT_GET_WARN_DATA_BY_LOCATION = "dss.xuanwu.b.getDrivingWarnDataByLocation";

        String EVENT_START_JOURNEY = "pf.dss.startJourney";
        String EVENT_END_JOURNEY = "pf.dss.endJourney";

        String EVENT_START_DISTRACTION = "pf.dss.startDistraction";
        String EVENT_END_DISTRACTION = "pf.dss.endDistraction";

        String EVENT_REPORT_DRIVING_RISK = "pf.dss.reportDrivingRisk";

        String EVENT_REPORT_COLLISION = "pf.dss.reportCollision";

        String EVENT_REPORT_RISK_BEHAVIOR = "pf.dss.reportRiskBehavior";

        String EVENT_REPORT_DRIVER_INFO = "pf.dss.reportDriverInfo";

        String EVENT_UPLOAD_RISK_INFO = "pf.dss.uploadRiskInfo";

        /**
         心跳上报
         */
        String EVENT_HEARTBEAT_WITH_IMU = "pf.dss.heartbeatWithIMU";
        /**
         * Sent as the value is written; any change alters the name the receiving side sees.
         */
        String EVENT_HEARTBEAT = "pf.dss.heatbeat";

        String EVENT_REPORT_SUDDEN_INFO = "pf.dss.reportSuddenInfo";

        String EVENT_DISTRACTION_EXEMPT = "pf.dss.distractionExempt";

        String EVENT_REPORT_BUMP_ALERT = "dss.xuanwu.b.reportBumpAlert";
}
