/*
 * Stand-in for the DiDi dfbasesdk (outside code): sends the SDK's event logs. Each report is the event as JSON with the biz id, report id and tag;
 * it is POSTed to the upload URL when one is given, and written to Logcat when not. configure() turns
 * reporting on or off for a biz id; release() drops the uploads in flight.
 */
package com.didichuxing.dfbasesdk.logupload2;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogUploader {
    private static final String TAG = "LogUploader";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String uploadUrl;
    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient();
    private volatile String bizId;
    private volatile String reportId;
    private volatile boolean enabled = true;

    /** @param uploadUrl where logs go; null to only write them to Logcat */
    public LogUploader(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void configure(String bizId, boolean enabled) {
        this.bizId = bizId;
        this.enabled = enabled;
    }

    public void report(Object event) {
        report(event, null, null);
    }

    public void report(Object event, String tag, Map<String, Object> extra) {
        if (!enabled) {
            return;
        }
        JsonObject log = gson.toJsonTree(event).getAsJsonObject();
        log.addProperty("bizId", bizId);
        log.addProperty("reportId", reportId);
        if (tag != null) {
            log.addProperty("tag", tag);
        }
        if (extra != null) {
            log.add("extra", gson.toJsonTree(extra));
        }
        String body = log.toString();
        if (uploadUrl == null) {
            Log.i(TAG, body);
            return;
        }
        Request request = new Request.Builder().url(uploadUrl).post(RequestBody.create(JSON, body)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "upload failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    public void release() {
        client.dispatcher().cancelAll();
    }
}
