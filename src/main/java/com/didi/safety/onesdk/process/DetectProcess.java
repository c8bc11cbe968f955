/*
 * Runs one camera-based detection session: it checks permission, loads the alphaonesdk native
 * library, sets up the detector and models, drives the camera preview and relays every camera,
 * frame and file event to the caller's callbacks. A typical sequence is start(type), then the
 * permission flow, then loadNativeLibrary, then initDetector, which hands the model index to the
 * subclass. Separately, prepareDetection or startDetection wires CameraPreviewManager,
 * PreviewHandler and SurfaceController together before startDetect or startWithInfo can do
 * anything. Subclasses decide the model index, what happens when a model is missing, finishing and
 * result delivery. The constructor publishes a static instance and release clears it, and several
 * paths check that instance so they drop reports after release.
 */
package com.didi.safety.onesdk.process;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.SdkCallback;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.PermissionDialog;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.callback.CompleteCallback;
import com.didi.safety.onesdk.callback.DataCallback;
import com.didi.safety.onesdk.callback.DetectCallback;
import com.didi.safety.onesdk.callback.EventTracker;
import com.didi.safety.onesdk.callback.FilesCallback;
import com.didi.safety.onesdk.callback.ImageCallback;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didi.safety.onesdk.config.DetectInfo;
import com.didi.safety.onesdk.image.ImageUtils;
import com.didi.safety.onesdk.listener.CameraInfoCallback;
import com.didi.safety.onesdk.listener.ProcessCallback;
import com.didi.safety.onesdk.listener.ResultCallback;
import com.didi.safety.onesdk.surface.SurfaceController;
import com.didi.safety.onesdk.common.Constants;
import com.didi.safety.onesdk.common.AlgoModelManager;
import com.didi.safety.onesdk.common.AccessLogger;
import com.didi.safety.onesdk.preview.PreviewHandler;
import com.didi.safety.onesdk.permission.AudioPermissionActivity;
import com.didi.safety.onesdk.permission.GlobalPermissionActivity;
import com.didi.safety.onesdk.permission.PermissionResultCallback;
import com.didi.tools.ultron.loader.LoadCallback;
import com.didi.tools.ultron.loader.SoLoader;
import com.didichuxing.alphaonesdk.AlphaConfig;
import com.didichuxing.alphaonesdk.AlphaDetector;
import com.didichuxing.alphaonesdk.AlphaSdk;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.dfbasesdk.camera2.CameraPermissionAct2;
import com.didichuxing.dfbasesdk.camera2.PermissionCallback;
import com.didichuxing.dfbasesdk.thread.HandlerProvider;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.PermissionUtils;
import com.didichuxing.security.safecollector.SafeCollector;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Subclasses must supply getBuryPoint, onModelMissing, startCamera, onFinish and onResultData. The
 * protected hooks (onStartHook, needDowngrade, shouldRetry, shouldInitAlpha, getModelIndex,
 * needCameraPermission, getErrorCode, onFailure2, onDetectFinish, onPreviewReady) default to
 * no-ops or fixed values.
 */
public abstract class DetectProcess {

    /**
     * When true, getInstance throws instead of returning null, but only when it runs on an
     * emulator.
     */
    public static boolean strictMode = false;
    private static final String TAG = "OneSDK";

    SdkCallback sdkCallback;
    /**
     * The constructor sets this and release clears it. onError and the permission callbacks test
     * it for null so they skip work once the session has been released.
     */
    static volatile DetectProcess inst;
    Context context;
    private Params params;
    CameraPreviewManager cameraManager;
    // 0--初始化，1--kf启动，2--kf停止
    private int state;
    private FilesCallback fileCallback;
    private ImageCallback imageCallback;
    DetectCallback resultListener;
    private AlphaDetector alphaDetector;
    private PreviewHandler previewHandler;
    private SurfaceController surfaceController;

    /**
     * initDetector writes this from a runnable posted to the main handler, and the processor
     * inside processData reads it. While it is false, that processor returns 0 instead of calling
     * the detector.
     */
    private volatile boolean alphaInitialized = false;

    /**
     * Once set, every later checkPermissionAndStart on this instance skips the permission UI.
     * release does not reset it.
     */
    private boolean permissionGranted = false;

    /**
     * These are static, so they outlive a released instance. stackTraceInfo holds the frames
     * captured at release. startStackTrace holds the frames from a getInstance call that found no
     * instance. The constructor clears both.
     */
    private static String stackTraceInfo;
    private static String startStackTrace;

    /**
     * startTime is set at construction. prepareTime stays 0 until onModelLoaded stores the elapsed
     * milliseconds since startTime.
     */
    private static long startTime;
    private static long prepareTime;
    /**
     * Stays 0 until onModelLoaded runs, so reportTimes asks getBuryPoint for type 0 before that
     * point.
     */
    private int detectType;

    /**
     * Installed as the camera manager's sink. Camera info, failures and messages reach
     * resultListener through runOnMainThread. A failure that arrives with no listener becomes a
     * CAMERA_ERROR result.
     */
    private CameraInfoCallback cameraCallback = new CameraInfoCallback() {

        @Override
        public void onCameraInfo(final OneSdkCameraInfo info) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (resultListener != null) {
                        resultListener.onCameraInfo(info);
                    }
                }
            });
        }

        @Override
        public void onFailure(final Exception e) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (resultListener != null) {
                        resultListener.onFailure(e);
                    } else {
                        onError(ResultCode.CAMERA_ERROR);
                    }
                }
            });
        }

        @Override
        public void onMessage(final String str) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (resultListener != null) {
                        resultListener.onMessage(str);
                    }
                }
            });
        }
    };

    /**
     * Installed as the recorder listener. It updates state inside the same posted runnable that
     * notifies the callbacks, so state and notification stay in step. Frame and Throwable failures
     * go to imageCallback and leave state unchanged.
     */
    private ProcessCallback processCallback = new ProcessCallback() {

        @Override
        public void onDone() {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    state = 2;
                    if (fileCallback != null) {
                        fileCallback.onDone();
                    }
                }
            });
        }

        @Override
        public void onFiles(final List<File> files, final byte[] data) {
            // The result object is built on the reporting thread, and only the delivery is posted.
            final FilesCallback.FileResult result = new FilesCallback.FileResult();
            result.files = files;
            result.data = data;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    state = 0;
                    if (fileCallback != null) {
                        fileCallback.onFiles(result);
                    }
                }
            });
        }

        @Override
        public void onFrame(final byte[] data) {
            final ImageCallback.ImageResult result = new ImageCallback.ImageResult();
            result.data = data;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (imageCallback != null) {
                        imageCallback.onImage(result);
                    }
                }
            });
        }

        @Override
        public void onFailure(final Throwable throwable) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (imageCallback != null) {
                        imageCallback.onFailure(throwable);
                    }
                }
            });
        }

        @Override
        public void onFailure(final Exception e) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    state = 0;
                    if (fileCallback != null) {
                        fileCallback.onFailure(e);
                    }
                }
            });
        }
    };

    /**
     * Installed by startDetect. Each detection result carries the frame bytes and the
     * DetectResultBean to resultListener.
     */
    private ResultCallback frameListener = new ResultCallback() {

        @Override
        public void onDetectResult(final byte[] data, final DetectResultBean detectResult) {

            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (resultListener != null) {
                        resultListener.onDetectResult(data, detectResult);
                    }
                }
            });
        }
    };

    public static class Params {
        public String traceId;
    }

    // Accessors for classes outside this file
    static void access$29200(DetectProcess process, int type, AlphaSdk.LoadListener listener) {
        process.initAlpha(type, listener);
    }

    static void access$44300(DetectProcess process, ResultCode resultCode) {
        process.onError(resultCode);
    }

    /**
     * Making this the global instance replaces any earlier one. Timing restarts here, so
     * prepareTime measures from construction.
     */
    public DetectProcess(Context context, Params params) {
        this.context = context;
        this.params = params;
        inst = this;
        startTime = System.currentTimeMillis();
        prepareTime = 0;

        startStackTrace = null;
        stackTraceInfo = null;
    }

    /**
     * Both reset and stop end in the subclass's onFinish.
     */
    public void reset() {
        stop();
    }

    public void stop() {
        onFinish();
    }

    /**
     * When no instance exists, this records caller frames 5 to 9 into startStackTrace. In strict
     * mode on an emulator it also logs the trace saved by the last release and throws. Otherwise
     * it returns null, so callers must handle null.
     */
    public static DetectProcess getInstance() {
        if (inst == null) {
            startStackTrace = getStackTrace2(5, 10);

            if (strictMode && SafeCollector.isEmulator(
                    OneSdkManager.getAppContext())) {
                if (stackTraceInfo != null) {
                    Log.e(TAG, "finishStackTrace-------------------\n");
                    Log.e(TAG, stackTraceInfo);
                    Log.e(TAG, "finishStackTrace-------------------");
                }
                throw new IllegalStateException("DetectProcess.inst is null");
            }
        }
        return inst;
    }

    /**
     * Step codes passed to onFail and onFailure2 are 0 for begin, 1 for granted, 2 for denied and
     * 3 for an error with a message. A null context fails at once with PERMISSION_DENIED. When
     * permission is already granted, step 1 is reported and then onCancel is called, which
     * start(int) treats as the signal to continue.
     */
    private void checkPermissionAndStart(final int type, boolean detail, final StepCallback cb) {
        if (context == null) {
            cb.onResult(ResultCode.PERMISSION_DENIED);
            return;
        }

        onFailure2(type, 0, null);

        if (permissionGranted) {
            cb.onFail(1, null);
            cb.onCancel();
            return;
        }

        // The global-face branch never calls cb. It loads the library, or reports errors, by
        // itself through onFailure2 and onError.
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == OneSdkManager.getSdkParam().bizType && ApolloSdk.getToggle(
                "OneSDK_Camera_Permission").isAllowed()) {
            requestGlobalPermission(type);
        } else if (BIZ_TYPE.TYPE_AUDIO == OneSdkManager.getSdkParam().bizType) {
            requestAudioPermission(type, cb);
        } else {
            requestCameraWithTips(type, detail, cb);
        }
    }

    /**
     * On success, a live instance with an initialized SDK gets step 1 followed by onCancel. A
     * released instance gets PERMISSION_DENIED. A denial reports step 2 and then CAMERA_ERROR. A
     * cancel gives CANCELLED. An error reports step 3 only, with no final result.
     */
    private void requestAudioPermission(final int type, final StepCallback cb) {
        AudioPermissionActivity.Params params = new AudioPermissionActivity.Params();
        params.instruction = getCameraInstruction(type);
        params.title = OneSdkManager.getLocalizedString(R.string.safety_onesdk_camera_title);
        params.needCamera = needCameraPermission(type);
        params.errorCode = getErrorCode(type);

        AudioPermissionActivity.start(context, params, new PermissionCallback() {
            @Override
            public void onResult(boolean succ) {
                if (succ) {
                    permissionGranted = true;
                    if (inst != null && OneSdkManager.isInitialized()) {
                        cb.onFail(1, null);
                        cb.onCancel();
                    } else {
                        cb.onResult(ResultCode.PERMISSION_DENIED);
                    }
                } else {
                    cb.onFail(2, null);
                    cb.onResult(ResultCode.CAMERA_ERROR);
                }
            }

            @Override
            public void onCancel() {
                cb.onResult(ResultCode.CANCELLED);
            }

            @Override
            public void onFail(String error) {
                cb.onFail(3, error);
            }
        });
    }

    /**
     * If camera permission is already held, the library loads directly and no step is reported.
     * Otherwise the outcome follows the same step 1 and step 2 rules as the StepCallback paths,
     * but goes through onFailure2 and onError.
     */
    protected void requestGlobalPermission(final int type) {
        if (PermissionUtils.hasPermission(OneSdkManager.getAppContext(), Constants.CAMERA_PERMISSION)) {
            loadNativeLibrary(type);
        } else {
            GlobalPermissionActivity.startPermissionActivity(OneSdkManager.getAppContext(),
                    new PermissionResultCallback() {

                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                permissionGranted = true;
                                if (inst != null && OneSdkManager.isInitialized()) {
                                    onFailure2(type, 1, null);
                                    loadNativeLibrary(type);
                                } else {
                                    onError(ResultCode.PERMISSION_DENIED);
                                }
                            } else {
                                onFailure2(type, 2, null);
                                onError(ResultCode.CAMERA_ERROR);
                            }
                        }
                    });
        }
    }

    /**
     * detail selects the dialog that is shown when permission needs the settings screen.
     */
    private void requestCameraWithTips(final int type, boolean detail, final StepCallback cb) {
        CameraPermissionAct2.Params params = new CameraPermissionAct2.Params();
        params.instruction = getCameraInstruction(type);
        params.title = OneSdkManager.getLocalizedString(R.string.safety_onesdk_camera_title);
        params.message = OneSdkManager.getLocalizedString(
                R.string.safety_onesdk_open_camera_permission);
        params.goSettingText = OneSdkManager.getLocalizedString(R.string.safety_onesdk_go_setting);
        params.cancelText = OneSdkManager.getLocalizedString(R.string.safety_onesdk_cancel);
        params.needCamera = needCameraPermission(type);

        // The dialog callback is set on the class rather than on one request. Setting null in the
        // else branch stops a callback installed by an earlier detailed request from being reused
        // here.
        if (detail) {
            CameraPermissionAct2.setDialogCallback(
                    new CameraPermissionAct2.DialogCallback() {
                        @Override
                        public void showDialog(Activity activity, String message,
                                String goSetting, Runnable goSet, String cancel, Runnable onCancel
                        ) {
                            new PermissionDialog(activity).setErrorCode(getErrorCode(type)).show(
                                    message, goSetting, goSet, cancel, onCancel
                            );
                        }
                    }
            );
        } else {
            CameraPermissionAct2.setDialogCallback(null);
        }

        // The outcome mapping matches requestAudioPermission: step 1 then onCancel,
        // PERMISSION_DENIED after release, step 2 then CAMERA_ERROR, CANCELLED, and step 3 with no
        // final result.
        CameraPermissionAct2.request(context, params, new PermissionCallback() {
            @Override
            public void onResult(boolean succ) {
                if (succ) {
                    permissionGranted = true;
                    if (inst != null && OneSdkManager.isInitialized()) {
                        cb.onFail(1, null);
                        cb.onCancel();
                    } else {
                        cb.onResult(ResultCode.PERMISSION_DENIED);
                    }
                } else {
                    cb.onFail(2, null);
                    cb.onResult(ResultCode.CAMERA_ERROR);
                }
            }

            @Override
            public void onCancel() {
                cb.onResult(ResultCode.CANCELLED);
            }

            @Override
            public void onFail(String error) {
                cb.onFail(3, error);
            }
        });
    }

    protected String getCameraInstruction(int type) {
        return OneSdkManager.getLocalizedString(R.string.safety_onesdk_camera_instruction);
    }

    /**
     * The Apollo value "local" or "remote" takes priority. Any other value, including null, falls
     * back to OneSdkManager.isRemoteLoadEnabled(). A released instance with a null context stops
     * here with PERMISSION_DENIED.
     */
    private void loadNativeLibrary(final int type) {
        if (context == null) {
            onError(ResultCode.PERMISSION_DENIED);
            return;
        }

        if ("local".equals(ApolloHolder.getLoadSoWay())) {
            loadLocalLibrary(type);
        } else if ("remote".equals(ApolloHolder.getLoadSoWay())) {
            loadRemoteLibrary(type);
        } else {
            if (OneSdkManager.isRemoteLoadEnabled()) {
                loadRemoteLibrary(type);
            } else {
                loadLocalLibrary(type);
            }
        }
    }

    /**
     * A failure reported asynchronously and one thrown synchronously by the call are reported the
     * same way: onDetectFinish(false, 0, 0, message), then LOAD_FAILED. On success, initDetector
     * runs on whatever thread the loader calls back on.
     */
    private void loadRemoteLibrary(final int type) {
        try {
            SoLoader.loadLibraryRemoteAsync("alphaonesdk", new LoadCallback() {
                @Override
                public void onSuccess() {
                    initDetector(type);
                }

                @Override
                public void onFailure(Throwable t) {
                    onDetectFinish(
                            false, 0, 0,
                            "SoLoader.loadLibraryRemoteAsync:" + t
                    );
                    onError(ResultCode.LOAD_FAILED);
                }
            });
        } catch (Throwable t) {
            onDetectFinish(
                    false, 0, 0,
                    "SoLoader.loadLibraryRemoteAsync:" + t
            );
            onError(ResultCode.LOAD_FAILED);
        }
    }

    /**
     * loadLibrary2 returns null on success. TextUtils.isEmpty treats that null as success, and any
     * non-empty message as failure.
     */
    private void loadLocalLibrary(int type) {
        final String loadResult = loadLibrary2(context, "alphaonesdk");
        if (TextUtils.isEmpty(loadResult)) {
            initDetector(type);
        } else {
            onDetectFinish(false, 0, 0, loadResult);
            onError(ResultCode.LOAD_FAILED);
        }
    }

    /**
     * This tries System.loadLibrary first, then System.load on an explicit path. For libName
     * "alphaonesdk" the path is nativeLibraryDir + "/libalphaonesdk.so". The builder collects each
     * failure reason, for example "loadLibrary(), System.loadLibrary:…, file not
     * exists:/…/libalphaonesdk.so". Only the all-failed case returns it.
     */
    private String loadLibrary2(Context context, String libName) {
        StringBuilder sb = new StringBuilder("loadLibrary()");
        try {
            System.loadLibrary(libName);
            return null;
        } catch (Throwable t) {
            sb.append(", System.loadLibrary:").append(t);
        }

        try {
            final String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
            if (!TextUtils.isEmpty(nativeLibraryDir)) {
                final String soPath = nativeLibraryDir + File.separator + "lib" + libName + ".so";

                final File soFile = new File(soPath);
                if (soFile.exists()) {
                    System.load(soPath);
                    return null;
                } else {
                    sb.append(", file not exists:").append(soFile.getAbsolutePath());
                }
            } else {
                sb.append(", context.getApplicationInfo().nativeLibraryDir=").append(
                        nativeLibraryDir);
            }
        } catch (Throwable e) {
            sb.append(", System.load:").append(e);
        }

        return sb.toString();
    }

    /**
     * The detector is created at most once per instance. It is assigned before its init is posted,
     * so a second call does not build another one. If init throws, the exception is swallowed and
     * alphaInitialized stays false. With the default getModelIndex of -1, control goes to
     * onModelMissing.
     */
    private void initDetector(final int type) {
        if (alphaDetector == null) {
            if (shouldInitAlpha(type)) {
                alphaDetector = new AlphaDetector();
                HandlerProvider.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            alphaInitialized = alphaDetector.init(context);
                        } catch (Throwable t) {
                        }
                    }
                });
            }
        }

        int index = getModelIndex(type);
        if (index >= 0) {
            // A non-negative model index is handed to ModelInitRunnable on the main handler,
            // together with this process and the type.
            HandlerProvider.getMainHandler().post(new ModelInitRunnable(this, index, type));
        } else {
            onModelMissing(type);
        }
    }

    protected boolean shouldInitAlpha(int type) {
        return true;
    }

    /**
     * reportTimes tolerates a null return from this method.
     */
    protected abstract BuryPoint getBuryPoint(int type);

    /**
     * In this file, onCancel is called after permission is granted, always preceded by a step-1
     * onFail. onResult carries a terminal failure or cancel code.
     */
    public interface StepCallback {

        void onResult(ResultCode result);

        void onFail(int step, String error);

        void onCancel();
    }

    /**
     * With the defaults (needDowngrade false, shouldRetry true) this goes through the permission
     * flow. If either hook changes the outcome, permission is skipped and the library loads
     * directly.
     */
    public void start(int type) {
        onStartHook(type);
        if (!needDowngrade(type) && shouldRetry(type)) {
            checkPermissionAndStart(type, false, new StepCallback() {
                @Override
                public void onCancel() {
                    loadNativeLibrary(type);
                }

                @Override
                public void onResult(ResultCode resultCode) {
                    onError(resultCode);
                }

                @Override
                public void onFail(int step, String error) {
                    onFailure2(type, step, error);
                }
            });
        } else {
            loadNativeLibrary(type);
        }
    }

    /**
     * Unlike start(int), this variant shows the detailed dialog, skips onStartHook and leaves
     * continuation to the caller's cb.
     */
    public void start(int type, StepCallback cb) {
        checkPermissionAndStart(type, true, cb);
    }

    public void onStartHook(int type) {
    }

    /**
     * Any negative value sends initDetector to onModelMissing instead of model initialization.
     */
    public int getModelIndex(int type) {
        return -1;
    }

    public abstract void onModelMissing(int type);

    protected boolean needDowngrade(int type) {
        return false;
    }

    protected boolean shouldRetry(int type) {
        return true;
    }

    /**
     * The shared AlphaSdk is released first only when its existing config is for a different type.
     * A load for the same type keeps the current state. The new config records whether the
     * face-attack model is loaded and whether the device is an emulator.
     */
    private void initAlpha(int type, AlphaSdk.LoadListener listener) {
        AlphaConfig originConfig = AlphaSdk.getInstance().getConfig();
        if (originConfig != null && type != originConfig.getType()) {
            AlphaSdk.getInstance().release();
        }

        boolean isAlpha = AlgoModelManager.isFaceAttackModelLoaded();
        AlphaSdk.getInstance().setModelLoaded(isAlpha);
        AlphaConfig config =
                new AlphaConfig.Builder().setContext(context).setType(type).setEmulator(
                        SafeCollector.isEmulator(context)).build();
        AlphaSdk.getInstance().setConfig(config);
        AlphaSdk.getInstance().load(listener, type);
    }

    /**
     * This does nothing before startDetection or prepareDetection has created the camera manager.
     */
    public void setTraceId(String traceId) {
        if (cameraManager != null) {
            cameraManager.setTraceId(traceId);
        }
    }

    public String getTraceId() {
        if (cameraManager != null) {
            return cameraManager.getTraceId();
        }
        return null;
    }

    public void openCamera(int type, FragmentActivity activity, boolean isFront) {
        startCamera(type, activity, isFront);
    }

    public abstract void startCamera(int type, FragmentActivity activity, boolean isFront);

    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (cameraManager != null) {
            cameraManager.autoFocus(callback);
        }
    }

    /**
     * Each call builds a new CameraPreviewManager, replacing any earlier one. An exception from
     * openCamera goes to the listener, or becomes CAMERA_ERROR when there is no listener. A plain
     * false return is not reported. Only a true return binds the lifecycle guard.
     */
    public void startDetection(SdkCallback sdkCallback, GLSurfaceView gl_preview,
            DetectCallback listener,
            EventTracker tracker, Context context) {
        this.sdkCallback = sdkCallback;
        this.resultListener = listener;

        cameraManager = new CameraPreviewManager(sdkCallback, context, gl_preview, tracker);
        cameraManager.setSink(cameraCallback);
        cameraManager.setRecorderListener(processCallback);

        boolean r = false;
        try {
            r = cameraManager.openCamera();
        } catch (Throwable t) {
            if (listener != null) {
                listener.onFailure(t);
            } else {
                onError(ResultCode.CAMERA_ERROR);
            }
        }

        if (r) {
            bindDetachListener(gl_preview);
            AccessLogger.logDebug(TAG, "startDetection success " + r);
        }
    }

    /**
     * Any Throwable from the controller goes to resultListener, or becomes CAMERA_ERROR when there
     * is no listener.
     */
    public void stopPreview() {
        try {
            surfaceController.stopPreview();
        } catch (Throwable t) {
            if (resultListener != null) {
                resultListener.onFailure(t);
            } else {
                onError(ResultCode.CAMERA_ERROR);
            }
        }
    }

    public void pauseSurface() {
        if (surfaceController != null) {
            surfaceController.pause();
        }
    }

    /**
     * The camera manager and surface controller are reused when they already exist, but a new
     * PreviewHandler is made on every call. The manager uses the context argument, while the
     * controller uses the context given to the constructor. The last two lines link the manager
     * and controller in both directions.
     */
    public void prepareDetection(SdkCallback sdkCallback, GLSurfaceView gl_preview,
            DetectCallback cl,
            EventTracker tracker, Context context) {
        this.sdkCallback = sdkCallback;
        this.resultListener = cl;

        if (cameraManager == null) {
            cameraManager = new CameraPreviewManager(sdkCallback, context, gl_preview, tracker);
        }
        cameraManager.setSink(cameraCallback);
        cameraManager.setRecorderListener(processCallback);

        previewHandler = new PreviewHandler(cameraManager);
        cameraManager.setDetector(previewHandler);

        if (surfaceController == null) {
            surfaceController = new SurfaceController(this.context, gl_preview, sdkCallback, tracker);
        }
        surfaceController.setCameraManager(cameraManager);
        cameraManager.setCameraController(surfaceController);
    }

    /**
     * Returns false until a camera manager exists and has been given a controller.
     */
    public boolean isCameraReady() {
        if (cameraManager != null && cameraManager.cameraController != null) {
            return cameraManager.cameraController.isReady();
        }
        return false;
    }

    /** The size of the camera's preview frames; null before the camera opens (or on Camera2). */
    public Camera.Size getPreviewSize() {
        Camera camera = cameraManager != null && cameraManager.cameraController != null
                ? cameraManager.cameraController.getCamera() : null;
        return camera != null ? camera.getParameters().getPreviewSize() : null;
    }

    /**
     * Returns whatever the manager's getFrameRate reports, or 0 when there is no manager.
     */
    public int getFrameCount() {
        if (cameraManager != null) {
            return cameraManager.getFrameRate();
        }
        return 0;
    }

    /**
     * Detection is enabled only if the SDK allows the camera and detection is currently off.
     * Unlike startDetect, this does not reinstall frameListener.
     */
    public void resumeDetection() {
        if (sdkCallback.isCameraAllowed()) {
            if (cameraManager != null && !cameraManager.isDetectEnabled()) {
                cameraManager.enableDetect();
            }
        }
    }

    /**
     * cb.onComplete runs only when this call actually turns detection on. If the camera is not
     * allowed, there is no manager, or detection is already on, cb is never called.
     */
    public void startDetect(CompleteCallback cb) {
        if (sdkCallback.isCameraAllowed()) {
            if (cameraManager != null && !cameraManager.isDetectEnabled()) {
                cameraManager.setListener(frameListener);
                cameraManager.enableDetect();
                cb.onComplete();
            }
        }
    }

    public boolean isDetecting() {
        return cameraManager != null && cameraManager.isDetectEnabled();
    }

    /**
     * States 0 and 2 both count as not started.
     */
    public boolean isStarted() {
        return 1 == state;
    }

    /**
     * Calls are ignored unless state is 0, so a run that is in progress (1) or done (2) blocks new
     * tasks until stopDetect or a file result resets the state. Without a manager, the callback is
     * stored but state stays 0.
     */
    public void startWithInfo(FilesCallback callback, DetectInfo[] infos) {
        if (state != 0) {
            return;
        }

        this.fileCallback = callback;
        if (cameraManager != null) {
            state = 1;
            cameraManager.enqueueTasks(infos);
        }
    }

    /**
     * This forces state to 0 even when a task run is in progress.
     */
    public void stopDetect() {
        if (cameraManager != null) {
            state = 0;
            cameraManager.stopDetecting();
        }
    }

    public void onPreviewReady(int type) {
    }

    /**
     * Frames reported through processCallback.onFrame reach this callback. Setting it also calls
     * onStop on the manager.
     */
    public void setImageCallback(ImageCallback callback) {
        this.imageCallback = callback;
        if (cameraManager != null) {
            cameraManager.onStop();
        }
    }

    public abstract void onFinish();

    /**
     * Receives the permission step codes 0 to 3. The default does nothing.
     */
    protected void onFailure2(int step, int code, String msg) {
    }

    /**
     * Library-load failures call this with false, zeros and the accumulated error text.
     */
    protected void onDetectFinish(boolean success, int modelType, int code, String error) {

    }

    public abstract void onResultData(ResultCode resultCode, JSONObject jo);

    /**
     * Once release has cleared the instance, late errors are dropped instead of reaching
     * onResultData.
     */
    private void onError(ResultCode resultCode) {
        if (inst != null) {
            onResultData(resultCode, null);
        }
    }

    /**
     * The instance is cleared first, so callbacks that are still pending drop their errors. Both
     * native releases are posted to the main handler, the same handler that ran their init.
     * alphaInitialized drops to false at once, so queued processData work stops calling the
     * detector. The surface controller, preview handler and permissionGranted are left as they
     * are.
     */
    public void release() {
        inst = null;

        HandlerProvider.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AlphaSdk.getInstance().release();
            }
        });
        alphaInitialized = false;
        if (alphaDetector != null) {
            HandlerProvider.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    alphaDetector.release();
                }
            });
        }

        OneSdkManager.initDeviceInfo(context);

        fileCallback = null;
        imageCallback = null;
        resultListener = null;
        sdkCallback = null;
        context = null;
        params = null;
        state = 0;
        frameListener = null;
        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }

        // Frames 5 to 12 of the releasing call are saved for getInstance to log in strict mode.
        stackTraceInfo = getStackTrace2(5, 13);
    }

    protected boolean needCameraPermission(int type) {
        return false;
    }

    public int getErrorCode(int type) {
        // Passed to the permission dialogs. Subclasses override it per type.
        return -33229;
    }

    /**
     * Copies frames from start up to end, exclusive, clipped to the array length. The skipped
     * lower frames include getStackTrace and this helper. For (5, 10) this gives at most five
     * "Class.method" lines. A Throwable part-way keeps the lines gathered so far.
     */
    private static String getStackTrace2(int start, int end) {
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        if (stes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = start; i < stes.length && i < end; i++) {
                StackTraceElement ste = stes[i];
                sb.append(ste.getClassName() + "." + ste.getMethodName() + "\n");
            }
        } catch (Throwable t) {
        }

        return sb.toString();
    }

    public static String getStackTraceInfo() {
        return stackTraceInfo;
    }

    public static String getStartStackTrace() {
        return startStackTrace;
    }

    /**
     * Runs inline when already on the main looper. Otherwise it posts to ThreadHelper's handler,
     * which keeps callback order for callers on other threads.
     */
    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadHelper.getHandler().post(runnable);
        }
    }

    /**
     * Camera close errors are routed the same way as in stopPreview, so lifecycle-driven closes
     * never throw to their caller.
     */
    final void stopInternal() {
        if (cameraManager != null) {
            try {
                cameraManager.closeCamera();
            } catch (Throwable t) {
                if (resultListener != null) {
                    resultListener.onFailure(t);
                } else {
                    onError(ResultCode.CAMERA_ERROR);
                }
            }
        }
    }

    /**
     * onStart runs before enableDetect, so detection is switched on only after the manager has
     * restarted.
     */
    final void startInternal() {
        if (cameraManager != null) {
            cameraManager.onStart();
            cameraManager.enableDetect();
        }
    }

    final void pauseInternal() {
        if (cameraManager != null) {
            cameraManager.pausePreview();
        }
    }

    public void resumeCamera() {
        if (cameraManager != null) {
            cameraManager.startPreview();
        }
    }

    public void toggleTorch() {
        if (cameraManager != null) {
            cameraManager.toggleTorch();
        }
    }

    /**
     * A null callback means nothing runs. A null jpg returns code -1 on the caller's thread. A
     * negative algo skips native processing. For example, algo -2 with no text returns the
     * original bytes, code -2 and the message "darkMarkAlgo is -2", again on the caller's thread.
     */
    public void processData(final byte[] jpg, final int algo, final String text,
            final DataCallback callback) {
        if (callback == null) {
            return;
        }

        if (jpg == null) {
            DataCallback.DataResult result2 = new DataCallback.DataResult();
            result2.data = null;
            result2.message = "jpg is null";
            result2.code = -1;
            callback.onData(result2);
            return;
        }

        if (algo < 0) {
            DataCallback.DataResult result2 = new DataCallback.DataResult();
            if (text != null) {
                result2.data = ImageUtils.processBytes(context, jpg, text);
            } else {
                result2.data = jpg;
            }
            result2.message = "darkMarkAlgo is " + algo;
            result2.code = algo;
            callback.onData(result2);
            return;
        }

        // Native processing runs on the main handler, the same handler that initialized the
        // detector. If the detector is not ready, the processor returns 0 and ImageUtils decides
        // the result from that.
        HandlerProvider.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                DataCallback.DataResult result2 = ImageUtils.processBytes(
                        context, algo, jpg, new ImageUtils.Processor() {
                            @Override
                            public int process(
                                    byte[] data, int w, int h, byte[] darkMarkData,
                                    int algo
                            ) {
                                if (alphaInitialized && alphaDetector != null) {
                                    return alphaDetector.process(
                                            data, w, h, darkMarkData, algo
                                    );
                                }
                                return 0;
                            }
                        }
                );

                // Text is applied only after processing has produced bytes, so a null result or
                // null data is passed on unchanged.
                if (result2 != null && result2.data != null && text != null) {
                    result2.data = ImageUtils.processBytes(context, result2.data, text);
                }

                postData(result2, callback);
            }
        });
    }

    /**
     * The callback is invoked from runOnMainThread, so results from OkHttp threads or other
     * workers are delivered there rather than on the worker.
     */
    private void postData(
            final DataCallback.DataResult result2, final DataCallback callback
    ) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onData(result2);
            }
        });
    }

    /**
     * Only an Activity context gets the guard. The lifecycle callbacks are registered on the
     * Application, so they would outlive the screen if they were not removed. Detaching the
     * preview unregisters them and removes this listener. Each successful startDetection registers
     * another guard.
     */
    private void bindDetachListener(GLSurfaceView preview) {
        Context context = preview.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
                new CameraCloseGuard(this, activity);
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        preview.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                preview.removeOnAttachStateChangeListener(this);
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        });
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getPrepareTime() {
        return prepareTime;
    }

    /** Reports when the detection started and how long it took to get ready (native library and models). */
    public void reportTimes() {
        // Before onModelLoaded has run, detectType is still 0 and prepareTime is 0.
        BuryPoint buryPoint = getBuryPoint(detectType);
        if (buryPoint != null) {
            buryPoint.trackDetectTimes(startTime, prepareTime);
        }
    }

    /** The models of the type are loaded: the detection is ready for its preview. */
    void onModelLoaded(int type) {
        detectType = type;
        // For example, construction at 10 000 ms and models loaded at 12 500 ms gives a
        // prepareTime of 2 500.
        prepareTime = System.currentTimeMillis() - startTime;
        onPreviewReady(type);
    }

    /** Posts the data to the SDK's server path; the answer (code 0 when accepted) comes on the main thread. */
    public void upload(byte[] data, int timeout, String url, final DataCallback callback) {
        // A new client is built for every upload. callTimeout bounds the whole call in
        // milliseconds, so a timeout of 0 means no limit.
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        Request request = new Request.Builder().url(OneSdkManager.buildUrl(url))
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), data)).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DataCallback.DataResult result = new DataCallback.DataResult();
                result.code = -1;
                result.message = e.toString();
                postData(result, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DataCallback.DataResult result = new DataCallback.DataResult();
                // A 2xx response gives code 0. Any other status passes through unchanged, for
                // example 404.
                result.code = response.isSuccessful() ? 0 : response.code();
                result.message = response.message();
                try {
                    result.data = response.body() != null ? response.body().bytes() : null;
                } catch (IOException e) {
                    result.code = -1;
                    result.message = e.toString();
                    result.data = null;
                }
                // The body is read before the response is closed, so the connection goes back to
                // the pool. A failure while reading the body turns the result into code -1.
                response.close();
                postData(result, callback);
            }
        });
    }

    /**
     * Ignored before a camera manager exists, so call it after startDetection or prepareDetection.
     */
    public void setDetectParams(String[] cameraNames) {
        if (cameraManager != null) {
            cameraManager.setCameraNames(cameraNames);
        }
    }
}
