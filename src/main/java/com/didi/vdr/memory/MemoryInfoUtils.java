/*
 * Decides whether the device and the current process have enough memory, judged against thresholds
 * supplied at run time. isMemoryEnough copies an 11-value config array into shared static fields
 * and then runs two checks. The system check parses the lines returned by readProcMemInfo from
 * /proc/meminfo. The app check reads Java heap figures from Runtime, native heap figures from
 * Debug, and VmSize via getVmSize and readFile. Each check logs its figures, sends a tracking
 * event when detection is enabled, and returns false only when some figure is non-negative and at
 * or below its threshold. Disabled flags, a bad config and any exception all yield true.
 */
package com.didi.vdr.memory;

import android.os.Debug;
import android.text.TextUtils;

import com.didi.vdr.OrderInfo;
import com.didi.vdr.SensorConfig;
import com.didichuxing.geocoord.ReportHub;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryInfoUtils {
    public static String cachedPhoneInfo = "";
    public static String cachedMemInfo = "";
    /**
     * Mutable thresholds and flags shared by the checks. isMemoryEnough writes them and the two
     * check methods read them, with no synchronization, so a check sees whatever values the most
     * recent isMemoryEnough call stored. Until then the -1 values keep both checks disabled.
     */
    public static double useSysMemoryFlag = -1.0;
    public static double sysTotalMemThreshold = -1.0;
    public static double sysAvailMemThreshold = -1.0;
    public static double useAppMemoryFlag = -1.0;
    public static double freeSysMemThreshold = -1.0;
    public static double totalVmHeapThreshold = -1.0;
    public static double vmHeapLimitThreshold = -1.0;
    public static double freeVmMemThreshold = -1.0;
    public static double nativeHeapAllocThreshold = -1.0;
    public static double nativeHeapThreshold = -1.0;
    public static double nativeHeapFreeThreshold = -1.0;
    /**
     * The checks compare their flag with the literal 1.0, which matches these "on" values. Any
     * other value, such as 0.0 or the initial -1.0, turns the check off.
     */
    public static final double useSysMemoryOn = 1.0;
    public static final double useAppMemoryOn = 1.0;
    public static final double useSysMemoryOff = 0.0;
    public static final double useAppMemoryOff = 0.0;
    /**
     * A threshold of -1 switches its comparison off. Each comparison first requires the measured
     * value to be at least 0, so no value can also be at or below -1.
     */
    public static final double defaultSysTotalMemThreshold = -1.0;
    public static final double defaultSysAvailMemThreshold = -1.0;
    public static final double defaultFreeSysMemThreshold = -1.0;
    public static final double defaultVmHeapLimitThreshold = -1.0;
    public static final double defaultTotalVmHeapThreshold = -1.0;
    public static final double defaultFreeVmMemThreshold = -1.0;
    public static final double defaultNativeHeapAllocThreshold = -1.0;
    public static final double defaultNativeHeapThreshold = -1.0;
    public static final double defaultNativeHeapFreeThreshold = -1.0;
    /**
     * Capture group numbers in the /proc/meminfo pattern used by isSysMemoryEnough, in the order
     * the alternatives appear there.
     */
    public static final int memTotalGroup = 1;
    public static final int memFreeGroup = 2;
    public static final int memAvailableGroup = 3;
    public static final int buffersGroup = 4;
    public static final int cachedGroup = 5;
    public static final String virtualGyroscopeControlKey = "eskf_virtual_gyroscope_control";
    public static final String memoryInfoControlKey = "eskf_memory_info_control";
    public static final String phoneTypeKey = "phone_type";
    public static final String phoneTypeNoUseSysMemKey = "phone_type_no_use_sys_mem";
    public static final String phoneTypeNoUseAppMemKey = "phone_type_no_use_app_mem";
    public static final String useSystemMemoryInfoKey = "use_system_memory_info";
    public static final String sysTotalMemEnoughThresholdKey = "system_total_mem_enough_threshold";
    public static final String sysAvailMemThresholdKey = "system_avail_mem_enough_threshold";
    public static final String useAppMemoryInfoKey = "use_app_memory_info";
    public static final String freeSystemMemoryKey = "free_system_memory";
    public static final String vmHeapSizeLimitKey = "vm_heap_size_limit";
    public static final String totalVmHeapSizeKey = "total_vm_heap_size";
    public static final String freeVmHeapSizeKey = "free_vm_heap_size";
    public static final String nativeHeapAllocatedSizeKey = "native_heap_allocated_size";
    public static final String nativeHeapSizeKey = "native_heap_size";
    public static final String nativeHeapFreeSizeKey = "native_heap_free_size";

    /**
     * 判断系统内存是否足够
     *
     * @return true 足够 false 不足
     */
    public static boolean isSysMemoryEnough() {
        // Throwable is caught, so any failure here logs and falls through to return true. That
        // includes a NumberFormatException from parsing an overlong digit run.
        try {
            if (useSysMemoryFlag == 1.0) {
                String procMemInfo = readProcMemInfo();
                if (procMemInfo != null && !procMemInfo.isEmpty()) {
                    // Every alternative has exactly one group. Each find therefore matches one
                    // field, and only that field's group is non-null. A line matches only when it
                    // has the exact " kB" suffix.
                    Pattern pattern =
                            Pattern.compile("MemTotal:\\s+(\\d+) kB|MemFree:\\s+(\\d+) kB|" +
                                    "MemAvailable:\\s+(\\d+) kB|Buffers:\\s+(\\d+) kB|Cached:\\s+(\\d+) kB");
                    if (pattern != null) {
                        Matcher matcher = pattern.matcher(procMemInfo);
                        if (matcher != null) {
                            // -1 marks a field that never matched. After rounding it becomes 0.0
                            // MB, not a negative number (see the conversion below).
                            double memTotal = -1;
                            double memFree = -1;
                            double memAvailable = -1;
                            double buffers = -1;
                            double cached = -1;
                            // Fields are read from the comma-joined text in any order. If a field
                            // appears twice, the later match overwrites the earlier one.
                            while (matcher.find()) {
                                if (matcher.group(1) != null) {
                                    memTotal = Long.parseLong(matcher.group(1));
                                }
                                if (matcher.group(2) != null) {
                                    memFree = Long.parseLong(matcher.group(2));
                                }
                                if (matcher.group(3) != null) {
                                    memAvailable = Long.parseLong(matcher.group(3));
                                }
                                if (matcher.group(4) != null) {
                                    buffers = Long.parseLong(matcher.group(4));
                                }
                                if (matcher.group(5) != null) {
                                    cached = Long.parseLong(matcher.group(5));
                                }
                            }
                            // kb to MB
                            double totalMemMB = Math.round(memTotal / 1024.0 * 100) / 100.0;
                            double memAvailableMB = Math.round(memAvailable / 1024.0 * 100) / 100.0;
                            double freeMemMB = Math.round(memFree / 1024.0 * 100) / 100.0;
                            double buffersMB = Math.round(buffers / 1024.0 * 100) / 100.0;
                            double cachedMB = Math.round(cached / 1024.0 * 100) / 100.0;
                            ReportHub.getInstance().info("MemoryInfoUtils::sysMemoryInfo" + ":"
                                    + totalMemMB + "," + memAvailableMB + "," + freeMemMB + "," + buffersMB
                                    + "," + cachedMB);
                            // Each of the three comparisons is independent. Every failing one
                            // clears the flag and adds its status and value to params, so the
                            // event can report several shortfalls at once.
                            boolean sysMemIsEnough = true;
                            HashMap<String, Object> params = new HashMap<>();
                            // A value exactly equal to the threshold counts as not enough. For
                            // example, with a threshold of 2048 a total of 2048.0 MB fails.
                            if (totalMemMB >= 0 && totalMemMB <= sysTotalMemThreshold) {
                                sysMemIsEnough = false;
                                params.put("ad_sys_mem_total_status",
                                        "system_memory_total_not_enough");
                                params.put("ad_sys_mem_total_not_enough", totalMemMB);
                            }
                            if (memAvailableMB >= 0 && memAvailableMB <= sysAvailMemThreshold) {
                                sysMemIsEnough = false;
                                params.put("ad_sys_mem_avai_status",
                                        "system_memory_available_not_enough");
                                params.put("ad_sye_mem_avai_not_enough", memAvailableMB);
                            }
                            if (freeMemMB >= 0 && freeMemMB <= freeSysMemThreshold) {
                                sysMemIsEnough = false;
                                params.put("ad_sys_mem_free_status",
                                        "system_memory_free_not_enough");
                                params.put("ad_sys_mem_free_not_enough", freeMemMB);
                            }
                            // The event is sent whenever detection is enabled, even if memory is
                            // enough. It carries any shortfall keys added above plus the raw
                            // figures and order context.
                            if (SensorConfig.isDetectionEnabled()) {
                                params.put("ad_sys_mem_info_detection", "true");
                                params.put("ad_sys_mem_total", totalMemMB);
                                params.put("ad_sys_mem_available", memAvailableMB);
                                params.put("ad_sys_mem_free", freeMemMB);
                                params.put("device_model",
                                        DeviceInfo.getModel());
                                params.put("order_id", OrderInfo.orderId);
                                params.put("driver_state", OrderInfo.driverState);
                                params.put("is_back_ground",
                                        DeviceInfo.isBackground());
                                OmegaSDK.trackEvent("pub_sensor_register_failed_bt", params);
                            }
                            // The figures are logged a second time only on failure. Success falls
                            // out of the nested blocks to the final return true.
                            if (!sysMemIsEnough) {
                                ReportHub.getInstance().info("MemoryInfoUtils::sysMemory is not " +
                                        "enough:" + totalMemMB + "," + memAvailableMB + "," + freeMemMB);
                                return false;
                            }
                        } else {
                            ReportHub.getInstance().info("MemoryInfoUtils::matcher is null");
                        }
                    } else {
                        ReportHub.getInstance().info("MemoryInfoUtils::pattern is null");
                    }
                } else {
                    ReportHub.getInstance().info("MemoryInfoUtils::procMemInfo is null or empty");
                }
            } else {
                ReportHub.getInstance().info("MemoryInfoUtils::not use system memory info");
            }
        } catch (Throwable e) {
            ReportHub.getInstance().info("systemMemoryIsEnough throwable e:" + e.toString());
        }
        // Reached on success, when the flag is off, when the input is empty or missing, and after
        // any caught Throwable.
        return true;
    }

    /**
     * 判断app内存是否足够
     *
     * @return true 足够 false 不足
     */
    public static boolean isAppMemoryEnough() {
        try {
            // Same switch rule as the system check: only exactly 1.0 enables it.
            if (useAppMemoryFlag == 1.0) {
                // byte to MB
                double vmHeapSizeLimitMB = Math.round(getMaxMemory() / (1024 * 1024.0) * 100) / 100.0;
                double totalVmHeapSizeMB = Math.round(getTotalMemory() / (1024 * 1024.0) * 100) / 100.0;
                double freeVmHeapSizeMB = Math.round(getFreeMemory() / (1024 * 1024.0) * 100) / 100.0;
                // The used heap and vmSize below are only logged. No threshold is compared against
                // them.
                double VmHeapSizeMB = Math.round(getUsedMemory() / (1024 * 1024.0) * 100) / 100.0;
                double nativeHeapAllocatedSizeMB = Math.round(getNativeHeapAllocatedSize()
                        / (1024 * 1024.0) * 100) / 100.0;
                double nativeHeapSizeMB = Math.round(getNativeHeapSize()
                        / (1024 * 1024.0) * 100) / 100.0;
                double nativeHeapFreeSizeMB = Math.round(getNativeHeapFreeSize()
                        / (1024 * 1024.0) * 100) / 100.0;
                // getVmSize returns a whole number, which /proc reports in kB, so this rounding
                // leaves it unchanged. It stays -1.0 when the status file could not be read.
                double vmSize = Math.round(getVmSize() * 100.0) / 100.0;
                ReportHub.getInstance().info("MemoryInfoUtils::appMemoryInfo" + ":"
                        + vmHeapSizeLimitMB + "," + totalVmHeapSizeMB + "," + freeVmHeapSizeMB + ","
                        + VmHeapSizeMB + "," + nativeHeapAllocatedSizeMB + ","
                        + nativeHeapSizeMB + "," + nativeHeapFreeSizeMB + "," + vmSize);
                boolean appMemIsEnough = true;
                HashMap<String, Object> params = new HashMap<>();
                // Six independent comparisons follow. Each one counts only if the figure is at
                // least 0 and at most its threshold, so any negative threshold turns that
                // comparison off.
                if (vmHeapSizeLimitMB >= 0 && vmHeapSizeLimitMB <= vmHeapLimitThreshold) {
                    appMemIsEnough = false;
                    params.put("ad_vm_heap_limit_status",
                            "vm_heap_size_limit_not_enough");
                    params.put("ad_vm_heap_limit_not_enough", vmHeapSizeLimitMB);
                }
                if (totalVmHeapSizeMB >= 0 && totalVmHeapSizeMB <= totalVmHeapThreshold) {
                    appMemIsEnough = false;
                    params.put("ad_total_vm_heap_status",
                            "total_vm_heap_size_not_enough");
                    params.put("ad_total_vm_heap_not_enough", totalVmHeapSizeMB);
                }
                if (freeVmHeapSizeMB >= 0 && freeVmHeapSizeMB <= freeVmMemThreshold) {
                    appMemIsEnough = false;
                    params.put("ad_vm_free_mem_status",
                            "free_memory_size_not_enough");
                    params.put("ad_vm_free_mem_not_enough", freeVmHeapSizeMB);
                }
                if (nativeHeapAllocatedSizeMB >= 0 && nativeHeapAllocatedSizeMB <= nativeHeapAllocThreshold) {
                    appMemIsEnough = false;
                    params.put("ad_nati_heap_alloc_status",
                            "android_native_heap_allocated_size_not_enough");
                    params.put("ad_nati_heap_alloc_not_enough", nativeHeapAllocatedSizeMB);
                }
                if (nativeHeapSizeMB >= 0 && nativeHeapSizeMB <= nativeHeapThreshold) {
                    appMemIsEnough = false;
                    params.put("ad_nati_heap_status",
                            "native_heap_size_not_enough");
                    params.put("ad_nati_heap_not_enough", nativeHeapSizeMB);
                }
                if (nativeHeapFreeSizeMB >= 0 && nativeHeapFreeSizeMB <= nativeHeapFreeThreshold) {
                    appMemIsEnough = false;
                    params.put("ad_nati_heap_free_status",
                            "native_heap_free_size_not_enough");
                    params.put("ad_nati_heap_free_not_enough", nativeHeapFreeSizeMB);
                }
                // Uses the same event name as the system check. The "ad_app_" keys tell the two
                // apart in the tracked data.
                if (SensorConfig.isDetectionEnabled()) {
                    params.put("ad_app_mem_info_detection", "true");
                    params.put("ad_app_mem_vm_heap_limit", vmHeapSizeLimitMB);
                    params.put("ad_app_mem_total_vm_heap", totalVmHeapSizeMB);
                    params.put("ad_app_mem_free_vm_heap", freeVmHeapSizeMB);
                    params.put("ad_app_mem_nati_heap_alloc", nativeHeapAllocatedSizeMB);
                    params.put("ad_app_mem_nati_heap", nativeHeapSizeMB);
                    params.put("ad_app_mem_nati_heap_free", nativeHeapFreeSizeMB);
                    params.put("device_model", DeviceInfo.getModel());
                    params.put("order_id", OrderInfo.orderId);
                    params.put("driver_state", OrderInfo.driverState);
                    params.put("is_back_ground", DeviceInfo.isBackground());
                    OmegaSDK.trackEvent("pub_sensor_register_failed_bt", params);
                }
                // One shortfall among the six is enough to report failure.
                if (!appMemIsEnough) {
                    ReportHub.getInstance().info("MemoryInfoUtils::app memory not enough:" +
                            vmHeapSizeLimitMB + "," + totalVmHeapSizeMB + "," + freeVmHeapSizeMB + ","
                            + VmHeapSizeMB + "," + nativeHeapAllocatedSizeMB + "," +
                            nativeHeapSizeMB + ","
                            + nativeHeapFreeSizeMB + "," + vmSize);
                    return false;
                }
            } else {
                ReportHub.getInstance().info("MemoryInfoUtils::not use app memory");
            }
        } catch (Throwable e) {
            ReportHub.getInstance().info("appMemoryIsEnough throwable e:" + e.toString());
        }
        // Reached on success, when the check is disabled, and after any caught Throwable.
        return true;
    }

    /**
     * 判断内存是否足够 (系统内存和app内存都足够返回true, 配置无效时也返回true)
     *
     * @return true 足够  false 不够
     */
    public static boolean isMemoryEnough(double[] memoryInfoConfig) {
        // Fewer than 11 entries, or null, skips both checks and returns true without touching the
        // static fields. Entries past index 10 are ignored.
        if (memoryInfoConfig != null && memoryInfoConfig.length >= 11) {
            // The index order mixes the two groups. Indices 0 to 2 are the system flag and the
            // total and available thresholds, 3 is the app flag, and 4 is the system free
            // threshold. Indices 5 to 10 are the app thresholds. For example, {1, 2048, 300, 0,
            // 100, -1, ...} enables only the system check, with all three system thresholds set.
            useSysMemoryFlag = memoryInfoConfig[0];
            sysTotalMemThreshold = memoryInfoConfig[1];
            sysAvailMemThreshold = memoryInfoConfig[2];
            useAppMemoryFlag = memoryInfoConfig[3];
            freeSysMemThreshold = memoryInfoConfig[4];
            vmHeapLimitThreshold = memoryInfoConfig[5];
            totalVmHeapThreshold = memoryInfoConfig[6];
            freeVmMemThreshold = memoryInfoConfig[7];
            nativeHeapAllocThreshold = memoryInfoConfig[8];
            nativeHeapThreshold = memoryInfoConfig[9];
            nativeHeapFreeThreshold = memoryInfoConfig[10];

            // Both checks run before the results are combined, so each one logs and tracks even
            // when the other has already failed.
            boolean sysMemIsEnough = isSysMemoryEnough();
            boolean appMemIsEnough = isAppMemoryEnough();
            ReportHub.getInstance().info("MemoryInfoUtils::sysMemIsEnough:" + sysMemIsEnough
                    + ",appMemIsEnough:" + appMemIsEnough);
            return sysMemIsEnough && appMemIsEnough;
        } else {
            ReportHub.getInstance().info("MemoryInfoUtils::memoryInfoConfig is error");
        }
        // An invalid config is treated as "enough", so callers are not blocked by a bad config.
        return true;
    }

    /**
     * 最大分配空间
     *
     * @return byte
     */
    public static long getMaxMemory() {
        // This is the heap ceiling the VM may grow to. isAppMemoryEnough compares it as the heap
        // limit.
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * 当前最大可用空间
     *
     * @return byte
     */
    public static long getTotalMemory() {
        // This is the heap currently reserved by the VM, which can be smaller than getMaxMemory.
        return Runtime.getRuntime().totalMemory();
    }

    /**
     * 当前最大可用空间中的空闲空间
     *
     * @return byte
     */
    public static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    /**
     * 当前最大可用空间中的已使用空间
     *
     * @return byte
     */
    public static long getUsedMemory() {
        // Two separate Runtime calls are made, so the heap can change between them and the
        // difference is approximate.
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    /**
     * 获取分配应用的native堆已分配空间
     *
     * @return byte
     */
    public static long getNativeHeapAllocatedSize() {
        // These are native (non-Java) heap figures for the process, in bytes, as reported by
        // android.os.Debug.
        return Debug.getNativeHeapAllocatedSize();
    }

    /**
     * 获取分配应用的native堆最大可用空间
     *
     * @return byte
     */
    public static long getNativeHeapSize() {
        return Debug.getNativeHeapSize();
    }

    /**
     * 获取分配应用的native堆最大可用空间中的空闲空间
     *
     * @return byte
     */
    public static long getNativeHeapFreeSize() {
        return Debug.getNativeHeapFreeSize();
    }

    /**
     * 获取进程号
     */
    private static int getPid() {
        // The process id is used by getVmSize to build the /proc path for this process.
        return android.os.Process.myPid();
    }

    /**
     * 按UTF-8逐行读取流, 每行以换行结尾
     */
    public static String readStream(InputStream is) {
        // The caller keeps ownership of the stream, but the close below closes the wrapping reader
        // and with it the stream.
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // Decoded as UTF-8. An exception during reading is logged and the text read so far is
            // still returned.
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line, the last one included, gets '\n'
                // added back. The result therefore ends with a newline unless it is empty.
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            ReportHub.getInstance().info("convertStreamToString exception:" +
                    e.toString());
        } finally {
            try {
                if (reader != null) {
                    // Closing the BufferedReader also closes the wrapped InputStreamReader and the
                    // stream beneath it.
                    reader.close();
                }
            } catch (IOException e) {
                ReportHub.getInstance().info("convertStreamToString IOException:" +
                        e.toString());
            }
        }
        return sb.toString();
    }

    /**
     * 读取文件内容, 失败时返回空串
     */
    public static String readFile(String fileName) {
        // Any failure, such as a missing or unreadable file, is logged and yields "" rather than
        // null. readStream may still return partial text after a read error.
        File file = new File(fileName);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The finally block runs after readStream returns, so fis is closed whichever way this
            // try exits.
            return readStream(fis);
        } catch (Exception e) {
            ReportHub.getInstance().info("getStringFromFile exception:" + e.toString());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    ReportHub.getInstance().info("getStringFromFile IOException:" + e.toString());
                }
            }
        }
        return "";
    }

    /**
     * 从/proc/<pid>/status读取VmSize, 读取失败返回-1
     */
    public static long getVmSize() {
        try {
            String statusPathPathTemplate = "/proc/%s/status";
            // Builds the status path for the current process by putting its pid into the template.
            String statusPath = String.format(statusPathPathTemplate, getPid());
            if (!TextUtils.isEmpty(statusPath)) {
                // The text is trimmed before splitting, so the trailing newline from readStream
                // does not produce an empty last element. An unreadable file gives "" and skips to
                // return -1.
                String status = readFile(statusPath).trim();
                if (status != null && !status.isEmpty()) {
                    String[] stringArr = status.split("\n");
                    if (stringArr != null && stringArr.length > 0) {
                        for (String item : stringArr) {
                            if (item != null && !item.isEmpty()) {
                                // The first line starting with VmSize wins, and its first run of
                                // digits is returned. For example, "VmSize:\t 1843200 kB" yields
                                // 1843200.
                                if (item.startsWith("VmSize")) {
                                    Pattern pattern = Pattern.compile("\\d+");
                                    if (pattern != null) {
                                        Matcher matcher = pattern.matcher(item);
                                        if (matcher != null && matcher.find()) {
                                            return Long.parseLong(matcher.group());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // 未找到VmSize行时取第13行的数值
                    if (stringArr != null && stringArr.length >= 13) {
                        Pattern pattern = Pattern.compile("\\d+");
                        if (pattern != null) {
                            Matcher matcher = pattern.matcher(stringArr[12]);
                            if (matcher != null && matcher.find()) {
                                return Long.parseLong(matcher.group());
                            }
                        }
                    }
                }
            } else {
                ReportHub.getInstance().info("MemoryInfoUtils::status is null or empty");
            }
        } catch (Exception e) {
            ReportHub.getInstance().info("getVmSize exception:" + e.toString());
        }
        // -1 is returned when neither lookup finds a number, or on any exception.
        return -1;
    }

    /**
     * 读取/proc/meminfo的前5行, 以逗号分隔
     */
    public static String readProcMemInfo() {
        FileReader fr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        try {
            int count = 0;
            // The reader is buffered at 8192 characters.
            fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 8192);
            String line;
            while ((line = br.readLine()) != null) {
                // This uses post-increment. Reads with count 0 to 4 append lines, and the sixth
                // read sees 5 and stops, so at most five lines are kept.
                if (count++ >= 5) {
                    break;
                }
                // Lines are joined with commas and a trailing comma, for example "MemTotal:
                // 3873456 kB,MemFree: 120000 kB,". isSysMemoryEnough searches this one string.
                sb.append(line).append(",");
            }
        } catch (Exception e) {
            ReportHub.getInstance().info("getSysProcMemInfo exception:" + e.toString());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                ReportHub.getInstance().info("fr or br close exception:" + e.toString());
            }
        }
        // A failure is logged and the lines gathered before it are returned. A failure on open
        // gives "", which isSysMemoryEnough treats as empty.
        return sb.toString();
    }
}
