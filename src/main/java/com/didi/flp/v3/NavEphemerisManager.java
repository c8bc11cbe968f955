/*
 * Keeps a local GNSS ephemeris file current and also reports error-code counts every 15 minutes.
 * checkUpdate decides when to call downloadNavFile, which asks the native layer for a file name
 * and posts the work to a download thread. That thread reuses an existing decompressed file or
 * fetches the gzip file through downloadToFile and saveToFile. It then passes the file path to the
 * native layer on a separate thread. lastRetryTime and lastDownloadTime are read by checkUpdate
 * and written from the download thread, which is why they are volatile.
 */
package com.didi.flp.v3;

import android.content.Context;
import android.text.TextUtils;

import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.utils.FlpLog;
import com.didi.flp.utils.HttpUtils;
import com.didi.flp.v2.monitor.ErrorCodeCounter;
import com.didi.flp.v3.jni.JniUtils;
import com.didi.vdr.VdrConfig;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.common.utils.GzipUtils;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.SafeCollector;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * 负责下载、存储、检查星历文件
 */
public class NavEphemerisManager {

    /**
     * Absolute path last handed to the native layer. It is written only on the ESKF dispatcher
     * thread and stays empty until a file is found or downloaded.
     */
    public static String ephFilePath = "";
    /**
     * Zero means no timed retry is pending. A non-200 response sets it to the current time, and a
     * failed save resets it to zero.
     */
    private static volatile long lastRetryTime;
    private static volatile long lastDownloadTime;
    /**
     * The window is measured in the location fix's own time, not wall-clock time: 15 * 60 * 1000 =
     * 900000 ms since the last reset.
     */
    public static void trackVdrErrorCode(DLocation item,String orderId,int driverState) {
        final long gap = item.getTime() - ErrorCodeCounter.lastResetTime;
        if (gap >= 15 * 60 * 1000) { // 上报间隔 15分钟
            if (ErrorCodeCounter.hasNonZeroCount()) {
                // The counters are reset below even when VDR is disabled, so counts from a
                // disabled period are never carried into a later report.
                if(VdrConfig.isEnabled()) {
                    HashMap<String, Object> omegaMap = new HashMap<>();
                    // Each slot of ErrorCodeCounter.counts is reported under the key for error
                    // codes 0 to 3.
                    omegaMap.put("normal", ErrorCodeCounter.counts[0]); //0
                    omegaMap.put("imu_time_big_jump", ErrorCodeCounter.counts[1]); //1
                    omegaMap.put("imu_not_fixed", ErrorCodeCounter.counts[2]); //2
                    omegaMap.put("filter_check_failed", ErrorCodeCounter.counts[3]); //3

                    String deviceModel = SafeCollector.getDeviceModel(); // 设备型号
                    omegaMap.put("device_model", deviceModel);
                    omegaMap.put("order_id", orderId);
                    omegaMap.put("driver_state", driverState);
                    omegaMap.put("is_back_ground", SafeCollector.isBackground()); // true表示软件处于后台时调用


                    OmegaSDK.trackEvent("pub_eskf_error_code_bt", omegaMap);

                }

                // 复位计数
                ErrorCodeCounter.lastResetTime = item.getTime();
                ErrorCodeCounter.clearCounts();

            } else {
                FlpLog.log("vdrErrorCode omega is invalid:"+item.getTime());
            }
        }
    }
    /**
     * 定时检查，有没有更新文件
     */
    public static void checkUpdate() {
        ApolloProxy.GnssCalculationExperiment gnssCalculationExperiment = ApolloProxy.getInstance().getGnssExperiment();
        if (!gnssCalculationExperiment.isOpen) {
            return;
        }
        // Both experiment switches must be on, otherwise nothing is downloaded.
        if (!gnssCalculationExperiment.isOpenGnss) {
            return;
        }
        final long l = System.currentTimeMillis();

        // The retry branch runs only after a failed HTTP status and once the fail interval has
        // passed. Because the download runs asynchronously, the worker may overwrite lastRetryTime
        // after this assignment.
        if(lastRetryTime > 0 && l - lastRetryTime > gnssCalculationExperiment.downLoadFailTimeInterval){
            //下载失败后重试，下载最新的
            downloadNavFile(0,true);
            lastRetryTime = l;
        } else if (l - lastDownloadTime > gnssCalculationExperiment.downLoadSuccessTimeInterval) {
            //检查间隔已到，下载最新的
            downloadNavFile(0,true);
            lastDownloadTime = l;
        }
    }


    //1.通过http下载文件 2.保存在app 本地files目录 3.通过jni设置星历文件路径
    public static void downloadNavFile(int hourNum, boolean downAll) {
        // Offsets 0, 1 and 2 are tried, so a request makes at most three download attempts. Each
        // fallback is posted as a new task instead of recursing on the same stack.
        if (hourNum > 2) {
            return;
        }
        // Captured before posting, so on success lastDownloadTime records the request time rather
        // than the completion time.
        long nowMillis = System.currentTimeMillis();
        final String navName = JniUtils.INSTANCE.getNavName(nowMillis,hourNum);
        if (TextUtils.isEmpty(navName)) {
            LogHelper.INSTANCE.logBamai("downloadNavEphemerisFile downloadName="
                    + navName);
            return;
        }
        //尝试直接下载最新的
        String downloadGiftUrl = "https://files.example/static/gnss_data/" + navName;
        WorkThreadDispatchersKt.getDownWorkThreadDispatcher().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = DAppContextCache.INSTANCE.getApplicationContext();
                    if (context == null) {
                        LogHelper.INSTANCE.logBamai("downToFile fail context == null"+ navName);
                        return;
                    }
                    File navDirectory = context.getFilesDir();
                    final String ephFileName = navName.replaceAll(".gz", "");
                    File navFileTmp = new File(navDirectory, ephFileName);
                    // A file already on disk is reused without touching lastDownloadTime or
                    // deleting older files.
                    if (navFileTmp.exists()) {
                        //文件存在
                        setEphFilePath(navFileTmp);
                        return;
                    }
                    // downloadToFile also updates lastRetryTime as a side effect.
                    boolean isDownSuc = downloadToFile(downloadGiftUrl, navFileTmp);
                    if (isDownSuc) {
                        //下载成功，设置星历文件所在的路径
                        setEphFilePath(navFileTmp);
                        // 记录最近下载时间
                        lastDownloadTime = nowMillis;
                        deleteOldFiles(navDirectory, ephFileName);
                    } else {
                        if (downAll) {
                            //下载失败，编号回退1，重新尝试从网络下载
                            downloadNavFile(hourNum + 1,true);
                        }
                    }
                    LogHelper.INSTANCE.logBamai("downloadNavEphemerisFile downloadName="
                            + navName + " isDownSuc=" + isDownSuc);

                } catch (IOException e) {
                    LogHelper.INSTANCE.writeException(new Throwable(navName, e));
                }
            }
        });
    }

    private static void deleteOldFiles(File navDirectory, String ephFileName) {
        for (File item : navDirectory.listFiles()) {
            // Every other file whose name starts with "brdc" is deleted, so only the newly
            // downloaded ephemeris stays in the files directory.
            if (item.getName().startsWith("brdc") && !item.getName().equals(ephFileName)) {
                boolean isDelSuccess = item.delete();
                if (!isDelSuccess) {
                    LogHelper.INSTANCE.logBamai("isDelSuccess=" + isDelSuccess + " fileName:" + item.getName());
                }
            }
        }
    }


    private static void setEphFilePath(final File navFileTmp) {
        // The path is set on the ESKF dispatcher so that the native call and ephFilePath are
        // updated on the same thread.
        WorkThreadDispatchersKt.getEskfWorkThreadDispatcher().post(new Runnable() {
            @Override
            public void run() {
                ephFilePath = navFileTmp.getAbsolutePath();
                JniUtils.INSTANCE.setEphFilePath(ephFilePath);
            }
        });
    }


    /**
     * Returns true only for an HTTP 200 whose body decompresses successfully into fileCache. On a
     * non-200 status it sets a timed retry, and on a failed save it clears any pending retry.
     */
    private static boolean downloadToFile(String navHttpUrl, File fileCache) throws IOException {
        final HttpUtils.HttpResponse response = HttpUtils.get(navHttpUrl);
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            boolean saveToCacheSuc = saveToFile(fileCache, response.inputStream);
            if (!saveToCacheSuc) {
                LogHelper.INSTANCE.logBamai("saveToCache fail=" + fileCache.getAbsolutePath());
                //保存失败，清除重试时间
                lastRetryTime = 0;
                return false;
            } else {
                return true;
            }
        } else {
            LogHelper.INSTANCE.logBamai("downToFile fail response.httpRespCode=" + response.statusCode);
            lastRetryTime = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * Success means both arguments are non-null and GzipUtils.decompress returned a non-null
     * result.
     */
    public static boolean saveToFile(File fileCache, InputStream inputStream) {
        return fileCache != null && inputStream != null
                && GzipUtils.decompress(inputStream, fileCache) != null;
    }
}
