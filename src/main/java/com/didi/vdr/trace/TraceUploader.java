package com.didi.vdr.trace;

import android.content.Context;
import android.os.Handler;

import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.vdr.VdrLogger;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 轨迹上传：最早一条记录存满一个上传间隔后，取出一批记录打成 TraceInfo 上传；失败时放回数据库并记下失败时间
 */
class TraceUploader {
    private static final String UPLOAD_URL = "https://vdrtrace.example/vdr/trace/upload";
    private static final int UPLOAD_BATCH = 5000;
    private static final long FAIL_RETRY_MS = 10 * 60 * 1000L;
    private static volatile TraceUploader instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private volatile Handler handler;
    private volatile long intervalMs = 86400000L;

    private TraceUploader(Context context) {
        this.context = context.getApplicationContext();
    }

    static TraceUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (TraceUploader.class) {
                if (instance == null) {
                    instance = new TraceUploader(context);
                }
            }
        }
        return instance;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    void schedule(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    void upload() {
        Handler h = handler;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    uploadIfDue();
                }
            });
        }
    }

    private void uploadIfDue() {
        TraceManager manager = TraceManager.getInstance();
        long now = System.currentTimeMillis();
        long earliest = manager.getEarliestInsertTime();
        if (earliest == 0 || now - earliest < intervalMs || now - manager.getLastUploadFailTs() < FAIL_RETRY_MS) {
            return;
        }
        TraceDispatcher dispatcher = TraceDispatcher.getInstance(context);
        ArrayList<TraceDispatcher.TraceRecord> records = dispatcher.takeRecords(UPLOAD_BATCH);
        if (records.isEmpty()) {
            return;
        }
        byte[] body = dispatcher.buildTraceBytes(records);
        String[] totals = manager.getTotalSucsFailTimes().split("-");
        long success = Long.parseLong(totals[0]);
        long fail = Long.parseLong(totals[1]);
        if (body != null && post(body)) {
            manager.setTotalSuccessFailTimes(success + 1, fail);
            manager.setEarliestInsertTime(0L);
            VdrLogger.getInstance().log("trace upload success, records:" + records.size());
        } else {
            manager.setTotalSuccessFailTimes(success, fail + 1);
            manager.setLastUploadFailTs(now);
            dispatcher.insertBatch(records);
            VdrLogger.getInstance().logWarn("trace upload fail, records kept:" + records.size());
        }
    }

    private boolean post(byte[] body) {
        TraceManager manager = TraceManager.getInstance();
        Request request = new Request.Builder()
                .url(NetConfigManager.wrapUrl(UPLOAD_URL))
                .header("id", manager.getId())
                .header("order_id", manager.getOrderId())
                .header("fingerprint", manager.getDeviceFingerprint())
                .header("system_version", manager.getSystemVersion())
                .header("sdk_version", String.valueOf(manager.getSdkVersion()))
                .post(RequestBody.create(MediaType.parse("application/x-protobuf"), body))
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            VdrLogger.getInstance().logWarn("trace upload error:" + e.getMessage());
            return false;
        }
    }
}
