/*
 * Reads remote experiment switches and parameters through the Apollo SDK and turns them into
 * booleans, number arrays and small config objects for the location code. Most getters call
 * ApolloSdk.getExperiment on every call and fall back to fixed defaults when the experiment is not
 * hit. The loc-enhance, network-status, GNSS, jammer and FLP-config getters instead build their
 * object on the first call, store it in a field and return that same object afterwards; no method
 * here clears those fields. Instance methods are reached through the lazily created singleton from
 * getInstance, and the jammer helpers read the cached jammer object through that singleton rather
 * than through this.
 */
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.ExperimentParams;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/**
 * 封装Apollo查询方法
 */
public class ApolloProxy {
    /**
     * Single shared object, created on the first getInstance call and kept for the life of the
     * class.
     */
    private static ApolloProxy instance;
    /**
     * Cache filled by getNetworkStatusConfig; it stays null until that method runs, and once set
     * it is returned without asking Apollo again.
     */
    public NetworkStatusConfig networkStatusConfig = null;

    /**
     * Mode derived from the jammer experiment group in getFindJammerExperiment: 1, 2 and 3 map to
     * the three non-CLOSE values, and every other group, or a miss, leaves CLOSE.
     */
    public enum FindJammerLocationEunm{
        ONLY_STRATEGY,
        ONLY_MODEL,
        CLOSE,
        STRATEGY_MODEL
    }


    /**
     * Filled once by getLocEnhanceExperiment; on a miss it keeps isOpen false and group -1.
     */
    public static class LocEnhanceExperiment {
        /**是否开启了实验*/
        public boolean isOpen = false;
        /**
         * Taken from the "group" parameter; isLocEnhanceEnabled treats only groups 1 and 3 as
         * enabled.
         */
        public int group = -1;
    }

    /**
     * Filled once by getGnssExperiment; on a miss every field keeps the zero or false default
     * shown here.
     */
    public static class GnssCalculationExperiment {
        public boolean isOpen = false;
        public boolean isUseGnss = false;
        public boolean isOpenGnss = false;
        public boolean isGnssFusionOpen = false;
        // Resource download interval after success (ms)
        public long downLoadSuccessTimeInterval = 0;
        // Resource download interval after failure (ms)
        public long downLoadFailTimeInterval = 0;
        // Fusion algorithm version
        public int fusionVersion = 0;
        
        @Override
        public String toString() {
            return "GNSSCalculationApolloExperiment{"
                    + "isOpen=" + isOpen
                    + ", isUseGnss=" + isUseGnss
                    + ", is_open_gnss=" + isOpenGnss
                    + ", downLoadSuccessTimeInterval=" + downLoadSuccessTimeInterval
                    + ", downLoadFailTimeInterval=" + downLoadFailTimeInterval
                    + ", fusionVersion=" + fusionVersion
                    + '}';
        }
    }

    /**
     * Being an inner class, each object is created with the enclosing ApolloProxy as its outer
     * instance, which getFindJammerExperiment supplies implicitly.
     */
    public class FindJammerLocationExperiment {
        public boolean isOpen = false;
        public int group = 0;
        /**
         * Stays CLOSE unless the experiment is hit with group 1, 2 or 3.
         */
        public FindJammerLocationEunm locationMode = FindJammerLocationEunm.CLOSE;
        /**
         * Int flags; the isJammer helpers treat any value above 0 as on, so 0 and negatives both
         * mean off.
         */
        public int isIntercept = 0;
        public int isNeedSensorTrace = 0;
        public int maxTraceTime = 0;
        /**
         * Same value as the fallback used when the experiment is hit but the parameter is absent,
         * so both cases give 20000.
         */
        public int pushOmegaTimeBuffer = 20000;
        @Override
        public String toString() {
            return "FindJammerLocationApolloExperiment{" +
                    "isOpen=" + isOpen +
                    ", group=" + group +
                    ", fjle=" + locationMode +
                    ", is_intercept=" + isIntercept +
                    ", is_need_sensor_trace=" + isNeedSensorTrace +
                    ", max_trace_time=" + maxTraceTime +
                    ", push_omega_time_buffer=" + pushOmegaTimeBuffer +
                    '}';
        }
    }

    public static class NetworkStatusConfig {
        public boolean enabled = false;
        /**
         * 10 * 1000 = 10000, matching the "min_interval" fallback in getNetworkStatusConfig.
         */
        public int minInterval = 10 * 1000;
    }

    /**
     * Public cache for getLocEnhanceExperiment; isLocEnhanceEnabled reads through it, so once set
     * its values decide the result.
     */
    public static LocEnhanceExperiment locEnhanceExperiment = null;
    /**
     * Filled only inside the synchronized getters getGnssExperiment and getFindJammerExperiment.
     */
    private static GnssCalculationExperiment gnssExperiment = null;
    private static FindJammerLocationExperiment findJammerExperiment = null;

    /**
     * Private so that objects come only from getInstance.
     */
    private ApolloProxy() {

    }

    /**
     * The class-level lock makes the null check and the assignment one step, so concurrent first
     * calls still create a single instance.
     */
    public synchronized static ApolloProxy getInstance(){
        if (instance == null) {
            instance = new ApolloProxy();
        }
        return instance;
    }

    /**
     * Returns normal min, normal max, fusion min, fusion max in that order, each parameter
     * multiplied by 1000, e.g. a missing "normal_min_interval" gives 20 * 1000 = 20000; returns
     * null on a miss, so callers must check before indexing.
     */
    public long[] getNlpRequestIntervals() {
        Experiment experiment = ApolloSdk.getExperiment("flpsdk_nlp_request_configure");
        if (experiment.isHit()) {
            ExperimentParams params = experiment.getParams();
            return new long[]{
                    params.getParam("normal_min_interval", 20L) * 1000,
                    params.getParam("normal_max_interval", 60L) * 1000,
                    params.getParam("fusion_min_interval", 10L) * 1000,
                    params.getParam("fusion_max_interval", 30L) * 1000
            };
        } else {
            return null;
        }
    }

    /**
     * Six values in the order listed, each 0 when the parameter is absent; null on a miss rather
     * than an array of zeros.
     */
    public int[] getBtLocFilterParams() {
        Experiment experiment = ApolloSdk.getExperiment("flpsdk_filter_gps_using_bt_loc");
        if (experiment.isHit()) {
            ExperimentParams params = experiment.getParams();
            return new int[]{
                    params.getParam("FILTER_COUNT_MAX", 0),
                    params.getParam("FILTER_SPEED_MAX", 0),
                    params.getParam("FILTER_HDOP_MAX", 0),
                    params.getParam("LOC_LINE_ANGLE_CHANGED_MAX", 0),
                    params.getParam("LOC_LINE_COUNT", 0),
                    params.getParam("FILTER_ANGLE_MAX", 0)
            };
        } else {
            return null;
        }
    }

    /**
     * Seven values in the order listed, with index 0 the enable flag (default 0); null on a miss.
     */
    public int[] getGnssShadeIdentifyParams() {
        Experiment experiment = ApolloSdk.getExperiment("flpsdk_gnss_shade_identify");
        if (experiment.isHit()) {
            ExperimentParams params = experiment.getParams();
            return new int[]{
                    params.getParam("enable", 0),
                    params.getParam("identify_time", 30),
                    params.getParam("gnss_info_valid_time", 2),
                    params.getParam("gnss_absolute_threshold_value", 5),
                    params.getParam("gnss_relative_threshold_value", 4),
                    params.getParam("gnss_relative_line_angle", 10),
                    params.getParam("gnss_relative_change_interval", 1)
            };
        } else {
            return null;
        }
    }

    /**
     * Always returns three values: enable, accuracy limit, map-match distance limit. The parameter
     * fallbacks equal the initial array, so a hit with no parameters and a miss both give {0, 75,
     * 100}.
     */
    public static long[] getBadGpsFilterParams() {
        long[] badGpsFilterParams = new long[] { 0, 75, 100 };
        Experiment experiment = ApolloSdk.getExperiment("didi_vdr_filter_bad_gps");
        if (experiment.isHit()) {
            badGpsFilterParams[0] = experiment.getParams().getParam("enable", 0);
            badGpsFilterParams[1] = experiment.getParams().getParam("acc_limit", 75);
            badGpsFilterParams[2] = experiment.getParams().getParam("mm_dist_limit", 100);
        }

        return badGpsFilterParams;
    }

    /**
     * Always returns four values: enable, satellite count, SNR, continuous tunnel satellite count.
     * A miss keeps {0, -1, -1, 0}, while a hit with no parameters gives {0, 3, 20, 2}, so the -1
     * slots show that the experiment was not hit.
     */
    public static long[] getTunnelGpsFilterParams() {
        long[] gpsFilterParams = new long[] { 0, -1, -1, 0 };
        Experiment experiment = ApolloSdk.getExperiment("flpsdk_filter_tunnel_gps_without_satellites");
        if (experiment.isHit()) {
            gpsFilterParams[0] = experiment.getParams().getParam("enable", 0);
            gpsFilterParams[1] = experiment.getParams().getParam("nSatNum", 3);
            gpsFilterParams[2] = experiment.getParams().getParam("Snr", 20);
            gpsFilterParams[3] = experiment.getParams().getParam("continuous_tunnel_nSatNum", 2);
        }

        return gpsFilterParams;
    }

    /**
     * The parameter is read as a String and compared case-sensitively, so only the exact text
     * "true" enables it; "TRUE" or a miss yields false.
     */
    public boolean isFusionStrategyApplied() {
        Experiment experiment = ApolloSdk.getExperiment("flpsdk_fusion_strategy");
        if (experiment.isHit()) {
            return ((String)experiment.getParams().getParam("apply_fusion", "false"))
                    .equals("true");
        } else {
            return false;
        }
    }

    /**
     * Same pattern as isFusionStrategyApplied: true only on a hit whose "apply_loc" is exactly
     * "true".
     */
    public boolean isBluetoothAbsoluteLocApplied() {
        Experiment experiment = ApolloSdk.getExperiment("flpsdk_use_bluetooth_absolute_loc");
        if (experiment.isHit()) {
            return ((String)experiment.getParams().getParam("apply_loc", "false"))
                    .equals("true");
        } else {
            return false;
        }
    }

    /**
     * True only on a hit whose "enable" is exactly "true".
     */
    public boolean isTunnelUpdateEnabled() {
        Experiment experiment = ApolloSdk.getExperiment("flpsdk_update_tunnel");
        if (experiment.isHit()) {
            return ((String)experiment.getParams().getParam("enable", "false"))
                    .equals("true");
        } else {
            return false;
        }
    }

    public long getBtLocRelativeTimeMs() {
        Experiment experiment = ApolloSdk.getExperiment("flpsdk_use_bt_loc_relative_time");
        if (experiment.isHit()) {
            // The parameter is cast to int and then widened to the long return type; a hit without
            // "time_ms" gives the same 300 as a miss.
            return (int)experiment.getParams().getParam("time_ms", 300);
        } else {
            return 300;
        }     
    }

    public boolean isElevatedRoadDetectionEnabled() {
        // Only whether the experiment is hit matters; no parameters are read.
        return ApolloSdk.getExperiment("vdrsdk_elevated_road_detaction").isHit();
    }

    public String classifyDeviceModel(String brand) {
        // Matching is by substring on the upper-cased text, so "huawei eva-l09" becomes "HUAWEI
        // EVA-L09" and matches "HUAWEI"; a null brand throws NullPointerException here.
        String brandUppercase = brand.toUpperCase();
        // Checks run in this order and the first brand found decides the result, e.g. a string
        // containing both "NEXUS" and "HUAWEI" returns "NEXUS_6P". Whatever the inner checks find,
        // a Nexus string yields "NEXUS_6P", Huawei "P9", Xiaomi "MINOTE", Oppo "OPPO_R9M", and
        // anything else, Vivo included, "DEFAULT".
        if (brandUppercase.indexOf("NEXUS") >= 0) {
            if (brandUppercase.indexOf("NEXUS 6P") >= 0) {
            }
            return "NEXUS_6P";
        } else if (brandUppercase.indexOf("HUAWEI") >= 0) {
            if (brandUppercase.indexOf("EVA") >= 0) {
                return "P9";
            } else if (brandUppercase.indexOf("VTR") >= 0) {
            }
            return "P9";
        } else if (brandUppercase.indexOf("XIAOMI") >= 0) {
            if (brandUppercase.indexOf("MI NOTE") >= 0) {
                return "MINOTE";
            } else if (brandUppercase.indexOf("MI 6") >= 0) {
            }
            return "MINOTE";
        } else if (brandUppercase.indexOf("OPPO") >= 0) {
            if (brandUppercase.indexOf("OPPO R9") >= 0) {
            }
            return "OPPO_R9M";
        } else if (brandUppercase.indexOf("VIVO") >= 0) {
        }

        return "DEFAULT";
    }

    /**
     * 读取apollo配置, flp是否在隧道上报位置
     */
    public boolean isUseLocInTunnel() {
        // Defaults to true both on a miss and when the parameter is absent; only a hit whose value
        // is something other than "true" turns it off.
        Experiment experiment = ApolloSdk.getExperiment("locsdk_start_bluetooth_transfer");
        if (experiment.isHit()) {
            return ((String)experiment.getParams().getParam("flp_use_loc_in_tunnel", "true"))
                    .equals("true");
        } else {
            return true;
        }
    }

    /**
     * 读取apollo配置, flp是否能在出隧道时上报出隧道点
     */
    public boolean isUseLocExitingTunnel() {
        // Reads a second key from the same experiment as isUseLocInTunnel, with the same
        // true-by-default rule.
        Experiment experiment = ApolloSdk.getExperiment("locsdk_start_bluetooth_transfer");
        if (experiment.isHit()) {
            return ((String)experiment.getParams().getParam("flp_use_loc_exiting_tunnel", "true"))
                    .equals("true");
        } else {
            return true;
        }
    }

    /**
     * The defaults differ by case: a hit without "enable" gives true, while a miss gives false.
     */
    public boolean isNewBadGpsEnabled() {
        Experiment experiment = ApolloSdk.getExperiment("flp_sdk_new_bad_gps");
        if (experiment.isHit()) {
            return ((String)experiment.getParams().getParam("enable", "true"))
                    .equals("true");
        } else {
            return false;
        }
    }

    public boolean isSensorTraceForTestEnabled() {
        // Hit-only switch; no parameters are read.
        return ApolloSdk.getExperiment("flpsdk_sensor_trace_for_test").isHit();
    }

    public boolean isUploadBluetoothLocationEnabled() {
        // Hit-only switch; no parameters are read.
        return ApolloSdk.getExperiment("flpsdk_upload_bluetooth_location_4_statistics")
                .isHit();
    }

    /**
     * gps 出隧道标签标记实验
     */
    public boolean isGpsOutTunnelEnabled() {
        // True only on a hit whose "enable" is exactly "true".
        Experiment experiment = ApolloSdk.getExperiment("flp_sdk_gps_out_tunnel");
        if (experiment.isHit()) {
            return ((String)experiment.getParams().getParam("enable", "false"))
                    .equals("true");
        } else {
            return false;
        }
    }
    /*
    是否使用Eskf输出做掉线控制*/
    public static boolean isLocLostEskfOutputControlled() {
        // Static hit-only switch, so it can be called without the singleton.
        return ApolloSdk.getExperiment("loc_lost_eskf_output_control").isHit();
    }

    /**
     * Builds the object on the first call only; isOpen becomes true on a hit even when "group" is
     * absent, in which case group stays -1.
     */
    public static LocEnhanceExperiment getLocEnhanceExperiment() {
        if (locEnhanceExperiment == null) {
            LocEnhanceExperiment enhanceExperiment = new LocEnhanceExperiment();
            Experiment experiment = ApolloSdk.getExperiment("map_loc_duid_locsdk_loc_enhance_experiment");
            if (experiment.isHit()) {
                enhanceExperiment.group = experiment.getParams().getParam("group", -1);
                enhanceExperiment.isOpen = true;
            }
            locEnhanceExperiment = enhanceExperiment;
        }
        return locEnhanceExperiment;
    }

    public static boolean isLocEnhanceEnabled(){
        LocEnhanceExperiment experiment = getLocEnhanceExperiment();
        // A hit with group 3 gives true, a hit with group 2 gives false, and a miss gives false
        // because isOpen is false.
        return experiment.isOpen && (experiment.group == 1 || experiment.group == 3);
    }

    /**
     * Defaults to true both on a miss and on a hit without "enable"; only a hit with another value
     * turns it off.
     */
    public boolean isV3StrategyDriverEnabled() {
        Experiment experiment = ApolloSdk.getExperiment("flp_sdk_v3_strategy_driver");
        if (experiment.isHit()) {
            return ((String) experiment.getParams().getParam("enable", "true"))
                    .equals("true");
        } else {
            return true;
        }
    }

    /**
     * Builds the config on the first call and caches it in the instance field; "enable" must be
     * exactly "true", and "min_interval" falls back to 10000.
     */
    public NetworkStatusConfig getNetworkStatusConfig() {
        if (networkStatusConfig == null) {
            NetworkStatusConfig config = new NetworkStatusConfig();
            Experiment experiment = ApolloSdk.getExperiment("flp_sdk_net_work_status_config");
            if (experiment.isHit()) {
                ExperimentParams params = experiment.getParams();
                config.enabled = ((String)params.getParam("enable", "false"))
                        .equals("true");
                config.minInterval = params.getParam("min_interval", 10000);
            }
            networkStatusConfig = config;
        }
        return networkStatusConfig;
    }

    /**
     * Locks on the instance so the object is built and filled once; isOpen is set on any hit, even
     * when no parameters are present.
     */
    public synchronized GnssCalculationExperiment getGnssExperiment(){
        if(gnssExperiment == null){
            gnssExperiment = new GnssCalculationExperiment();
            Experiment experiment = ApolloSdk.getExperiment("map_loc_duid_locsdk_gnss_experiment2");
            if(experiment.isHit()){
                ExperimentParams params = experiment.getParams();
                gnssExperiment.isOpen = true;
                gnssExperiment.downLoadSuccessTimeInterval = params.getParam("success_time_interval", 1800000);
                gnssExperiment.downLoadFailTimeInterval = params.getParam("fail_time_interval", 180000);
                // Numeric flags count as on only when above 0, so negatives are off.
                gnssExperiment.isUseGnss = ( params.getParam("is_use_gnss", 0) > 0);
                gnssExperiment.isOpenGnss =  (params.getParam("is_open_gnss", 0) > 0);
                //Fusion switch set to follow open gnss switch
                gnssExperiment.isGnssFusionOpen = gnssExperiment.isOpenGnss;
                // Stays 0 on a miss or when "fusion_version" is absent.
                gnssExperiment.fusionVersion = params.getParam("fusion_version", 0);
            }
            // Logged once, when the object is first built, whether or not the experiment was hit.
            LogHelper.INSTANCE.logBamai(gnssExperiment.toString());
        }
        return gnssExperiment;
    }

    /**
     * Builds the object on the first call under the instance lock; on a miss every field keeps its
     * default, so locationMode is CLOSE and pushOmegaTimeBuffer is 20000.
     */
    public synchronized FindJammerLocationExperiment getFindJammerExperiment(){
        if(findJammerExperiment == null){
            findJammerExperiment = new FindJammerLocationExperiment();
            Experiment experiment = ApolloSdk.getExperiment("locsdk_find_jammer_location_v2");
            if(experiment.isHit()){
                ExperimentParams params = experiment.getParams();
                findJammerExperiment.group = params.getParam("group", 0);
                findJammerExperiment.isIntercept = params.getParam("is_intercept",0);
                findJammerExperiment.isNeedSensorTrace = params.getParam("is_need_sensor_trace",0);
                findJammerExperiment.maxTraceTime = params.getParam("max_trace_time",0);
                findJammerExperiment.pushOmegaTimeBuffer = params.getParam("push_omega_time_buffer", 20 * 1000);
                // Maps the group to a mode, e.g. group 3 gives STRATEGY_MODEL and group 4 or 0
                // gives CLOSE.
                switch (findJammerExperiment.group){
                    case 1:
                        findJammerExperiment.locationMode = FindJammerLocationEunm.ONLY_STRATEGY;
                        break;
                    case 2:
                        findJammerExperiment.locationMode = FindJammerLocationEunm.ONLY_MODEL;
                        break;
                    case 3:
                        findJammerExperiment.locationMode = FindJammerLocationEunm.STRATEGY_MODEL;
                        break;
                    default:
                        findJammerExperiment.locationMode = FindJammerLocationEunm.CLOSE;
                        break;
                }
            }
            LogHelper.INSTANCE.logBamai("requestFindJammerLocationApolloExperiment = " + findJammerExperiment);
        }
        return findJammerExperiment;
    }

    public Boolean isJammerModelEnabled(){
        // Reads the cached jammer object through the singleton, so it triggers the Apollo query on
        // first use.
        FindJammerLocationEunm locationMode = ApolloProxy.getInstance().getFindJammerExperiment().locationMode;
        // True for ONLY_MODEL and STRATEGY_MODEL, i.e. groups 2 and 3.
        if (locationMode == FindJammerLocationEunm.ONLY_MODEL || locationMode == FindJammerLocationEunm.STRATEGY_MODEL) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean isJammerStrategyEnabled(){
        FindJammerLocationEunm locationMode = ApolloProxy.getInstance().getFindJammerExperiment().locationMode;
        // True for ONLY_STRATEGY and STRATEGY_MODEL, i.e. groups 1 and 3.
        if (locationMode == FindJammerLocationEunm.ONLY_STRATEGY || locationMode == FindJammerLocationEunm.STRATEGY_MODEL) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean isJammerIntercept() {
        // Any "is_intercept" value above 0 counts as on; a miss gives 0 and so false.
        return ApolloProxy.getInstance().getFindJammerExperiment().isIntercept > 0;
    }

    public Boolean isJammerNeedSensorTrace() {
        // Any "is_need_sensor_trace" value above 0 counts as on.
        return ApolloProxy.getInstance().getFindJammerExperiment().isNeedSensorTrace > 0;
    }

    public long getJammerMaxTraceTime() {
        // The int field is widened to long; it is 0 on a miss or when "max_trace_time" is absent.
        return ApolloProxy.getInstance().getFindJammerExperiment().maxTraceTime;
    }

    public static class FlpConfig {
        /**
         * Filled once by getFlpConfig; both flags stay false on a miss.
         */
        public boolean isGnssMeasurementsOpen = false;
        // 融合引擎自己做WGS84到GCJ02的转换（输入84坐标，输出再转02）
        public boolean isSupportTransGps = false;
    }

    private static FlpConfig flpConfig = null;

    /**
     * Builds the config once under the instance lock; each flag is on only when its parameter is
     * above 0, and missing parameters count as 0.
     */
    public synchronized FlpConfig getFlpConfig() {
        if (flpConfig == null) {
            FlpConfig config = new FlpConfig();
            Experiment experiment = ApolloSdk.getExperiment("flp_sdk_flp_config");
            if (experiment.isHit()) {
                ExperimentParams params = experiment.getParams();
                config.isGnssMeasurementsOpen = params.getParam("gnss_measurements_open", 0) > 0;
                config.isSupportTransGps = params.getParam("support_trans_gps", 0) > 0;
            }
            flpConfig = config;
        }
        return flpConfig;
    }

    public boolean isDriftEnabled() {
        // Hit-only switch; no parameters are read.
        return ApolloSdk.getExperiment("flp_sdk_drift_model").isHit();
    }

    public static boolean isOpenWifiLocationNav() {
        // Static hit-only switch, so it can be called without the singleton.
        return ApolloSdk.getExperiment("flp_sdk_wifi_location_nav").isHit();
    }
}
