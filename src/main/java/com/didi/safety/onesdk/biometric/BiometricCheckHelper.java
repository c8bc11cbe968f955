/*
 * Decides whether strong biometric authentication can be used on this device, and packages
 * supporting detail as JSON. checkBiometric first consults a remote toggle that holds a
 * comma-separated blocklist of device models, then asks the platform BiometricManager. It folds
 * the outcome into a CheckBiometricInfo, taking the code and message from ResultCode and putting
 * the detail in subCode and subMessage. The two JSON builders are separate helpers that let
 * callers attach that detail and device attributes to a report.
 */
package com.didi.safety.onesdk.biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.env.SdkEnvironment;
import com.didichuxing.apollo.sdk.ApolloExperiment;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.security.safecollector.DeviceInfoCollector;

import java.util.List;

import org.json.JSONObject;

public class BiometricCheckHelper {
    public static CheckBiometricInfo checkBiometric(Context context) {
        int subCode = 0;
        String subMessage = null;

        ResultCode checkResult;

        // The blocklist check uses the SDK's stored application context rather than the context
        // argument, which is used only for the BiometricManager below.
        if (isBlacklisted(SdkEnvironment.getAppContext())) {
            checkResult = ResultCode.BIOMETRIC_UNAVAILABLE;
            // sub code for a blacklisted device model
            subCode = 99;
            subMessage = "黑名单机型：" + DeviceInfoCollector.getDeviceModel(SdkEnvironment.getAppContext());
        } else {
            try {
                BiometricManager manager = BiometricManager.from(context);
                // Only BIOMETRIC_STRONG authenticators count. The raw platform status is kept as
                // subCode so callers can tell apart the statuses that all collapse into
                // BIOMETRIC_UNAVAILABLE.
                int biometricResult = manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                subCode = biometricResult;

                if (biometricResult == BiometricManager.BIOMETRIC_SUCCESS) {
                    // Builds a new ResultCode that reuses the SUCCESS code but carries a message
                    // saying biometrics are available.
                    checkResult = new ResultCode(ResultCode.SUCCESS.code, "生物认证可用");
                } else if (biometricResult == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                    checkResult = ResultCode.BIOMETRIC_NOT_ENROLLED;
                } else {
                    checkResult = ResultCode.BIOMETRIC_UNAVAILABLE;
                }
                subMessage = null;
            } catch (Throwable throwable) {
                // Any Throwable from the platform query lands here with sub code 100 and the
                // throwable's message, which may be null.
                checkResult = ResultCode.BIOMETRIC_UNAVAILABLE;
                // sub code for an exception while querying the biometric manager
                subCode = 100;
                subMessage = throwable.getMessage();
            }
        }

        //返回结果
        CheckBiometricInfo result = new CheckBiometricInfo();
        // For example, a device with no enrolled biometrics ends up with BIOMETRIC_NOT_ENROLLED's
        // code and message, subCode equal to BIOMETRIC_ERROR_NONE_ENROLLED, and a null subMessage.
        result.code = checkResult.code;
        result.message = checkResult.message;
        result.subCode = subCode;
        result.subMessage = subMessage;
        return result;
    }

    private static boolean isBlacklisted(Context context) {
        // Reads the toggle with false as its fallback, and a missing or disallowed toggle means no
        // device is blocked.
        ApolloToggle toggle = ApolloSdk.getToggle("OneSDK_biometric_auth", false);
        if (toggle == null) return false;
        if (!toggle.allow()) return false;
        ApolloExperiment params = toggle.getExperiment();
        if (params != null) {
            // The model_BlackList parameter is read as a String. A null or empty parsed list means
            // the device is not blocked.
            String modelBlacklist = (String) params.getParam("model_BlackList", "");
            List<String> modelBlackList = ApolloHolder.parseCommaList(modelBlacklist);
            if (modelBlackList != null && !modelBlackList.isEmpty()) {
                // Matching is an exact lookup of the device model, so a list entry must equal the
                // reported model string.
                return modelBlackList.contains(DeviceInfoCollector.getDeviceModel(context));
            }
        }
        return false;
    }

    /**
     * Wraps a subCode and subMessage pair, such as the one from checkBiometric, in a JSON object.
     * A null subMessage leaves that key out, and failures are swallowed so an object is still
     * returned.
     */
    public static JSONObject buildSubCodeJson(int subCode, String subMessage) {
        JSONObject json = new JSONObject();
        try {
            json.put("subCode", subCode);
            json.put("subMessage", subMessage);
        } catch (Throwable ignore) {
        }
        return json;
    }

    public static JSONObject buildDeviceInfoJson() {
        // Collects the OS, SDK and app versions, model, package, brand and device fingerprint,
        // together with fixed channel, access type and system values. If a lookup throws, the
        // fields added before it stay and the later ones are missing.
        JSONObject context = new JSONObject();
        try {
            context.put("sysVersion", DeviceInfoCollector.getOsVersion());
            context.put("sdkVersion", SdkEnvironment.getSdkVersion());
            context.put("appVersion", DeviceInfoCollector.getAppVersion());
            context.put("channel", "1");
            context.put("accessType", "SDK");
            context.put("system", "Android");
            context.put("model", DeviceInfoCollector.getModel());
            context.put("packageName", DeviceInfoCollector.getPackageName());
            context.put("brand", DeviceInfoCollector.getBrand());
            context.put("ddfp", DeviceInfoCollector.getDeviceFingerprint());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return context;
    }
}
