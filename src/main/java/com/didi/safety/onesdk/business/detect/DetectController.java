package com.didi.safety.onesdk.business.detect;

import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.PreviewCallbackStatus;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.SdkCallback;
import com.didi.safety.onesdk.business.BusinessOption;
import com.didi.safety.onesdk.business.ProcessListener;
import com.didi.safety.onesdk.business.base.BizParams;
import com.didi.safety.onesdk.business.base.BusinessContext;
import com.didi.safety.onesdk.callback.FilesCallback;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didi.safety.onesdk.config.DetectInfo;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.process.CameraDetectProcess;
import com.didi.safety.onesdk.process.DetectProcess;
import com.didi.safety.onesdk.ui.DetectDialog;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A detect page: shows the business's detect view over the activity, runs the camera through a detect process
 * (detector and its model), hands each frame with the detector's answer to the detection, records the video of a
 * step (the preview frames, NV21, for the card's video length) and ends with the detection's result, which goes
 * to the business. Back asks through the quit dialog.
 */
public abstract class DetectController extends BaseDetectPresenter implements DetectCallback, ProcessListener {
    private final BusinessContext context;
    private final DetectCallback callback;
    private final BusinessOption option;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DetectTracker tracker;
    private DetectDialog dialog;
    private DetectView view;
    private FrameLayout container;
    private DetectProcess process;
    private boolean finished;
    private int step = 1;

    private FilesCallback recordCallback;
    private FileOutputStream videoOut;
    private File videoFile;
    private final Runnable stopRecordTask = new Runnable() {
        @Override
        public void run() {
            stopRecord();
        }
    };

    protected DetectController(FragmentActivity activity, BusinessContext context, DetectCallback callback,
                               BusinessOption option) {
        super(activity);
        this.context = context;
        this.callback = callback;
        this.option = option;
    }

    public BusinessContext getBusinessContext() {
        return context;
    }

    public DetectCallback getCallback() {
        return callback;
    }

    public BaseDetector getDetector() {
        return (BaseDetector) callback;
    }

    public DetectTracker getTracker() {
        if (tracker == null) {
            tracker = new DetectTracker(isTrackingEnabled());
        }
        return tracker;
    }

    public DetectDialog getDialog() {
        if (dialog == null) {
            dialog = new DetectDialog(activity);
        }
        return dialog;
    }

    /** Shows the page, starts the camera and the detection. */
    @Override
    public void start() {
        OneSdkManager.setPreviewCallbackStatus(PreviewCallbackStatus.CALLBACK_ALL);
        bindCallbacks();
        view = option.createDetectView(step);
        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.WHITE);
        container.setClickable(true);
        View content = LayoutInflater.from(activity).inflate(view.getLayoutId(), container, true);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setContentView(content);
        view.onViewCreated(activity, this);
        if (view.isTransparentStatus()) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (context instanceof BizParams && ((BizParams) context).config.viewColor != null) {
            view.applyViewColor(((BizParams) context).config.viewColor);
        }
        initView();
        option.onStepChanged(step);
        process = new PageProcess(activity);
        process.start(isAudioMode() ? BIZ_TYPE.TYPE_AUDIO.ordinal() : BIZ_TYPE.TYPE_FACE.ordinal());
        getDetector().attach(this);
        onDetectStart();
        getDetector().start();
    }

    /** A preview frame with the detector's answer: the detection gets it, a running recording keeps it. */
    public void onFrame(DetectResultBean resultBean, byte[] frame, int width, int height) {
        if (finished || OneSdkManager.getPreviewCallbackStatus() == PreviewCallbackStatus.CALLBACK_LAST) {
            return;
        }
        if (videoOut != null && frame != null) {
            try {
                videoOut.write(frame);
            } catch (IOException e) {
                context.getDetectResult().videoErrorCode = 1;
            }
        }
        getDetector().onFrame(resultBean, frame, width, height);
    }

    public void showTip(String tip, int level) {
        view.setDetectTip(tip);
    }

    /** Records the step's video for the card's length; the callback is told it started, then of its file. */
    public void startRecord(FilesCallback callback) {
        stopRecord();
        DetectResult result = new DetectResult();
        context.setDetectResult(result);
        try {
            videoFile = new File(activity.getCacheDir(), "voiceprint_video_" + System.currentTimeMillis() + ".nv21");
            videoOut = new FileOutputStream(videoFile);
        } catch (IOException e) {
            result.videoErrorCode = 1;
            callback.onFailure(e);
            return;
        }
        recordCallback = callback;
        callback.onDone();
        int seconds = context instanceof BizParams ? ((BizParams) context).config.videoLength : 0;
        handler.postDelayed(stopRecordTask, Math.max(1, seconds) * 1000L);
    }

    /** Ends a running recording: its callback gets the video file. */
    public void stopRecord() {
        handler.removeCallbacks(stopRecordTask);
        if (videoOut == null) {
            return;
        }
        try {
            videoOut.close();
        } catch (IOException ignored) {
        }
        videoOut = null;
        FilesCallback cb = recordCallback;
        recordCallback = null;
        DetectResult result = context.getDetectResult();
        List<File> files = new ArrayList<>();
        files.add(videoFile);
        result.files = files;
        onResult(result);
        FilesCallback.FileResult fileResult = new FilesCallback.FileResult();
        fileResult.files = files;
        cb.onFiles(fileResult);
    }

    /** The detection's recording ended. */
    public void onResult(DetectResult result) {
        context.setDetectResult(result);
    }

    /** Ends the page with the result, which goes to the business. */
    public void finishWithResult(ResultCode code, JSONObject data) {
        finish();
        option.dispatchResult(code, data);
    }

    /** Closes the page: the detection, recording, voice and camera stop. */
    @Override
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        getDetector().stop();
        handler.removeCallbacks(stopRecordTask);
        if (videoOut != null) {
            try {
                videoOut.close();
            } catch (IOException ignored) {
            }
            videoOut = null;
        }
        context.stopVoice();
        if (process != null) {
            process.release();
        }
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        onFinish();
    }

    @Override
    public void onBack() {
        getDetector().onBack();
    }

    /** The page's status bar follows the colour around the face circle. */
    @Override
    public void onMaskColorChanged(int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    protected abstract void initView();

    protected void onDetectStart() {
    }

    public void onFinish() {
    }

    /** One step's info for each step of the detection. */
    protected DetectInfo[] getDetectInfos() {
        DetectInfo[] infos = new DetectInfo[getStepCount()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new DetectInfo();
            infos[i].frameIndex = i;
        }
        return infos;
    }

    protected int getStepCount() {
        return 1;
    }

    protected abstract void bindCallbacks();

    public boolean isTrackingEnabled() {
        return true;
    }

    public boolean isAudioMode() {
        return false;
    }

    /** The page's camera: the detector and its model, the front camera, each answered frame to the page. */
    private class PageProcess extends CameraDetectProcess {
        PageProcess(FragmentActivity activity) {
            super(activity, new Params());
        }

        @Override
        public void startCamera(int type, FragmentActivity activity, boolean isFront) {
            SdkCallback config = new SdkCallback();
            config.setCameraId(isFront ? 1 : 0);
            startDetection(config, view.getGlSurfaceView(), new com.didi.safety.onesdk.callback.DetectCallback() {
                @Override
                public void onDetectResult(byte[] imgData, DetectResultBean resultBean) {
                    Camera.Size size = getPreviewSize();
                    if (size != null) {
                        onFrame(resultBean, imgData, size.width, size.height);
                    }
                }

                @Override
                public void onCameraInfo(OneSdkCameraInfo cameraInfo) {
                }

                @Override
                public void onFailure(Throwable t) {
                    getTracker().trackError("camera", String.valueOf(t));
                    finishWithResult(ResultCode.CAMERA_ERROR, null);
                }

                @Override
                public void onMessage(String msg) {
                    getTracker().trackEvent("camera_message", msg);
                }
            }, getTracker(), activity);
            startDetect(() -> getTracker().trackEvent("detect", "started"));
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onResultData(ResultCode resultCode, JSONObject jo) {
            finishWithResult(resultCode, jo);
        }
    }
}
