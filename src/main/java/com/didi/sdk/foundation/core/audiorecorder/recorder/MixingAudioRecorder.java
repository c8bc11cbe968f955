/*
 * Implements AudioRecordBizService for the kf_hh_mixing business by forwarding nearly every query
 * to the AudioRecordInitializer singleton. Config, context, URLs and names therefore reflect
 * whatever the initializer holds at call time. A few answers are fixed here: always supported,
 * priority 1, purpose record_in_trip, no optional tag and test mode off. The logger and uploader
 * are lazily created static adapters that all instances share, and each forwards to the
 * initializer on every call. The uploader adapter also converts the initializer's upload response
 * into the SDK's UploadResponse. The timezone offset is computed once per process and then cached.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.AudioRecordBizService;
import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.audiorecorder.net.AudioUploader;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordInitializer;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeUtils;
import com.didichuxing.foundation.service.annotation.ImplementationProvider;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

/**
 * 混合建模的音频录制业务实现。
 */
@ImplementationProvider(businessName = MixingAudioRecorder.MIXING_TAG, serviceInterface = AudioRecordBizService.class)
public class MixingAudioRecorder implements AudioRecordBizService {
    /**
     * Passed as businessName to the ImplementationProvider annotation above, so the implementation
     * is tied to this exact string.
     */
    public static final String MIXING_TAG = "kf_hh_mixing";

    private static AudioRecordBizService.Logger2 logger = null; //保证其只与一个Logger实例绑定

    private static AudioUploader uploader = null;  //保证其只与一个Uploader实例绑定

    /**
     * Values written to the scene_flag entry of getExtraInfo: 0 when the initializer reports the
     * scene disabled, 1 otherwise.
     */
    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_DISABLED = 0;


    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isAudioRecordEnabled() {
        return AudioRecordInitializer.INSTANCE.isAudioRecordEnabled();
    }

    @Override
    public Context getContext() {
        return AudioRecordInitializer.INSTANCE.getContext();
    }

    @Override
    public String getCacheDirPath() {
        // Each config getter reads the initializer's config on every call, so changes to that
        // config are seen without recreating this object.
        return AudioRecordInitializer.INSTANCE.getRecordConfig().getCacheDir().getAbsolutePath();
    }

    @Override
    public int getSceneType() {
        return AudioRecordInitializer.INSTANCE.getRecordConfig().getSceneType();
    }

    @Override
    public int getSourceId() {
        return AudioRecordInitializer.INSTANCE.getRecordConfig().getSourceId();
    }

    @Override
    public long getTimestamp() {
        return AudioRecordInitializer.INSTANCE.getRecordConfig().getTimestamp();
    }

    @Override
    public String getDeviceId() {
        return AudioRecordInitializer.INSTANCE.getRecordConfig().getDeviceId();
    }

    /**
     * A value of -1 means not yet computed; the double-checked lock below lets concurrent first
     * callers compute it only once.
     */
    private static int cachedTimezoneOffset = -1;

    @Override
    public int getTimezoneOffset() {
        if (cachedTimezoneOffset == -1) {
            synchronized (MixingAudioRecorder.class) {
                if (cachedTimezoneOffset == -1) {
                    try {
                        // The string from TimeUtils.getCurrentTimeZone is used directly if it
                        // parses as an int; a non-numeric value falls through to the Calendar
                        // fallback.
                        cachedTimezoneOffset = Integer.parseInt(TimeUtils.getCurrentTimeZone());
                    } catch (NumberFormatException e) {
                        // ZONE_OFFSET is in milliseconds, so dividing by 60000 gives minutes; for
                        // UTC+8, 28800000 / 60000 = 480. It is the raw zone offset and excludes
                        // DST_OFFSET.
                        cachedTimezoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / (60 * 1000);
                    }
                }
            }
        }

        return cachedTimezoneOffset;
    }

    @Override
    public String getRecordScene() {
        return AudioRecordInitializer.INSTANCE.getRecordScene();
    }

    @Override
    public String getBusinessTag() {
        return AudioRecordInitializer.INSTANCE.getBusinessTag();
    }

    @Override
    public String getRecordPurpose() {
        return "record_in_trip";
    }

    @Override
    public String getOptionalTag() {
        return null;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public String getUploadUrl() {
        return AudioRecordInitializer.INSTANCE.getUploadUrl();
    }

    @Override
    public String getExtraInfo() {
        JSONObject extraObject = new JSONObject();

        // Any exception, such as a JSONException from put or a failure in an initializer call, is
        // swallowed. The result then holds only the entries added before the failure, down to
        // "{}".
        try {
            extraObject.put("scene_flag", AudioRecordInitializer.INSTANCE.isSceneDisabled() ? FLAG_DISABLED :  FLAG_ENABLED);

            // 可能为空
            AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderServing orderServing =
                    AudioRecordInitializer.INSTANCE.getOrderServing();
            // base_product_id is present only when getOrderServing returns non-null; otherwise the
            // key is simply absent.
            if (orderServing != null) {
                extraObject.put("base_product_id", orderServing.getProductId());
            }
        } catch (Exception e) {
            // Do nothing..
        }

        return extraObject.toString();
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getKeyName() {
        return AudioRecordInitializer.INSTANCE.getKeyName();
    }

    @Override
    public String getEnvName() {
        return AudioRecordInitializer.INSTANCE.getEnvName();
    }

    @Override
    public Logger2 getLogger() {
        // Double-checked lazy creation under the class lock, so concurrent first calls still
        // produce a single LoggerAdapter.
        if (logger == null) {
            synchronized (MixingAudioRecorder.class) {
                if (logger == null) {
                    logger = new LoggerAdapter();
                }
            }
        }

        return logger;
    }

    @Override
    public String getSceneName() {
        return AudioRecordInitializer.INSTANCE.getRecordConfig().getSceneName();
    }

    @Override
    public AudioUploader getUploader() {
        // Same double-checked pattern as getLogger; the static field means every instance hands
        // out the same UploaderAdapter.
        if (uploader == null) {
            synchronized (MixingAudioRecorder.class) {
                if (uploader == null) {
                    uploader = new UploaderAdapter<UploadResponse>();
                }
            }
        }

        return uploader;
    }

    /**
     * Stateless: each call looks up the initializer's current logger, so replacing that logger
     * takes effect immediately.
     */
    private static class LoggerAdapter implements AudioRecordBizService.Logger2 {
        @Override
        public void info(String message) {
            AudioRecordInitializer.INSTANCE.getLogger().info(message);
        }

        @Override
        public void error(String message, Throwable throwable) {
            AudioRecordInitializer.INSTANCE.getLogger().error(message, throwable);
        }
    }

    /**
     * Delegates each upload to the initializer's BizAudioUploader and bridges its listener back to
     * the SDK's UploadCallback.
     */
    private static class UploaderAdapter<T extends UploadResponse> implements AudioUploader {

        @Override
        public void upload(final String uploadUrl, final Map<String, Object> params, final UploadCallback callback) {
            AudioRecordInitializer.INSTANCE.getAudioUploader().upload(uploadUrl, params,
                    new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadListener() {
                @Override
                public void onResult(AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse response) {
                    // The initializer's response and the SDK's UploadResponse are distinct classes
                    // with the same name, so errno, errmsg and retry are copied field by field.
                    UploadResponse uploadResponse = new UploadResponse();
                    uploadResponse.errno = response.getErrno();
                    uploadResponse.errmsg = response.getErrmsg();
                    uploadResponse.retry = response.getRetry();

                    callback.onResult(uploadResponse);
                }

                @Override
                public void onError() {
                    // No error details cross the bridge, because onError takes no arguments on
                    // either side.
                    callback.onError();
                }
            });
        }
    }
}
