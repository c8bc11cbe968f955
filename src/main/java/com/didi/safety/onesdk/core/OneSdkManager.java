/*
 * Keeps one collection session's state in static fields that every caller shares, and routes its
 * logging, localization and final result. init must run first because getSpHelper, the
 * localized-string helpers and device-info tracking read the stored application context. Callers
 * then set the parameters, callbacks, biz id and base URLs. reportCollectResult records timings,
 * shows the success toast, tracks the result event and hands off to dispatchResult. dispatchResult
 * runs the optional preTask first and then finishCollect, which clears the session state and posts
 * a CollectResult to the result callback on the main thread.
 */
package com.didi.safety.onesdk.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OnAudioDoneListener;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.PreviewCallbackStatus;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ResultCallback;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;
import com.didi.safety.onesdk.business.BizListener;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.callback.DataCallback;
import com.didi.safety.onesdk.process.DetectProcess;
import com.didi.safety.onesdk.process.LocaleParser;
import com.didi.safety.onesdk.report.OneSDKLogBeanForcarface;
import com.didi.safety.onesdk.report.OnesdkLogBean;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.dfbasesdk.DfBaseSdk;
import com.didichuxing.dfbasesdk.device.DeviceInfoReader;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.dfbasesdk.thread.HandlerProvider;
import com.didichuxing.dfbasesdk.utils.DeviceInfoCache;
import com.didichuxing.dfbasesdk.utils.SessionCache;
import com.didichuxing.dfbasesdk.utils.SpHelper;
import com.didichuxing.dfbasesdk.utils.TimingTracker;
import com.didichuxing.dfbasesdk.utils.UtilsInitializer;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceInfoCollector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wsg.wsgbackup.WsgBackupManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class OneSdkManager {

    private static String sdkVersion;

    private static String baseUrl;
    private static String h5BaseUrl;
    /**
     * Passed to the log reporter's configure call each time setBizId runs.
     */
    public static boolean isEnabled = true;
    /**
     * Read and written only through isFlag and setFlag in this class.
     */
    private static boolean flag = false;
    public static String preTaskUnused_;
    public static String extraValue;


    public static int getAlivePlan() {
        return alivePlan;
    }

    public static void setAlivePlan(int alivePlan) {
        OneSdkManager.alivePlan = alivePlan;
    }

    /**
     * Read in finishCollect together with aliveType: when both equal 6 the result's source is "1",
     * otherwise "0".
     */
    public static int alivePlan;

    public static long lastTimestamp = -1;

    /**
     * Starts at -1 and is sent as "alive_plan" in buildCommonParams, but only for the two face biz
     * types.
     */
    public static int aliveType = -1;

    /**
     * finishCollect calls onOneAudioDone on each listener and then empties the list, so a listener
     * fires once per registration.
     */
    public static List<OnAudioDoneListener> pendingCallbacks = new ArrayList<>();

    /**
     * Used once per session: finishCollect nulls it before posting, so a later dispatch with no
     * new setResultCallback delivers nothing.
     */
    private static ResultCallback resultCallback;
    private static Context appContext;
    /**
     * Lazily built by the localized-string helpers and cleared in finishCollect, so the next
     * session rebuilds it from its own locale.
     */
    private static Context localeContext;
    /**
     * Despite its name, this only decides whether finishCollect tracks non-success result codes.
     */
    private static boolean changeLocaleEnabled;
    private static boolean toastDisabled;
    private static String bizId;
    private static String traceId = null;
    private static OneSdkParam sdkParam;
    private static String token;
    private static BizListener bizListener;
    private static JSONObject extraData;
    /**
     * volatile so the double-checked creation in getLogReporter publishes a fully built instance
     * to other threads.
     */
    private static volatile LogUploader logReporter;
    private static volatile SpHelper spHelper;

    private static String processType;

    /**
     * Any value other than BIOMETRIC is reported as isDowngrade=1 for global biometric results.
     */
    private static AUTHENTICATION_TYPE authType = AUTHENTICATION_TYPE.BIOMETRIC;

    /**
     * One-shot hook: dispatchResult clears it inside its continuation, so it runs at most once per
     * setPreTask.
     */
    private static PreTask preTask;

    /**
     * Used only for debug printing; special float values let NaN or Infinity fields serialize
     * instead of throwing, and disabled HTML escaping keeps characters like < and = readable.
     */
    private static Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping()
            .setPrettyPrinting().create();

    /**
     * Stores the application context rather than the given one, so an Activity passed here is not
     * held statically.
     */
    public static void init(final Context context) {
        appContext = context.getApplicationContext();
        DfBaseSdk.init(context);
        DeviceInfoCollector.init(context);
        UtilsInitializer.init();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * finishCollect clears bizListener, so this turns false after every session until
     * setBizListener is called again; isUploading depends on this.
     */
    public static boolean isInitialized() {
        return null != appContext && bizListener != null;
    }

    public static void dispatchResult(final ResultCode result, final JSONObject extraData) {
        if (preTask == null) {
            finishCollect(result, extraData);
            return;
        }

        // The continuation clears preTask before finishing. If execute never runs it, the result
        // is never delivered and no session state is cleared.
        preTask.execute(result, extraData, new Runnable() {
            @Override
            public void run() {
                preTask = null;
                finishCollect(result, extraData);
            }
        });
    }

    /**
     * Tracks the error code when enabled, resets the upload flag and notifies pending listeners.
     * It then releases the reporter, clears session fields and builds the CollectResult. sdkParam,
     * token and bizId are not cleared here.
     */
    private static void finishCollect(ResultCode result, JSONObject extraData) {
        if (changeLocaleEnabled && ResultCode.SUCCESS.code != result.code) {
            buildBuryPoint().trackErrorCode(result.code);
        }
        uploading.getAndSet(false);
        if (!pendingCallbacks.isEmpty()) {
            for (OnAudioDoneListener listener : pendingCallbacks) {
                listener.onOneAudioDone();
            }
            pendingCallbacks.clear();
        }
        uploading.getAndSet(false);
        if (!pendingCallbacks.isEmpty()) {
            for (OnAudioDoneListener listener : pendingCallbacks) {
                listener.onOneAudioDone();
            }
            pendingCallbacks.clear();
        }
        // logReporter itself is kept, so the same instance is reused by the next session after
        // release.
        getLogReporter().release();
        localeContext = null;
        bizListener = null;
        OneSdkManager.extraData = null;
        SessionCache.getInstance().clear();
        // Returning here still leaves the session state cleared above.
        if (null == resultCallback) {
            return;
        }

        CollectResult collectResult;
        // Only global biometric runs get the remapped code plus processType and
        // authenticationType; other types pass code and msg through unchanged.
        if (null != sdkParam && BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == sdkParam.bizType) {
            collectResult = buildCollectResult(result, extraData);
        } else {
            collectResult = new CollectResult(result.code, result.msg, extraData);
        }
        if (sdkParam != null) {
            collectResult.setOneId(sdkParam.oneId);
        }
        if (6 == alivePlan && 6 == aliveType) {
            collectResult.source = "1";
        } else {
            collectResult.source = "0";
        }

        // The callback is copied and the field nulled before posting, so onResult always runs on
        // the main thread, whichever thread dispatched.
        final ResultCallback callback = resultCallback;
        resultCallback = null;
        final CollectResult finalResult = collectResult;
        HandlerProvider.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(finalResult);
            }
        });
    }

    /**
     * Codes 100009 and 100023 both become BIOMETRIC_FALLBACK and also delete the stored
     * "biometric_info" entry, so a result of 100023 reaches the caller as the fallback code. Any
     * other code passes through, and an empty processType is reported as "0".
     */
    private static CollectResult buildCollectResult(ResultCode result, JSONObject extraData) {
        int code;
        String msg;
        if (100009 == result.code || 100023 == result.code) {
            // 清除本地生物识别信息，并换成统一的结果码返回
            getSpHelper().remove("biometric_info").apply();
            code = ResultCode.BIOMETRIC_FALLBACK.code;
            msg = ResultCode.BIOMETRIC_FALLBACK.msg;
        } else {
            code = result.code;
            msg = result.msg;
        }
        CollectResult collectResult = new CollectResult(code, msg, extraData);
        collectResult.processType = TextUtils.isEmpty(OneSdkManager.processType) ? "0" : OneSdkManager.processType;
        collectResult.authenticationType = authType;
        return collectResult;
    }

    public static JSONObject getExtraData() {
        return extraData;
    }

    public static void setExtraData(JSONObject extraData) {
        OneSdkManager.extraData = extraData;
    }

    public static void setResultCallback(ResultCallback resultCallback) {
        OneSdkManager.resultCallback = resultCallback;
    }

    public static void setPreTask(PreTask preTask) {
        OneSdkManager.preTask = preTask;
    }

    public static void setChangeLocaleEnabled(boolean changeLocaleEnabled) {
        OneSdkManager.changeLocaleEnabled = changeLocaleEnabled;
    }

    public static void setSdkVersion(String sdkVersion) {
        OneSdkManager.sdkVersion = sdkVersion;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }


    /**
     * Falls back to a built-in default host when no base URL is set or it is empty.
     */
    public static String getBaseUrl() {
        return TextUtils.isEmpty(baseUrl) ? "https://security.service.example/" : baseUrl;
    }

    public static void setToken(String token) {
        OneSdkManager.token = token;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Joins a path to the base URL, dropping one leading slash because setBaseUrl guarantees a
     * trailing one. With base "B/", both "x" and "/x" give "B/x". A null or empty path returns
     * null.
     */
    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if ('/' != url.charAt(0)) {
            url = getBaseUrl() + url;
        } else {
            url = getBaseUrl() + url.substring(1);
        }

        return url;
    }

    /**
     * Same joining rule as buildUrl, but against the H5 base, which falls back to the regular base
     * URL when unset.
     */
    public static String buildH5Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if ('/' != url.charAt(0)) {
            url = getH5BaseUrl() + url;
        } else {
            url = getH5BaseUrl() + url.substring(1);
        }

        return url;
    }


    private static String getH5BaseUrl() {
        return TextUtils.isEmpty(h5BaseUrl) ? getBaseUrl() : h5BaseUrl;
    }

    public static String getBizId() {
        return bizId;
    }

    /**
     * Also creates the log reporter if needed and configures it with this id and the current
     * isEnabled value.
     */
    public static void setBizId(String bizId) {
        OneSdkManager.bizId = bizId;
        getLogReporter().setBizId(bizId);
        getLogReporter().configure(bizId, isEnabled);
    }

    public static void setReportId(String reportId) {
        getLogReporter().setReportId(reportId);
    }

    public static void trackLog(OnesdkLogBean oneSdkLogBean) {
        trackLogWithTag(null, oneSdkLogBean);
    }

    /**
     * Overwrites any client_timestamp already set with the current time. A null or empty tag uses
     * the untagged report call. In debug mode the bean is also printed as pretty JSON.
     */
    public static void trackLogWithTag(String tag, OnesdkLogBean oneSdkLogBean) {
        oneSdkLogBean.client_timestamp = System.currentTimeMillis();
        if (DeviceInfoCollector.isDebugMode(getAppContext())) {
            Log.e("onesdk_burypoint", "\n--------" + oneSdkLogBean.eventid + "-------------------------------------------");
            Log.e("onesdk_burypoint", gson.toJson(oneSdkLogBean));
        }
        if (TextUtils.isEmpty(tag)) {
            getLogReporter().report(oneSdkLogBean);
        } else {
            getLogReporter().report(oneSdkLogBean, tag, null);
        }
    }

    /**
     * Same stamping and debug printing as trackLogWithTag, always reported without a tag.
     */
    public static void trackForcarfaceLog(OneSDKLogBeanForcarface oneSDKLogBeanForcarface) {
        oneSDKLogBeanForcarface.client_timestamp = System.currentTimeMillis();
        if (DeviceInfoCollector.isDebugMode(getAppContext())) {
            Log.e("onesdk_burypoint", "\n--------" + oneSDKLogBeanForcarface.eventid + "-------------------------------------------");
            Log.e("onesdk_burypoint", gson.toJson(oneSDKLogBeanForcarface));
        }
        getLogReporter().report(oneSDKLogBeanForcarface);
    }

    /**
     * Double-checked locking on the class; the volatile field makes the second null check see a
     * completed object.
     */
    private static LogUploader getLogReporter() {
        if (null == logReporter) {
            synchronized (OneSdkManager.class) {
                if (null == logReporter) {
                    logReporter = new LogUploader(null);
                }
            }
        }
        return logReporter;
    }


    public static void initDeviceInfo(final Context context) {
        DeviceInfoCache.setDeviceInfo(DeviceInfoReader.read(context));

    }

    /**
     * Needs init to have stored the application context; the preferences file is named
     * "onesdk_sp".
     */
    public static SpHelper getSpHelper() {
        if (spHelper == null) {
            synchronized (OneSdkManager.class) {
                if (spHelper == null) {
                    spHelper = new SpHelper(getAppContext(), "onesdk_sp");
                }
            }
        }
        return spHelper;
    }

    /**
     * If no DetectProcess exists, the callback gets PROCESS_UNAVAILABLE at once and nothing is
     * uploaded.
     */
    public static void uploadData(byte[] data, int timeout, String url, DataCallback callback) {
        if (null == getDetectProcess()) {
            callback.onSdkEvent(ResultCode.PROCESS_UNAVAILABLE);
            return;
        }

        getDetectProcess().upload(data, timeout, url, callback);
    }

    /**
     * Without a locale in sdkParam, app resources are used directly. Otherwise a copy of the app
     * configuration gets the parsed locale and a configuration context is cached. Below API 17 no
     * context can be made, so the cache stays null, the work repeats every call and app resources
     * answer. Any Throwable also falls back to app resources.
     */
    public static String getLocalizedString(int resId) {
        if (null == sdkParam || TextUtils.isEmpty(sdkParam.locale)) {
            return getAppContext().getResources().getString(resId);
        }
        try {
            if (null == localeContext) {
                Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                Locale locale = LocaleParser.parse(getSdkParam().locale);
                if (Build.VERSION.SDK_INT >= 24) {
                    configuration.setLocale(locale);
                } else {
                    configuration.locale = locale;
                }
                if (Build.VERSION.SDK_INT >= 17) {
                    localeContext = appContext.createConfigurationContext(configuration);
                } else {
                    localeContext = null;
                }
            }
            // A locale change within a session is not picked up until finishCollect clears the
            // cached context.
            return (null != localeContext ? localeContext : getAppContext()).getResources().getString(resId);
        } catch (Throwable e) {
            return getAppContext().getResources().getString(resId);
        }
    }

    /**
     * Same locale handling as getLocalizedString, with format arguments applied; failures also
     * print a stack trace before falling back.
     */
    public static String getLocalizedFormat(int resId, Object... args) {
        if (null == sdkParam || TextUtils.isEmpty(sdkParam.locale)) {
            return getAppContext().getResources().getString(resId, args);
        }
        try {
            if (null == localeContext) {
                Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                Locale locale = LocaleParser.parse(getSdkParam().locale);
                if (Build.VERSION.SDK_INT >= 24) {
                    configuration.setLocale(locale);
                } else {
                    configuration.locale = locale;
                }
                if (Build.VERSION.SDK_INT >= 17) {
                    localeContext = appContext.createConfigurationContext(configuration);
                } else {
                    localeContext = null;
                }
            }
            return null != localeContext ? localeContext.getResources().getString(resId, args) : getAppContext().getResources().getString(resId, args);
        } catch (Throwable e) {
            e.printStackTrace();
            return getAppContext().getResources().getString(resId, args);
        }
    }

    public static BizListener getBizListener() {
        return bizListener;
    }

    public static void setBizListener(BizListener bizListener) {
        OneSdkManager.bizListener = bizListener;
    }

    public static OneSdkParam getSdkParam() {
        return sdkParam;
    }

    public static void setSdkParam(OneSdkParam sdkParam) {
        OneSdkManager.sdkParam = sdkParam;
    }

    public static void setProcessType(String processType) {
        OneSdkManager.processType = processType;
    }

    public static void setAuthType(AUTHENTICATION_TYPE authType) {
        OneSdkManager.authType = authType;
    }

    public static AUTHENTICATION_TYPE getAuthType() {
        return authType;
    }

    public static void setToastDisabled(boolean toastDisabled) {
        OneSdkManager.toastDisabled = toastDisabled;
    }

    /**
     * Adds a trailing slash when missing, so "h" is stored as "h/". Null or empty is stored as
     * given, and getBaseUrl then uses its default.
     */
    public static void setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) {
            if ('/' != baseUrl.charAt(baseUrl.length() - 1)) {
                OneSdkManager.baseUrl = baseUrl + "/";
            } else {
                OneSdkManager.baseUrl = baseUrl;
            }
        } else {
            OneSdkManager.baseUrl = baseUrl;
        }

    }

    /**
     * Same normalization as setBaseUrl; an empty value makes buildH5Url fall back to the base URL.
     */
    public static void setH5BaseUrl(String h5BaseUrl) {
        if (!TextUtils.isEmpty(h5BaseUrl)) {
            if ('/' != h5BaseUrl.charAt(h5BaseUrl.length() - 1)) {
                OneSdkManager.h5BaseUrl = h5BaseUrl + "/";
            } else {
                OneSdkManager.h5BaseUrl = h5BaseUrl;
            }
        } else {
            OneSdkManager.h5BaseUrl = h5BaseUrl;
        }
    }

    public static void setTraceId(String traceId) {
        OneSdkManager.traceId = traceId;
    }

    public static String getTraceId() {
        return traceId;
    }

    /**
     * Callers in this class check the result for null before using it.
     */
    public static DetectProcess getDetectProcess() {
        return DetectProcess.getInstance();
    }


    /**
     * A new BuryPoint each call; with no sdkParam the builder's identifying fields keep their
     * defaults.
     */
    private static BuryPoint buildBuryPoint() {
        BuryPoint.Builder builder = new BuryPoint.Builder();

        if (null != sdkParam) {
            builder.oneId = sdkParam.oneId;
            builder.token = sdkParam.token;
            builder.bizCode = sdkParam.bizCode;
            builder.cardArray = sdkParam.cardArray;
        }

        return new BuryPoint(builder);
    }

    public static void reportResult(final ResultCode result) {
        OneSdkManager.reportCollectResult(result, null);
    }

    /**
     * Stops timing, reports timings, shows the toast and resets the counter on success, then
     * tracks the result event. dispatchResult comes last, so all of this happens before the
     * callback and cleanup.
     */
    public static void reportCollectResult(final ResultCode result, final JSONObject extraData) {
        TimingTracker.getInstance().stop();

        DetectProcess process = getDetectProcess();
        // With no process instance, the static start and prepare times are tracked through a
        // BuryPoint instead.
        if (null == process) {
            buildBuryPoint().trackDetectTimes(DetectProcess.getStartTime(), DetectProcess.getPrepareTime());
        } else {
            process.reportTimes();
        }

        if (result.code == ResultCode.SUCCESS.code) {
            if (!toastDisabled) {
                ToastHelper.showShort(getAppContext(), getLocalizedString(R.string.safety_onesdk_upload_success));
            }
            if (null != sdkParam && null != sdkParam.bizType) {
                // The counter key includes the biz type's ordinal, so ordinal 2 resets
                // "enCalculationCount2" to 0, written on the worker thread.
                HandlerProvider.getWorkerHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getSpHelper().put("enCalculationCount" + sdkParam.bizType.ordinal(), 0).apply();
                    }
                });
            }
        }

        Map<String, Object> map = new HashMap<String, Object>();
        if (null != result) {
            map.put("code", result.code);
        }

        // One event per card type, each overwriting "ocr_type" in the same map. For cards [A, B],
        // two events are sent. An empty cardArray sends no event at all.
        if (null != sdkParam && BIZ_TYPE.TYPE_OCR == sdkParam.bizType && null != sdkParam.cardArray) {
            List<String> cardArray = sdkParam.cardArray;
            for (int i = 0; i < cardArray.size(); i++) {
                map.put("ocr_type", cardArray.get(i));
                OmegaSDK.trackEvent("pub_sstg_onesdk_ex", buildCommonParams(map));
            }
        } else if (null != sdkParam && BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == sdkParam.bizType) {
            // subCode and subMessage are copied only when present; any JSON error is ignored and
            // the event is still sent.
            map.put("isDowngrade", AUTHENTICATION_TYPE.BIOMETRIC != authType ? 1 : 0);
            if (null != extraData) {
                try {
                    if (extraData.has("subCode")) {
                        map.put("subCode", extraData.get("subCode"));
                    }
                    if (extraData.has("subMessage")) {
                        map.put("subMessage", extraData.get("subMessage"));
                    }
                } catch (Throwable e) {
                }
            }

            OmegaSDK.trackEvent("pub_sstg_onesdk_ex", buildCommonParams(map));
        } else {
            OmegaSDK.trackEvent("pub_sstg_onesdk_ex", buildCommonParams(map));
        }

        OneSdkManager.dispatchResult(result, extraData);
    }

    public static void initWsgBackup() {
        WsgBackupManager.init(appContext);
    }

    /**
     * URL-encodes the collected backup data as UTF-8. On any Throwable it tracks the error and
     * returns the exception message in place of the data, which may be null.
     */
    public static String getEncodedWsgBackup() {
        try {
            return URLEncoder.encode(WsgBackupManager.collect(true), "UTF-8");
        } catch (Throwable e) {
            buildBuryPoint().trackError(e.getMessage());
            return e.getMessage();
        }
    }

    //每一个埋点参数添加了公共参数信息
    public static Map<String, Object> buildCommonParams(Map<String, Object> params) {
        Map<String, Object> commonParams = new HashMap<String, Object>();
        commonParams.put("channel", "1");

        try {
            commonParams.put("sdk_version", getSdkVersion());
            if (null != getSdkParam()) {
                commonParams.put("biz_code", getSdkParam().bizCode);
                commonParams.put("biz_type", getSdkParam().bizType.ordinal());
                commonParams.put("oneid", getSdkParam().oneId);

                if (BIZ_TYPE.TYPE_FACE == getSdkParam().bizType || BIZ_TYPE.TYPE_GLOBAL_FACE == getSdkParam().bizType) {
                    commonParams.put("alive_plan", aliveType);
                }
            }

            // With a stored context the context-taking device getters are used, otherwise the
            // no-argument ones.
            if (null != getAppContext()) {
                commonParams.put("model", DeviceInfoCollector.getModel(getAppContext()));
                commonParams.put("brand", DeviceInfoCollector.getBrand(getAppContext()));
                commonParams.put("os_version", DeviceInfoCollector.getOsVersion(getAppContext()));
                commonParams.put("app_version", DeviceInfoCollector.getAppVersion(getAppContext()));
                commonParams.put("package_name", DeviceInfoCollector.getPackageName(getAppContext()));
            } else {
                commonParams.put("model", DeviceInfoCollector.getModel());
                commonParams.put("brand", DeviceInfoCollector.getBrand());
                commonParams.put("os_version", DeviceInfoCollector.getOsVersion());
                commonParams.put("app_version", DeviceInfoCollector.getAppVersion());
                commonParams.put("package_name", DeviceInfoCollector.getPackageName());
            }
            if (null != params) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    commonParams.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {

        }
        return commonParams;
    }

    private static boolean remoteLoadEnabled;

    /** Whether the detector's native library is installed on demand (Ultron) rather than loaded from the apk. */
    public static boolean isRemoteLoadEnabled() {
        return remoteLoadEnabled;
    }

    public static void setRemoteLoadEnabled(boolean remoteLoadEnabled) {
        OneSdkManager.remoteLoadEnabled = remoteLoadEnabled;
    }

    public static boolean isFlag() {
        return flag;
    }

    public static void setFlag(boolean flag) {
        OneSdkManager.flag = flag;
    }

    /**
     * False when no sdkParam is set.
     */
    public static boolean isCameraBackloaded() {
        return null != getSdkParam() && getSdkParam().cameraPermissionBackloaded;
    }

    /**
     * volatile so a status set on one thread is seen by preview callbacks on another; defaults to
     * CALLBACK_ALL.
     */
    private static volatile PreviewCallbackStatus previewCallbackStatus = PreviewCallbackStatus.CALLBACK_ALL;

    public static void setPreviewCallbackStatus(PreviewCallbackStatus status) {
        previewCallbackStatus = status;
    }

    public static PreviewCallbackStatus getPreviewCallbackStatus() {
        return previewCallbackStatus;
    }

    /**
     * finishCollect resets this to false; this class never sets it to true.
     */
    public static AtomicBoolean uploading = new AtomicBoolean(false);

    public static boolean isUploading() {
        // Reports false once a session has finished, because finishCollect clears bizListener.
        return OneSdkManager.isInitialized() && uploading.get();
    }

}
