package com.didi.safety.onesdk.process;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.SdkCallback;
import com.didi.safety.onesdk.SdkEvent;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.callback.DetectCallback;
import com.didi.safety.onesdk.callback.EventTracker;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

import java.util.Map;

/**
 * The detect process of the camera collections (face, OCR, car face, global face; audio runs the face model):
 * loads the detector and the model of the collection's type, opens the camera for the page it runs on, and
 * takes the first frame the detector gives a result for; its result goes to the business through OneSdkManager.
 */
public class CameraDetectProcess extends DetectProcess {
    private final BuryPoint buryPoint;
    private boolean finished;

    public CameraDetectProcess(Context context, Params params) {
        super(context, params);
        BuryPoint.Builder builder = new BuryPoint.Builder();
        OneSdkParam sdkParam = OneSdkManager.getSdkParam();
        if (sdkParam != null) {
            builder.oneId = sdkParam.oneId;
            builder.token = sdkParam.token;
            builder.bizCode = sdkParam.bizCode;
            builder.cardArray = sdkParam.cardArray;
        }
        buryPoint = new BuryPoint(builder);
    }

    private final EventTracker tracker = new EventTracker() {
        @Override
        public void trackEvent(String eventKey, String info) {
            buryPoint.trackEvent(eventKey, info);
        }

        @Override
        public void trackLoad(String eventKey, String info) {
            buryPoint.trackEvent(eventKey, info);
        }

        @Override
        public void trackInit(String eventKey, String info) {
            buryPoint.trackEvent(eventKey, info);
        }

        @Override
        public void trackStep(String eventKey, String info) {
            buryPoint.trackEvent(eventKey, info);
        }

        @Override
        public void trackResult(String eventKey, String info) {
            buryPoint.trackEvent(eventKey, info);
        }

        @Override
        public void trackFinish(String eventKey, String info) {
            buryPoint.trackEvent(eventKey, info);
        }

        @Override
        public void trackError(String eventKey, String info) {
            buryPoint.trackError(eventKey + ":" + info);
        }

        @Override
        public void trackEventDetail(String eventKey, String key, String msg) {
            buryPoint.trackEvent(eventKey, key + ":" + msg);
        }

        @Override
        public void trackEventMap(Map<String, Object> map) {
            buryPoint.trackEvent("camera", String.valueOf(map));
        }
    };

    private final DetectCallback collector = new DetectCallback() {
        @Override
        public void onDetectResult(byte[] imgData, DetectResultBean resultBean) {
            if (finished || imgData == null) {
                return;
            }
            finished = true;
            stopDetect();
            JSONObject data = new JSONObject();
            try {
                data.put("frame", Base64.encodeToString(imgData, Base64.NO_WRAP));
                data.put("traceId", getTraceId());
            } catch (Throwable ignored) {
            }
            onResultData(ResultCode.SUCCESS, data);
        }

        @Override
        public void onCameraInfo(OneSdkCameraInfo cameraInfo) {
        }

        @Override
        public void onFailure(Throwable t) {
            buryPoint.trackError(String.valueOf(t));
            onResultData(ResultCode.CAMERA_ERROR, null);
        }

        @Override
        public void onMessage(String msg) {
            buryPoint.onMessage(msg);
        }
    };

    @Override
    protected BuryPoint getBuryPoint(int type) {
        return buryPoint;
    }

    /** The model type of the collection type: face 0 (audio too), OCR 1, car face 4. */
    @Override
    public int getModelIndex(int type) {
        if (type < 0 || type >= BIZ_TYPE.values().length) {
            return -1;
        }
        switch (BIZ_TYPE.values()[type]) {
            case TYPE_FACE:
            case TYPE_GLOBAL_FACE:
            case TYPE_AUDIO:
                return 0;
            case TYPE_OCR:
                return 1;
            case TYPE_CAR_FACE:
                return 4;
            default:
                return -1;
        }
    }

    @Override
    public void onModelMissing(int type) {
        onResultData(SdkEvent.MODEL_FAILED, null);
    }

    @Override
    protected boolean needCameraPermission(int type) {
        return true;
    }

    /** The detector is ready: the camera opens on the page the process was started for (front for faces). */
    @Override
    public void onPreviewReady(int type) {
        if (context instanceof FragmentActivity) {
            openCamera(type, (FragmentActivity) context, getModelIndex(type) == 0);
        }
    }

    /**
     * Runs the camera into the preview view (drawing it is the detect page's part) and hands its frames to the
     * detector at once.
     */
    @Override
    public void startCamera(int type, FragmentActivity activity, boolean isFront) {
        SdkCallback config = new SdkCallback();
        config.setCameraId(isFront ? 1 : 0);
        config.setUseCamera2(ApolloHolder.getApplyCamera2());
        GLSurfaceView preview = new GLSurfaceView(activity);
        startDetection(config, preview, collector, tracker, activity);
        startDetect(() -> buryPoint.trackEvent("detect", "started"));
    }

    @Override
    public void onFinish() {
        if (!finished) {
            finished = true;
            onResultData(ResultCode.USER_EXIT, null);
        }
    }

    @Override
    public void onResultData(ResultCode resultCode, JSONObject jo) {
        if (inst != this) {
            return;
        }
        finished = true;
        OneSdkManager.reportCollectResult(resultCode, jo);
        release();
    }
}
