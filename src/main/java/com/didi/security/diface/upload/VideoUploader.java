/*
 * Decides from the network type and the file size whether a recorded video is sent or deleted, and
 * sends accepted files through one of two encrypted paths. uploadFile hands them to
 * reportVideoFailure, which bundles session identifiers, device details and recording statistics
 * with the encrypted video in a report request. uploadFileAndReport hands them to uploadVideo,
 * which sends the encrypted file through VideoUploadService. Both paths encrypt with a freshly
 * generated key whose encoded form travels in the accompanying JSON. The context is read once from
 * OneSdkManager at construction, and the optional BuryPoint receives events at each stage when it
 * is present.
 */
package com.didi.security.diface.upload;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.RecordStats;
import com.didi.safety.onesdk.business.model.ReportVideoFailResult;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.security.diface.media.GatewayParams;
import com.didichuxing.dfbasesdk.crypto.EncryptUtils;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;
import com.didichuxing.dfbasesdk.http.ResultCallback;
import com.didichuxing.dfbasesdk.thread.HandlerHolder;
import com.didichuxing.dfbasesdk.utils.NetworkUtils;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoUploader {
    /**
     * Size ceiling applied on 4G or 5G. It is multiplied by 1024 before being compared with the
     * file's kilobyte count, as shown in uploadFile.
     */
    private int mobileMaxSizeKb;
    /**
     * Size ceiling applied on Wi-Fi, scaled the same way as mobileMaxSizeKb.
     */
    private int wifiMaxSizeKb;
    private Context context;
    /**
     * Optional event sink. Only the three-argument constructor sets it, and every tracking call
     * checks it for null first.
     */
    private BuryPoint buryPoint;

    /**
     * Leaves buryPoint null, so uploads made through this instance record no tracking events.
     */
    public VideoUploader(int mobileMaxSizeKb, int wifiMaxSizeKb) {
        this.mobileMaxSizeKb = mobileMaxSizeKb;
        this.wifiMaxSizeKb = wifiMaxSizeKb;
        context = OneSdkManager.getAppContext();
    }

    public VideoUploader(int mobileMaxSizeKb, int wifiMaxSizeKb, BuryPoint buryPoint) {
        this.mobileMaxSizeKb = mobileMaxSizeKb;
        this.wifiMaxSizeKb = wifiMaxSizeKb;
        this.context = OneSdkManager.getAppContext();
        this.buryPoint = buryPoint;
    }

    public void uploadFile(String filePath) {
        try {
            File file = new File(filePath);
            // Integer division truncates to whole kilobytes, so a 1,500-byte file counts as 1 and
            // an empty or missing file counts as 0.
            long fileSize = file.length() / 1024;

            if (NetworkUtils.isWifi(context)) {
                // The limit is multiplied by 1024 before the comparison. With wifiMaxSizeKb = 5
                // the threshold is 5120, so a 3,145,728-byte file (3072 after division) is
                // reported, while a 6,291,456-byte file (6144) is deleted.
                if (fileSize <= wifiMaxSizeKb * 1024) {
                    reportVideoFailure(file);
                } else {
                    file.delete();
                }
            } else if (is4gOr5g()) {
                if (fileSize <= mobileMaxSizeKb * 1024) {
                    reportVideoFailure(file);
                } else {
                    file.delete();
                }
            } else {
                // Any network that is neither Wi-Fi nor 4G/5G causes the file to be discarded
                // without being sent.
                file.delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same network and size rules as uploadFile but sends through uploadVideo. It then
     * records one beforeUpload event with the detected network label and the kilobyte size.
     */
    public void uploadFileAndReport(String filePath) {
        // Keeps the value "default" only when an exception is thrown before the network check
        // finishes, and the catch branch then reports that value.
        String netType = "default";
        try {
            File file = new File(filePath);
            long fileSize = file.length() / 1024;

            if (NetworkUtils.isWifi(context)) {
                netType = "wifi";
                if (fileSize <= wifiMaxSizeKb * 1024) {
                    uploadVideo(file);
                } else {
                    file.delete();
                }
            } else if (is4gOr5g()) {
                // The single label covers both mobile network types in the tracked event.
                netType = "4/5g";
                if (fileSize <= mobileMaxSizeKb * 1024) {
                    uploadVideo(file);
                } else {
                    file.delete();
                }
            } else {
                netType = "other";
                file.delete();
            }
            // Tracked after the branch has run, so the event is recorded whether the file was
            // uploaded or deleted.
            if (buryPoint != null) {
                buryPoint.trackEvent("beforeUpload", "netType : " + netType + "  length : " + fileSize);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (buryPoint != null) {
                buryPoint.trackEvent("beforeUpload", "netType : " + netType + "  exception : " + e.getMessage());
            }
        }
    }

    /**
     * Builds the extra JSON, encrypts the file with a new key and starts the upload. The outcome
     * surfaces only as tracking events, and the source file is not deleted here.
     */
    private void uploadVideo(File file) {
        // This one key both encrypts the video below and is encoded into the sc field, so the two
        // must come from this single generateKey call.
        byte[] key = EncryptUtils.generateKey();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sc", EncryptUtils.encodeKey(key));
            jsonObject.put("channel", "1");
            jsonObject.put("sdkVersion", OneSdkManager.getSdkVersion());
            String appVersion;
            // Falls back to the default app version when no context was available at construction.
            if (context != null) {
                appVersion = DeviceInfo.getAppVersion(context);
            } else {
                appVersion = DeviceInfo.getDefaultAppVersion();
            }
            jsonObject.put("appVersion", appVersion);
            jsonObject.put("q", OneSdkManager.getEncodedWsgBackup());
        } catch (Throwable e) {
            e.printStackTrace();
            if (buryPoint != null) {
                buryPoint.trackEvent("startUpload", "exception0 : " + e.getMessage());
            }
        }
        if (buryPoint != null) {
            buryPoint.trackEvent("startUpload", "exists : " + file.exists());
        }
        try {
            // The encrypted copy returned by encryptFile is uploaded rather than the original. An
            // exception here or while creating the service skips the request and is tracked as
            // exception1.
            File eFile = EncryptUtils.encryptFile(file, key);
            OneSdkParam param = OneSdkManager.getSdkParam();
            // The SDK's oneId is sent as the sessionId part, and bizCode is converted to text for
            // its form field.
            VideoUploadService.Factory
                    .create(context)
                    .uploadVideo(
                            param.token,
                            String.valueOf(param.bizCode),
                            param.oneId,
                            eFile,
                            jsonObject.toString(),
                            new ResultCallback<NewBaseResult<ResultNothing>, ResultNothing>() {
                                // Runs on the main thread, as the TargetThread annotation on the
                                // service parameter requires.
                                @Override
                                protected void onSuccess(ResultNothing resultNothing, int code, String msg) {
                                    if (buryPoint != null) {
                                        buryPoint.trackEvent("uploadResult", "success");
                                    }
                                }

                                // Records the error code and message returned for the request as
                                // the uploadResult event.
                                @Override
                                protected void onFailure(int code, String msg) {
                                    if (buryPoint != null) {
                                        buryPoint.trackEvent("uploadResult", "code : " + code + "  msg : " + msg);
                                    }
                                }
                            }
                    );
        } catch (Throwable e) {
            e.printStackTrace();
            if (buryPoint != null) {
                buryPoint.trackEvent("startUpload", "exception1 : " + e.getMessage());
            }
        }
    }

    /**
     * Sends the encrypted video together with session identifiers, device details, and camera and
     * recording statistics to the report-video-fail endpoint. Exceptions thrown while building the
     * request are not passed to the caller.
     */
    private void reportVideoFailure(File videoFile) {
        try {
            final OneSdkParam param = OneSdkManager.getSdkParam();
            final Map<String, Object> params = new HashMap<>();
            params.put("oneId", param.oneId);
            params.put("token", param.token);
            params.put("bizCode", param.bizCode);
            JSONObject dataJson = new JSONObject();
            // Generated before the Runnable is created, so the encoded sc value and the later file
            // encryption use the same bytes. The captured locals are final so the anonymous
            // Runnable can use them.
            final byte[] bytes = EncryptUtils.generateKey();
            dataJson.put("sc", EncryptUtils.encodeKey(bytes));
            dataJson.put("channel", "1");
            dataJson.put("sdkVersion", OneSdkManager.getSdkVersion());
            dataJson.put("clientOS", "Android" + DeviceInfo.getOsVersion());
            dataJson.put("appVersion", context != null ? DeviceInfo.getAppVersion(context)
                    : DeviceInfo.getDefaultAppVersion());
            dataJson.put("temperature1", ApolloHolder.getTemperatureStart().toString());
            dataJson.put("temperature2", ApolloHolder.getTemperatureEnd().toString());
            dataJson.put("fingerprintCameraSwitch", ApolloHolder.getFingerprintCameraFlag());
            dataJson.put("fingerprintCameraLength", ApolloHolder.getFingerprintCameraLength());
            dataJson.put("temperature1SetupTemperatureStarTime", RecordStats.getTemperature1StartTime());
            dataJson.put("temperature2SetupTemperatureStarTime", RecordStats.getTemperature2StartTime());
            dataJson.put("temperature1SetupTemperatureEndTime", RecordStats.getTemperature1EndTime());
            dataJson.put("temperature2SetupTemperatureEndTime", RecordStats.getTemperature2EndTime());
            dataJson.put("temperature1SetupTemperatureSuccess", RecordStats.getTemperature1SuccessTime());
            dataJson.put("temperature2SetupTemperatureSuccess", RecordStats.getTemperature2SuccessTime());
            dataJson.put("recorderStarTime", RecordStats.getRecorderStartTime());
            dataJson.put("allCount", RecordStats.getAllCount());
            dataJson.put("hardwareSupportLevel", RecordStats.getHardwareSupportLevel());
            dataJson.put("isUseCamera2", ApolloHolder.getApplyCamera2());
            dataJson.put("isEnableManualWB", RecordStats.isEnableManualWb());
            // The statistics are turned into a string here, so the resets below do not change what
            // is sent.
            params.put("dataJson", dataJson.toString());
            // Zeroing the four temperature start and end times after they are captured means the
            // next report starts from fresh values. The success times and the other counters are
            // not reset.
            RecordStats.resetTemperature1StartTime(0);
            RecordStats.resetTemperature2StartTime(0);
            RecordStats.resetTemperature1EndTime(0);
            RecordStats.resetTemperature2EndTime(0);
            // Posting with zero delay defers the file encryption and the request to the shared
            // handler's looper instead of running them inline in this method.
            HandlerHolder.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The encrypted video is attached as the video1 part only when its path is
                    // non-empty; otherwise the report is sent without it.
                    if (!TextUtils.isEmpty(videoFile.getAbsolutePath())) {
                        File file = EncryptUtils.encryptFile(
                                new File(videoFile.getAbsolutePath()), bytes);
                        params.put("video1", file);
                    }
                    // A new service proxy is built for each report, and the endpoint URL carries a
                    // fixed apiVersion query parameter.
                    new RpcServiceFactory(OneSdkManager.getAppContext())
                            .newRpcService(
                                    ReportVideoFailResult.class,
                                    OneSdkManager.buildUrl(GatewayParams.API_PATH + "/dd_face_report_video_fail?apiVersion=1.0.0"))
                            .reportVideoFail(params, null, new RpcService.Callback() {
                                @Override
                                public void onSuccess(Object response) {
                                    // The response is cast to String and passed to handleResponse,
                                    // whose body is empty, so neither the result nor a failure of
                                    // the report has any effect.
                                    handleResponse((String) response);
                                }

                                public void handleResponse(String response) {
                                }

                                @Override
                                public void onFailure(IOException e) {
                                }
                            });
                }
            }, 0);
        } catch (Throwable e) {
        }
    }

    /**
     * Reads the type string from NetworkUtils and returns true only for exactly "4g" or "5g". Any
     * other value, such as "3g", sends the caller to the delete branch.
     */
    private boolean is4gOr5g() {
        String type = NetworkUtils.getNetworkInfo(context).type;
        if ("4g".equals(type) || "5g".equals(type)) {
            return true;
        }

        return false;
    }
}
