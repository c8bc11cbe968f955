/*
 * Samples system and process memory during an order while the driver state is 4, and uploads the
 * figures as Omega events. onLocationUpdate passes each location time into collectMemory.
 * collectMemory starts a window at the first fix of an order, waits collectStartDelayMs, then
 * uploads at most once per sampleTimeMs until maxCollectTimeMs has passed. The window parameters
 * come from an Apollo toggle through refreshCollectParams and must be loaded first, because their
 * unset value of -1 blocks collection. Each upload is also gated by a per-thousand sample rate
 * that is cached after its first read.
 */
package com.didi.flp.v2.monitor;

import android.text.TextUtils;

import com.didi.flp.v2.FlpStatus;
import com.didi.vdr.VdrSwitch;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.geocoord.ReportHub;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.SafeCollector;
import com.didi.vdr.memory.MemoryInfoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description: 内存数据上报，按时间窗口上报
 */
public class MemoryCollector {
    public static final String eventName = "pub_loc_memory_collect_bt";
    private static final String uploadControlKey = "loc_memory_collect_upload_control";
    private static final String sampleKey = "sample";
    /**
     * Holds -1 until isUploadSampled first reads the toggle. It then keeps either the configured
     * rate or 0.
     */
    private static int uploadControlState = -1;
    private static final String paramsConfigKey = "loc_memory_collect_params_config";
    private static final String sampleTimeKey = "sample_time";
    private static final String maxCollectTimeKey = "max_collect_time";
    private static final String collectStartDelayKey = "collect_start_delay_time";
    private static final int notSampledValue = 0;
    private static final int unsetValue = -1;
    /**
     * lastUploadTime is never cleared when the order changes, so the upload interval carries over
     * across orders.
     */
    public static long lastUploadTime = 0;
    public static long lastCollectTime = 0;
    public static String lastOrderId = "";
    /**
     * Stays -1 until refreshCollectParams succeeds. Any value <= 0 makes collectMemory return
     * before uploading.
     */
    public static int sampleTimeMs = unsetValue;
    public static int maxCollectTimeMs = unsetValue;
    public static int collectStartDelayMs = unsetValue;

    /**
     * 是否通过采样check
     */
    private static boolean isUploadSampled() {
        if (unsetValue == uploadControlState) {
            // apollo配置获取到采样率
            IToggle apolloConfig = Apollo.getToggle(uploadControlKey);
            if (apolloConfig.allow()) {
                uploadControlState = apolloConfig.getExperiment().getParam(sampleKey, notSampledValue);
            } else {
                uploadControlState = notSampledValue;
            }
        }

        if (notSampledValue == uploadControlState || unsetValue == uploadControlState) {
            return false;
        }
        // 采样计算
        return SampleDecider.shouldSample(uploadControlState);
    }

    /**
     * 内存采集参数，通过apollo下发，配置名loc_memory_collect_params_config
     * sample_time：上报间隔
     * max_collect_time：最大采集时长
     * collect_start_delay_time：延迟多长时间开始采集
     *
     * @return 上报间隔、最大采集时长、开始采集延迟；配置未开启时为null
     */
    public static int[] fetchCollectParams() {
        IToggle apolloConfig = Apollo.getToggle(paramsConfigKey);
        if (apolloConfig.allow()) {
            // Defaults are 10 s, 3 min and 1 min. The array order (interval, max duration, start
            // delay) is what refreshCollectParams reads by index.
            return new int[] {
                    apolloConfig.getExperiment().getParam(sampleTimeKey, 10000),
                    apolloConfig.getExperiment().getParam(maxCollectTimeKey, 3 * 60 * 1000),
                    apolloConfig.getExperiment().getParam(collectStartDelayKey, 60 * 1000),
            };
        }
        return null;
    }

    public static void refreshCollectParams() {
        int[] params = fetchCollectParams();
        // When the toggle is off, the previous values are kept, so collection stays disabled if
        // they were never loaded.
        if(null != params){
            sampleTimeMs = params[0];
            maxCollectTimeMs = params[1];
            collectStartDelayMs = params[2];
            ReportHub.getInstance().info("MemoryCollectOmegaUtils::getLocMemoryCollectParams:" + sampleTimeMs + "," + maxCollectTimeMs + "," + collectStartDelayMs);
        }
    }

    public static void collectMemory(long timeStamp) {
        // Without an order, no timestamps are touched.
        if (TextUtils.isEmpty(FlpStatus.orderId)) {
            return;
        }
        // The != compares references, not string content, so the window start resets whenever
        // orderId refers to a different String object.
        if (lastCollectTime == 0 || FlpStatus.orderId != lastOrderId) {
            lastCollectTime = timeStamp;
        }
        lastOrderId = FlpStatus.orderId;
        // The window start and order id are updated before this check, so the window is already
        // anchored if the parameters load later.
        if (sampleTimeMs <= 0 || maxCollectTimeMs <= 0 || collectStartDelayMs <= 0) {
            return;
        }
        // Example: with a window start of 0, a 60000 delay and a 180000 maximum, uploads fall
        // strictly between 60000 and 240000. Each upload also needs more than 10000 since the
        // previous one, which allows roughly 18 uploads per order.
        if (timeStamp - lastUploadTime > sampleTimeMs
                && timeStamp - lastCollectTime > collectStartDelayMs
                && timeStamp - lastCollectTime < collectStartDelayMs + maxCollectTimeMs) {
            if (isUploadSampled()) {
                Map<String, Object> params = new HashMap<>();
                String memInfo = MemoryInfoUtils.readProcMemInfo();
                double sysMemTotal = -1;
                double sysMemAvailable = -1;
                if (!TextUtils.isEmpty(memInfo)) {
                    // Each alternative has its own capture group, 1 through 5. Only group 1
                    // (MemTotal) and group 3 (MemAvailable) are read; the others always stay
                    // unused.
                    Pattern pattern = Pattern.compile("MemTotal:\\s+(\\d+) kB|MemFree:\\s+(\\d+) kB|MemAvailable:\\s+(\\d+) kB|Buffers:\\s+(\\d+) kB|Cached:\\s+(\\d+) kB");
                    if (pattern != null) {
                        Matcher matcher = pattern.matcher(memInfo);
                        if (matcher != null) {
                            while (matcher.find()) {
                                if (matcher.group(1) != null) {
                                    sysMemTotal = Long.parseLong(matcher.group(1));
                                }
                                if (matcher.group(3) != null) {
                                    sysMemAvailable = Long.parseLong(matcher.group(3));
                                }
                            }
                            // Converts kB to MB with two decimals. For example, 8000000 kB gives
                            // 7812.5. A field that is still -1 because no match was found becomes
                            // Math.round(-0.0977) / 100.0 = 0.0, while empty memInfo leaves the
                            // value at -1.
                            sysMemTotal = Math.round(sysMemTotal / 1024 * 100) / 100.0;
                            sysMemAvailable = Math.round(sysMemAvailable / 1024 * 100) / 100.0;
                        } else {
                            ReportHub.getInstance().info("MemoryInfoUtils::matcher is null");
                        }
                    } else {
                        ReportHub.getInstance().info("MemoryInfoUtils::pattern is null");
                    }
                }

                // Converts bytes to MB with two decimals. For example, 268435456 bytes gives
                // 256.0.
                double ad_app_mem_vm_heap_limit = Math.round(MemoryInfoUtils.getMaxMemory() / (1024 * 1024d) * 100) / 100.0;
                double ad_app_mem_total_vm_heap = Math.round(MemoryInfoUtils.getTotalMemory() / (1024 * 1024d) * 100) / 100.0;
                double ad_app_mem_free_vm_heap = Math.round(MemoryInfoUtils.getFreeMemory() / (1024 * 1024d) * 100) / 100.0;
                double ad_app_mem_used_vm_heap = Math.round(MemoryInfoUtils.getUsedMemory() / (1024 * 1024d) * 100) / 100.0;
                double ad_app_mem_nati_heap = Math.round(MemoryInfoUtils.getNativeHeapSize() / (1024 * 1024d) * 100) / 100.0;
                double ad_app_mem_nati_heap_alloc = Math.round(MemoryInfoUtils.getNativeHeapAllocatedSize() / (1024 * 1024d) * 100) / 100.0;
                double ad_app_mem_nati_heap_free = Math.round(MemoryInfoUtils.getNativeHeapFreeSize() / (1024 * 1024d) * 100) / 100.0;
                // Subtracts already-rounded values, so the result can carry floating-point noise
                // beyond two decimals.
                double ad_app_mem_nati_heap_used = ad_app_mem_nati_heap_alloc - ad_app_mem_nati_heap_free;
                StringBuilder sbInfo = new StringBuilder();
                sbInfo.append("MemoryCollectOmegaUtils::uploadMemoryDataOmega success:");
                sbInfo.append(timeStamp);
                sbInfo.append(",").append(sysMemTotal);
                sbInfo.append(",").append(sysMemAvailable);
                sbInfo.append(",").append(ad_app_mem_vm_heap_limit);
                sbInfo.append(",").append(ad_app_mem_total_vm_heap);
                sbInfo.append(",").append(ad_app_mem_free_vm_heap);
                sbInfo.append(",").append(ad_app_mem_used_vm_heap);
                sbInfo.append(",").append(ad_app_mem_nati_heap_alloc);
                sbInfo.append(",").append(ad_app_mem_nati_heap);
                sbInfo.append(",").append(ad_app_mem_nati_heap_free);
                sbInfo.append(",").append(ad_app_mem_nati_heap_used);
                params.put("ad_sys_mem_total", sysMemTotal);
                params.put("ad_sys_mem_available", sysMemAvailable);
                params.put("ad_app_mem_vm_heap_limit", ad_app_mem_vm_heap_limit);
                params.put("ad_app_mem_total_vm_heap", ad_app_mem_total_vm_heap);
                params.put("ad_app_mem_free_vm_heap", ad_app_mem_free_vm_heap);
                params.put("ad_app_mem_used_vm_heap", ad_app_mem_used_vm_heap);
                params.put("ad_app_mem_nati_heap", ad_app_mem_nati_heap);
                params.put("ad_app_mem_nati_heap_alloc", ad_app_mem_nati_heap_alloc);
                params.put("ad_app_mem_nati_heap_free", ad_app_mem_nati_heap_free);
                params.put("ad_app_mem_nati_heap_used", ad_app_mem_nati_heap_used);
                params.put("gps_time_stamps", timeStamp);
                params.put("device_model",SafeCollector.getModel());
                params.put("driver_state", FlpStatus.driverState);

                if (FlpStatus.orderId != null) {
                    params.put("o_id", FlpStatus.orderId);
                }
                params.put("is_back_ground", SafeCollector.isBackground());
                params.put("is_eskf_version", VdrSwitch.isEskfVersion());
                ReportHub.getInstance().info(sbInfo.toString());
                OmegaSDK.trackEvent(eventName, params);
            }
            // Advances even when sampling rejects the upload, so the interval counts attempts and
            // a fresh sampling draw is made in each interval.
            lastUploadTime = timeStamp;
        }
    }

    public static void onLocationUpdate(long locTime) {
        // Non-positive times are ignored entirely.
        if (locTime <= 0) return;
        // Any driver state other than 4 clears the window start, so returning to state 4 restarts
        // the start delay.
        if (FlpStatus.driverState == 4) {
            collectMemory(locTime);
        } else {
            // 置0，下次进入采集条件，会刷新lastCollectTime
            lastCollectTime = 0;
        }
    }
}
