/*
 * Wraps two camera paths behind one set of preview, detection and recording calls: a Camera2
 * GLSurfaceRecorder2 and a legacy CameraController. openCamera picks the path from the config and
 * from the camera id found for the device. Most later calls then branch on config.isUseCamera2(),
 * so the flag as set, or cleared on fallback, at open time decides which object receives them.
 * Preview frames come in through the CameraListener callbacks and are throttled by time, frame
 * rate and flags; then they either go straight to the result handler in raw mode or go to a
 * FrameDetector, whose results return through onDetectResult. enqueueTasks loads a queue of
 * DetectInfo steps, each saved video polls the next step, and the collected files go to the
 * RecordListener once the queue is empty.
 */
package com.didi.safety.onesdk.process;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CameraConfig;
import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.FrameHolder;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.CameraCapability;
import com.didi.safety.onesdk.callback.EventTracker;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didi.safety.onesdk.callback.camera.CameraListener;
import com.didi.safety.onesdk.callback.result.DetectResultListener;
import com.didi.safety.onesdk.config.DetectInfo;
import com.didi.safety.onesdk.core.CameraPreview;
import com.didi.safety.onesdk.detect.FrameDetector;
import com.didi.safety.onesdk.legacy.CameraController;
import com.didi.safety.onesdk.listener.CameraEventSink;
import com.didi.safety.onesdk.listener.DetectResultHandler;
import com.didi.safety.onesdk.listener.RecordListener;
import com.didi.safety.onesdk.recorder2.CameraIdSelector;
import com.didi.safety.onesdk.recorder2.GLSurfaceRecorder2;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.dfbasesdk.storage.StorageUtils;
import com.didichuxing.dfbasesdk.utils.FileUtils;
import com.didichuxing.security.safecollector.SecurityCollector;
import com.peltelin.driver.util.SystemServiceUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraPreviewManager implements DetectResultListener, CameraListener {

    /**
     * Pending steps loaded by enqueueTasks; one is polled when recording starts and one after each
     * saved video while the queue is not empty, and an empty queue at save time marks the last
     * video.
     */
    private Queue<DetectInfo> detectQueue;
    /**
     * Video files collected across one run of steps; cleared by enqueueTasks and release, and
     * handed to recorderListener as a new LinkedList copy.
     */
    private List<File> savedFiles;

    Context context;

    GLSurfaceView surfaceView;

    CameraController cameraController;

    GLSurfaceRecorder2 recorder;

    private FrameDetector detector;

    /**
     * Read by both frame callbacks and written by enable/disable, startDetecting, stopDetecting
     * and closeCamera; AtomicBoolean keeps the flag visible across threads.
     */
    private AtomicBoolean detectEnabled = new AtomicBoolean(false);

    private EventTracker eventTracker;

    /**
     * 打开相机的时间
     */
    private long lastPreviewTime = 0;

    DetectConfig config;

    /**
     * Passed unchanged to every detector.detect call; stays null until setTraceId is called.
     */
    private String traceId = null;

    /**
     * 上一次检测时间
     */
    long lastDetectTime = 0;

    /**
     * onDetectResult calls this without a null check, so setListener must run before any detection
     * result or raw frame arrives.
     */
    volatile DetectResultHandler resultHandler;
    CameraEventSink sink;
    RecordListener recorderListener;

    public CameraPreviewManager(DetectConfig config, Context context, GLSurfaceView surfaceView, EventTracker eventTracker) {
        this.config = config;
        this.context = context;
        this.surfaceView = surfaceView;
        this.eventTracker = eventTracker;
        detectQueue = new LinkedList<>();
        savedFiles = new LinkedList<>();
    }

    /**
     * Returns 0 when config has been released or the active path's object does not exist; since 0
     * is not 3, shouldSkipFrame then lets frames through.
     */
    public int getFrameRate() {

        if (config == null) {
            return 0;
        }

        // With Camera2 off only the legacy controller is asked, even if a recorder exists.
        if (!config.isUseCamera2()) {
            return cameraController != null ? cameraController.getFrameRate() : 0;
        }

        if (recorder != null) {
            return recorder.getFrameRate();
        }

        return 0;
    }

    /**
     * Stamps lastPreviewTime so the detect delay in onPreviewFrame counts from here until
     * onCameraReady resets it. With Camera2 on, it asks CameraIdSelector for an id; with none, it
     * either opens Camera2 with an id picked from config.isPortrait() or falls back to Camera1.
     * Each branch sends the map of choices to eventTracker once before starting the camera, and
     * the method returns that camera's open result.
     */
    public boolean openCamera() throws Throwable {

        Map<String, Object> map = new HashMap();
        map.put("isUseCamera2", config.isUseCamera2());
        map.put("isSpecifyDefaultId", ApolloHolder.isSpecifyCamera2Id());

        lastPreviewTime = System.currentTimeMillis();
        if (config.isUseCamera2()) {
            CameraManager cameraManager = null;
            String mCameraId = null;
            // A failure here is only tracked: mCameraId stays null (and cameraManager too if the
            // service lookup threw), and the empty-id branch below decides what opens.
            try {
                cameraManager = (CameraManager) SystemServiceUtil.getSystemService(context, Context.CAMERA_SERVICE);
                mCameraId = CameraIdSelector.selectCameraId(cameraManager, context, config);
            } catch (Exception e) {
                eventTracker.trackEventDetail("Camera2", "Error", e.getMessage());
            }

            map.put("mCameraId", TextUtils.isEmpty(mCameraId) ? "cameraId is null" : mCameraId);
            if (TextUtils.isEmpty(mCameraId)) {
                // When ApolloHolder.isSpecifyCamera2Id() is true, Camera2 is kept with an id from
                // the orientation choice instead of the selector's.
                if (ApolloHolder.isSpecifyCamera2Id()) {
                    String mSpecifyCameraId = config.isPortrait() ? "" : "";
                    map.put("mSpecifyCameraId", mSpecifyCameraId);
                    configureWhiteBalance(cameraManager, mSpecifyCameraId);
                    eventTracker.trackEventMap(map);
                    return startRecorder(mSpecifyCameraId, cameraManager);
                } else {
                    eventTracker.trackEventMap(map);
                    // Both the global switch and this config are turned off, so every later
                    // isUseCamera2() branch in this class goes to cameraController.
                    ApolloHolder.setApplyCamera2(false);
                    config.setUseCamera2(false);
                    return startLegacyCamera();
                }

            } else {
                eventTracker.trackEventMap(map); // StartSuccess
                // White balance support and hardware level are stored in CameraCapability before
                // the recorder is created and opened.
                configureWhiteBalance(cameraManager, mCameraId);
                return startRecorder(mCameraId, cameraManager);
            }

        } else {
            eventTracker.trackEventMap(map); // CAMERA1 情况
            return startLegacyCamera();
        }

    }

    /**
     * Reads the camera's characteristics and stores two facts in CameraCapability: whether
     * CONTROL_AWB_MODE_AUTO is among the available AWB modes, and the supported hardware level. A
     * null manager or id returns without touching CameraCapability, and any exception is
     * swallowed, leaving earlier values in place.
     */
    private void configureWhiteBalance(CameraManager cameraManager, String cameraId) {
        if (cameraManager == null || cameraId == null) {
            return;
        }
        try {
            final CameraCharacteristics cameraInfo = cameraManager.getCameraCharacteristics(cameraId);
            // 白平衡 自动模式配置
            int[] autoWB = cameraInfo.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
            boolean supportAutoWB = false;
            if (autoWB != null) {
                // Stops at the first AUTO entry; for example modes {OFF, AUTO} give true, while
                // {OFF} or a null array give false.
                for (int mode : autoWB) {
                    if (CameraMetadata.CONTROL_AWB_MODE_AUTO == mode) {
                        supportAutoWB = true;
                        break;
                    }
                }
            }
            if (supportAutoWB) {
                CameraCapability.setSupportAutoWhiteBalance(true);
            } else {
                CameraCapability.setSupportAutoWhiteBalance(false);
            }

            Integer hardLevel = cameraInfo.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            // A null mode array is logged as "0" rather than as "null".
            String autoWBArray = autoWB != null ? Arrays.toString(autoWB) : "0";
            eventTracker.trackEventDetail("CameraCapability", String.valueOf(hardLevel), autoWBArray);
            // When the characteristic is absent the level is stored as 10.
            if (null != hardLevel) {
                CameraCapability.setHardwareLevel(hardLevel);
            } else {
                CameraCapability.setHardwareLevel(10);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the Camera2 recorder with this manager as its callback and a FrameDetector that
     * reports back here, then opens the given id; an earlier recorder or detector in these fields
     * is replaced.
     */
    public boolean startRecorder(String mCameraId, CameraManager cameraManager) throws Throwable {
        recorder = new GLSurfaceRecorder2(context, surfaceView, config, eventTracker);
        recorder.setCallback(this);
        detector = new FrameDetector(this);
        boolean open = recorder.openCamera(mCameraId, cameraManager);
        return open;
    }

    /**
     * Creates the Camera1 controller with this manager as its callback, opens it with the id and
     * preview mode from config, then attaches a FrameDetector reporting to this manager.
     */
    public boolean startLegacyCamera() throws Throwable {
        cameraController = new CameraController(context, surfaceView, config, eventTracker);
        cameraController.setCallback(this);
        boolean open = cameraController.openCamera(config.getCameraId(), config.getPreviewMode());
        detector = new FrameDetector(this);
        return open;
    }

    /**
     * Reflects only the legacy controller, so on the Camera2 path it returns false unless a
     * controller was set through setCameraController.
     */
    public boolean isCameraRunning() {
        return cameraController != null && cameraController.isPreviewing();
    }

    public void enableDetect() {
        detectEnabled.set(true);
    }

    public void disableDetect() {
        detectEnabled.set(false);
    }

    public boolean isDetectEnabled() {
        return detectEnabled.get();
    }

    /**
     * Starts a new run of steps: it drops leftover steps and files, loads the given steps in
     * order, polls the first and starts recording with that step's width value. A passed step
     * first reports its result through the controller on Camera1, or triggers captureFrames with
     * the ApolloHolder count and interval on Camera2. Example: with three infos the first is
     * polled here and the second and third after the first and second saves; the third save finds
     * the queue empty and delivers three files.
     */
    public void enqueueTasks(DetectInfo[] detectInfos) {
        if (detectQueue != null) {
            detectQueue.clear();
        }

        if (savedFiles != null) {
            savedFiles.clear();
        }

        if (detectQueue.isEmpty()) {
            for (DetectInfo info : detectInfos) {
                detectQueue.add(info);
            }
        }
        // The Camera1 branch needs both a controller and Camera2 off; otherwise the recorder
        // branch runs, which still consumes the step when recorder is null.
        if (cameraController != null && !config.isUseCamera2()) {
            DetectInfo info = detectQueue.poll(); // 每次都取 移动动作
            if (info != null && info.passed) {
                reportResult(info.resultMessage, info.resultCode, info.frameIndex, info.height);
            }
            // With no step queued, recording starts with 0.
            cameraController.startRecord(info != null ? info.width : 0);
        } else {
            DetectInfo info = detectQueue.poll(); // 每次都取 移动动作
            if (recorder != null) {
                if (info != null && info.passed) { // 命中封帧
                    recorder.captureFrames(ApolloHolder.getCaptureFrameCount(), ApolloHolder.getCaptureFrameInterval(), true);
                }
                recorder.startRecord(info != null ? info.width : 0);
            }
        }
    }

    public void setDetector(FrameDetector detector) {
        this.detector = detector;
    }

    public void setCameraController(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    /**
     * Starts the next recording on the active path with the given value; onVideoSaved passes the
     * next step's width here.
     */
    private void setDisplayOrientation(int degrees) {
        if (!config.isUseCamera2()) {
            if (cameraController != null) {
                cameraController.startRecord(degrees);
            }
        } else {
            if (recorder != null) {
                recorder.startRecord(degrees);
            }
        }
    }

    /**
     * This method and the preview and focus methods below forward to whichever object
     * config.isUseCamera2() selects and do nothing when it is null; they read config directly, so
     * they must run before release sets it to null.
     */
    public void pausePreview() {
        if (!config.isUseCamera2()) {
            if (cameraController != null) cameraController.pausePreview();
        } else {
            if (recorder != null) recorder.pausePreview();
        }
    }

    public void resetPreview() {
        if (!config.isUseCamera2()) {
            if (cameraController != null) cameraController.resetPreview();
        } else {
            if (recorder != null) recorder.resetPreview();
        }
    }

    public void suspendPreview() {
        if (!config.isUseCamera2()) {
            if (cameraController != null) cameraController.suspendPreview();
        } else {
            if (recorder != null) recorder.suspendPreview();
        }
    }

    /**
     * The Camera1 callback type is passed to the recorder as well.
     */
    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (!config.isUseCamera2()) {
            if (cameraController != null) cameraController.autoFocus(callback);
        } else {
            if (recorder != null) recorder.autoFocus(callback);
        }
    }

    public void startPreview() {
        if (!config.isUseCamera2()) {
            if (cameraController != null) cameraController.startPreview();
        } else {
            if (recorder != null) recorder.startPreview();
        }
    }

    /**
     * Only the Camera1 controller receives results; with only a recorder this does nothing.
     */
    public void reportResult(String message, String code, int index, int height) {
        if (cameraController != null) {
            cameraController.reportResult(message, code, index, height);
        }
    }

    /**
     * For TYPE_GLOBAL_FACE with detection required the gate opens at once; other business types
     * still need enableDetect before frames are detected.
     */
    public void startDetecting() throws Throwable {
        if (!config.isUseCamera2()) {
            if (cameraController != null) cameraController.startDetect();
        } else {
            if (recorder != null) recorder.startDetect();
        }

        if (BIZ_TYPE.TYPE_GLOBAL_FACE == DetectContext.getInitParams().bizType && config.isDetectRequired()) {
            detectEnabled.set(true);
        }
    }

    /**
     * The gate is closed only when detection is required; otherwise detectEnabled keeps its value.
     */
    public void stopDetecting() {
        if (!config.isUseCamera2()) {
            if (cameraController != null) cameraController.stopDetect();
        } else {
            if (recorder != null) recorder.stopDetect();
        }
        if (config.isDetectRequired()) {
            detectEnabled.set(false);
        }
    }

    /**
     * Closes the active camera and then releases everything; config is null afterwards, so this
     * instance cannot be routed again.
     */
    public void closeCamera() {
        if (!config.isUseCamera2()) {
            if (cameraController != null) cameraController.closeCamera();
        } else {
            if (recorder != null) recorder.closeCamera();
        }
        if (config != null && config.isDetectRequired()) {
            detectEnabled.set(false);
        }
        release();
    }

    /**
     * Deletes the temp directory while context is still set, releases both camera objects, then
     * drops config and context; frame and save callbacks arriving later stop at their config null
     * checks.
     */
    public void release() {
        deleteTempDir(context);
        if (cameraController != null) {
            cameraController.release();
        }

        if (recorder != null) {
            recorder.release();
        }

        this.config = null;
        this.context = null;
        this.savedFiles.clear();
        this.detectQueue.clear();
    }

    /**
     * Removes the directory StorageUtils reports as the temp dir, if it exists.
     */
    private void deleteTempDir(Context context) {
        // 删除临时目录
        File tempFile = StorageUtils.getTempDir(context);
        if (tempFile != null && tempFile.exists()) {
            FileUtils.delete(tempFile);
        }
    }

    /**
     * Called by the FrameDetector built with this manager, and directly from the frame callbacks
     * in raw mode with a null bean.
     */
    @Override
    public void onDetectResult(byte[] frame, DetectResultBean bean) {
        resultHandler.handleResult(frame, bean);
    }

    public void setCameraNames(String[] names) {
        if (config != null) {
            config.setCameraNames(names);
        }
    }

    public void setListener(DetectResultHandler listener) {
        this.resultHandler = listener;
    }

    public void setSink(CameraEventSink sink) {
        this.sink = sink;
    }

    public void setRecorderListener(RecordListener recorderListener) {
        this.recorderListener = recorderListener;
    }

    /**
     * Reports the camera start to the sink if one is set. Info is built only when
     * ApolloHolder.isCollectDeviceInfo() is true and is filled only on the Camera1 path; otherwise
     * the sink receives null or an empty info. Any Throwable during collection is swallowed, so
     * the sink may get a partly filled object.
     */
    @Override
    public void onStart() {
        if (this.sink != null) {
            OneSdkCameraInfo info = null;
            if (ApolloHolder.isCollectDeviceInfo()) {
                try {
                    info = new OneSdkCameraInfo();
                    if (cameraController != null) {
                        info.ddfp = SecurityCollector.getDeviceFingerprint(context);
                        info.cameraId = cameraController.getCameraId();
                        info.displayOrientation = cameraController.getDisplayOrientation();
                        info.frameDegree = getFrameDegree();
                        info.activityOrientation = context.getResources().getConfiguration().orientation;
                        info.screenOrientation = cameraController.getScreenOrientation();
                        info.frameAutoRotate = ApolloHolder.getAutoRotateEnabled();
                        Camera.CameraInfo cameraInfo = cameraController.getCameraInfo();
                        if (cameraInfo != null) {
                            info.orientation = cameraInfo.orientation;
                            info.facing = cameraInfo.facing;
                        }
                    }
                } catch (Throwable e) {
                }
            }
            this.sink.onCameraStarted(info);
        }
    }

    /**
     * Resets the start time so the detect delay counts from when the camera is ready rather than
     * from openCamera.
     */
    @Override
    public void onCameraReady(CameraPreview cameraPreview, CameraConfig cameraConfig) {
        lastPreviewTime = System.currentTimeMillis();
    }

    public void toggleTorch() {
        if (cameraController != null) {
            cameraController.toggleTorch();
        }
    }

    @Override
    public void onError(Exception e) {
        if (this.sink != null) {
            this.sink.onCameraError(e);
        }
    }

    /**
     * Frame entry carrying data plus width and tolerance values, throttled like onPreviewFrame but
     * without the detect delay or FrameHolder. Frames within DetectContext.detectInterval of the
     * last detection are dropped; for example, with an interval of 200 and a last detection at
     * 1000, a frame at 1150 is dropped and one at 1200 passes. Errors go to the sink as text.
     */
    @Override
    public void onFrameRegion(byte[] data, int width, int tolerance) {
        try {
            long now = System.currentTimeMillis();
            if (now - lastDetectTime < DetectContext.detectInterval) {
                return;
            }

            if (config == null || !config.isDetectRequired() || !detectEnabled.get() || shouldSkipFrame()) {
                return;
            }

            if (config.isRawFrameMode()) {
                this.onDetectResult(data, null);

            } else {
                if (config == null || !config.isDetectRequired()) {
                    return;
                }
                // Only camera id 0 stamps lastDetectTime and rotates by getFrameDegree; id 1 uses
                // degree 0 and is not throttled by the interval, and other ids are ignored.
                if (config.getCameraId() == 0) {
                    lastDetectTime = System.currentTimeMillis();
                    int frameDegree = getFrameDegree();
                    detector.detect(traceId, data, width, tolerance, config.getDetectAlgorithm(),
                            config.getDetectParams(), config.getDetectThreshold(), frameDegree);
                } else if (config.getCameraId() == 1) {
                    detector.detect(traceId, data, width, tolerance, config.getDetectAlgorithm(),
                            config.getDetectParams(), config.getDetectThreshold(), 0);
                }
            }
        } catch (Throwable e) {
            if (this.sink != null) {
                this.sink.onMessage(e.toString());
            }
        }
    }

    /**
     * The camera's own orientation wins when auto rotate is on and camera info exists; otherwise
     * the result is 0 without config, or 90 for portrait and 270 otherwise. For TYPE_GLOBAL_FACE
     * the controller's isPortrait overrides config, so a landscape config with a portrait
     * controller gives 90.
     */
    private int getFrameDegree() {

        boolean isPortrait;
        if (ApolloHolder.getAutoRotateEnabled() && this.cameraController != null && this.cameraController.getCameraInfo() != null) {
            return this.cameraController.getCameraInfo().orientation;
        }

        if (this.config == null) {
            return 0;
        }

        isPortrait = this.config.isPortrait();

        int ROTATION = isPortrait ? 90 : 270;
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == DetectContext.getInitParams().bizType && this.cameraController != null) {
            ROTATION = this.cameraController.isPortrait() ? 90 : 270;
        }

        return ROTATION;
    }

    @Override
    public void onMessage(String msg) {
        if (this.sink != null) {
            this.sink.onMessage(msg);
        }
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Legacy camera frame entry. Every frame is stored in FrameHolder before any throttling, so
     * the holder has the latest frame even while detection is off. Frames are then dropped within
     * detectInterval of the last detection or within the config detect delay after
     * lastPreviewTime; for example, with a delay of 1500 and the camera ready at 10000, frames
     * before 11500 are skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {

            FrameHolder.getInstance().setFrame(data);

            long now = System.currentTimeMillis();
            if (now - lastDetectTime < DetectContext.detectInterval) {
                return;
            }

            if (config != null && now - lastPreviewTime < config.getDetectDelay()) {
                return;
            }

            if (config == null || !config.isDetectRequired() || !detectEnabled.get() || shouldSkipFrame()) {
                return;
            }

            if (config.isRawFrameMode()) {
                this.onDetectResult(data, null);

            } else if (config.getCameraId() == 0) {
                lastDetectTime = System.currentTimeMillis();
                int frameDegree = getFrameDegree();
                // Width and height come from the camera's current preview size.
                detector.detect(traceId, data, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height, config.getDetectAlgorithm(),
                        config.getDetectParams(), config.getDetectThreshold(), frameDegree);
            } else if (config.getCameraId() == 1) {
                detector.detect(traceId, data, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height, config.getDetectAlgorithm(),
                        config.getDetectParams(), config.getDetectThreshold(), 0);
            }

        } catch (Throwable e) {
            if (this.sink != null) {
                this.sink.onMessage(e.toString());
            }
        }
    }

    /**
     * Drops frames only when the check is enabled and the reported rate is exactly 3; any other
     * rate, including 0, passes.
     */
    private boolean shouldSkipFrame() {
        return config.isCheckFrameRate() && 3 == getFrameRate();
    }

    /**
     * Handles each finished video: an optional low-quality copy, a time header for encrypted
     * files, then either delivery of all files or the start of the next step.
     */
    @Override
    public void onVideoSaved(RecordResult record, DetectConfig options) {
        if (config == null) {
            return;
        }

        if (options != null && options.isLowQuality()) {
            // The lowQualityCase directory is deleted and recreated if it exists, then the plain
            // or encrypted file is copied as low_video.mp4; copy failures are printed and ignored.
            File file = StorageUtils.getSubDir(context, "AccessSecurityTempDir/access_security_onesdk/lowQualityCase");
            if (!file.exists()) {
                file.mkdir();
            } else if (file.exists()) {
                FileUtils.delete(file);
                file.mkdir();
            }
            try {
                if (!options.isEncrypt()) {
                    FileUtils.copyFile(record.getVideoFile().getAbsolutePath(), record.getEncryptedFile().getParent() + "/lowQualityCase/low_video.mp4");
                } else {
                    FileUtils.copyFile(record.getEncryptedFile().getAbsolutePath(), record.getEncryptedFile().getParent() + "/lowQualityCase/low_video.mp4");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (options != null && options.getRecordTime() != null) { //增加视频头打上时间戳
            // Prepends the UTF-8 record time by reading the whole file into memory, writing the
            // time at offset 0 and the old contents after it; a 19-byte time on a 1000-byte file
            // gives 1019 bytes. The int cast limits this to files under 2 GB, and errors leave the
            // file as it was written so far.
            if (options.isEncrypt()) { //加密视频头部写视频拍摄时间
                RandomAccessFile acessFile = null;
                try {
                    String mTime = options.getRecordTime();
                    byte[] time = mTime.getBytes(Charset.forName("UTF-8"));
                    acessFile = new RandomAccessFile(record.getEncryptedFile().getAbsolutePath(), "rw");
                    int length = (int) acessFile.length();
                    byte[] data = new byte[length];
                    acessFile.read(data, 0, length);
                    acessFile.seek(0);
                    acessFile.write(time);
                    acessFile.seek(time.length);
                    acessFile.write(data);
                } catch (Exception e) {
                } finally {
                    FileUtils.closeQuietly(acessFile);
                }
            }
        }

        // Both branches add this video's file first; an empty queue means this was the last step,
        // so a copy of all files goes to recorderListener with the record info.
        if (detectQueue.isEmpty()) {
            if (options != null && options.isEncrypt()) { // 加密
                savedFiles.add(record.getEncryptedFile());
            } else { // 没有加密
                savedFiles.add(record.getVideoFile());
            }
            recorderListener.onRecordFinished(savedFiles != null ? new LinkedList<>(savedFiles) : null, record.getRecordInfo());
        } else {
            if (options != null && options.isEncrypt()) { // 加密
                savedFiles.add(record.getEncryptedFile());
            } else { // 没有加密
                savedFiles.add(record.getVideoFile());
            }

            DetectInfo info = detectQueue.poll();
            // With recorder capture switched on, a passed step captures frames on the recorder;
            // otherwise its result is reported through the Camera1 controller.
            if (ApolloHolder.isRecorderCapture()) {
                if (recorder != null && info != null && info.passed) {
                    recorder.captureFrames(ApolloHolder.getCaptureFrameCount(), ApolloHolder.getCaptureFrameInterval(), true);
                }
            } else {
                if (info != null && info.passed) {
                    reportResult(info.resultMessage, info.resultCode, info.frameIndex, info.height);
                }
            }
            // Starts the next recording with the polled step's width value.
            setDisplayOrientation(info.width);
        }
    }

    /**
     * This and the following callbacks forward to recorderListener without a null check, so
     * setRecorderListener must run before recording starts.
     */
    @Override
    public void onStop() {
        recorderListener.onRecordStop();
    }

    @Override
    public void onFrame(byte[] frameData) {
        recorderListener.onRecordFrame(frameData);
    }

    @Override
    public void onFailure(Throwable error) {
        recorderListener.onRecordError(error);
    }

    @Override
    public void onStopError(Exception e) {
        recorderListener.onRecordError(e);
    }
}
