/*
 * Holds the SDK's remote switches and lists as static fields shared by every caller, with getters
 * and setters for each. loadApolloConfig reads a fixed series of ApolloSdk toggles and their
 * properties, checks some of them against the launch parameters and the device, and writes the
 * results into these fields. The private helpers decide the Camera2, car-face and
 * fingerprint-camera cases and may fill further fields as they go. Until loadApolloConfig has run,
 * getters return the field defaults. Most fields are volatile, so a value written by one thread is
 * visible to readers on other threads.
 */
package com.didi.safety.onesdk.business;

import android.os.Build;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.util.AppContextHolder;
import com.didichuxing.apollo.sdk.ApolloProperty;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.security.safecollector.DeviceInfoCollector;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

public class ApolloHolder {

    /**
     * Set by loadApolloConfig from the OneSDK_Entry_Double_Check toggle, read through
     * isEntryDoubleCheck.
     */
    private static volatile boolean entryDoubleCheck;

    /**
     * Set from the OneSDK_Collect_DeviceInfo toggle; false until that toggle has been read.
     */
    private static volatile boolean collectDeviceInfo;

    /**
     * Starts as true, which is also the default passed for OneSDK_Specify_Camera2Id, so it stays
     * true until the toggle says otherwise.
     */
    private static volatile boolean specifyCamera2Id = true;

    private static volatile boolean cameraToggle;

    /**
     * Written only when the launch bizType is TYPE_CAR_FACE; for other types it keeps any earlier
     * value.
     */
    private static volatile boolean carFaceComplete;

    /**
     * 指纹相机开关标识
     */
    private static volatile boolean fingerprintCameraFlag;

    /**
     * 插帧数据长度
     */
    private static volatile int fingerprintCameraLength;

    /**
     * Filled only by shouldUseFingerprintCamera, from the comma-separated temperatureAndroidStart
     * property parsed into floats.
     */
    private static volatile List<Float> temperatureStart;

    /**
     * Same as temperatureStart, but from the temperatureAndroidEnd property.
     */
    private static volatile List<Float> temperatureEnd;

    /**
     * True only when the fingerprint camera checks all pass and the onlyCapture property is "1".
     */
    private static boolean wsgEnvFlag;

    private static volatile boolean onlyCapture;

    /**
     * Set from the packageName property of OneSDK_Repeat_Entry; stays null until that toggle is
     * enabled with a property.
     */
    private static volatile List<String> packageNames;

    private static volatile List<String> bluetoothBizTypes;

    /**
     * 用于判断当前设备是否已预置模型文件
     */
    private static volatile List<String> modelExistBizTypes;

    /**
     * True only when the report property of OneSDK_model_exist_check is the string "1".
     */
    private static volatile boolean modelExistReport;

    private static volatile boolean reportEnabled;

    private static volatile boolean apolloCameraFlag;

    private static volatile boolean wsgTrigger;
    
    /**
     * Stays 200 until the OneSDK_WSGENVSynchronousReport toggle is read; the enabled branch may
     * then set it to a parsed number or 0.
     */
    private static volatile int synchTime = 200;
    
    private static volatile boolean applyCamera2;

    private static volatile boolean glesVerify;
    
    /**
     * 同步上报开关打开后为true
     */
    private static volatile boolean wsgSynchronous;

    private static volatile boolean interfaceEncrypt;

    /**
     * 加载so的方式
     */
    private static String loadSoWay;

    /**
     * 是否开启仿系统相机进行自动旋转方向
     */
    private static boolean autoRotateEnabled;

    private static boolean autoRotateModelMatch;

    public static void setInterfaceEncrypt(boolean interfaceEncrypt) {
        ApolloHolder.interfaceEncrypt = interfaceEncrypt;
    }

    public static boolean getInterfaceEncrypt() {
        return interfaceEncrypt;
    }

    public static void setOnlyCapture(boolean onlyCapture) {
        ApolloHolder.onlyCapture = onlyCapture;
    }

    public static boolean getOnlyCapture() {
        return onlyCapture;
    }
    public static boolean getReportEnabled() {
        return reportEnabled;
    }

    public static void setReportEnabled(boolean reportEnabled) {
        ApolloHolder.reportEnabled = reportEnabled;
    }

    public static void setApolloCameraFlag(boolean apolloCameraFlag) {
        ApolloHolder.apolloCameraFlag = apolloCameraFlag;
    }

    public static void setCameraToggle(boolean cameraToggle) {
        ApolloHolder.cameraToggle = cameraToggle;
    }

    public static boolean getCameraToggle() {
        return cameraToggle;
    }

    public static void setApplyCamera2(boolean applyCamera2) {
        ApolloHolder.applyCamera2 = applyCamera2;
    }

    public static boolean getApplyCamera2() {
        return applyCamera2;
    }

    public static void setAutoRotateEnabled(boolean autoRotateEnabled) {
        ApolloHolder.autoRotateEnabled = autoRotateEnabled;
    }

    public static boolean getAutoRotateEnabled() {
        return autoRotateEnabled;
    }

    public static void setAutoRotateModelMatch(boolean autoRotateModelMatch) {
        ApolloHolder.autoRotateModelMatch = autoRotateModelMatch;
    }

    public static boolean getAutoRotateModelMatch() {
        return autoRotateModelMatch;
    }

    public static void setSpecifyCamera2Id(boolean specifyCamera2Id) {
        ApolloHolder.specifyCamera2Id = specifyCamera2Id;
    }

    public static boolean isSpecifyCamera2Id() {
        return specifyCamera2Id;
    }

    public static void setCarFaceComplete(boolean carFaceComplete) {
        ApolloHolder.carFaceComplete = carFaceComplete;
    }

    public static boolean getCarFaceComplete() {
        return carFaceComplete;
    }

    public static void setWsgTrigger(boolean wsgTrigger) {
        ApolloHolder.wsgTrigger = wsgTrigger;
    }

    public static void setEntryDoubleCheck(boolean entryDoubleCheck) {
        ApolloHolder.entryDoubleCheck = entryDoubleCheck;
    }

    public static void setCollectDeviceInfo(boolean collectDeviceInfo) {
        ApolloHolder.collectDeviceInfo = collectDeviceInfo;
    }

    public static boolean getWsgTrigger() {
        return wsgTrigger;
    }

    public static boolean isEntryDoubleCheck() {
        return entryDoubleCheck;
    }

    public static boolean isCollectDeviceInfo() {
        return collectDeviceInfo;
    }

    public static void setGlesVerify(boolean glesVerify) {
        ApolloHolder.glesVerify = glesVerify;
    }

    public static boolean isGlesVerify() {
        return glesVerify;
    }

    public static void setFingerprintCameraLength(int length) {
        fingerprintCameraLength = length;
    }

    public static int getFingerprintCameraLength() {
        return fingerprintCameraLength;
    }

    public static void setTemperatureStart(List<Float> temperatureStart1) {
        temperatureStart = temperatureStart1;
    }

    public static void setTemperatureEnd(List<Float> temperatureEnd1) {
        temperatureEnd = temperatureEnd1;
    }

    public static List<Float> getTemperatureStart() {
        return temperatureStart;
    }

    public static List<Float> getTemperatureEnd() {
        return temperatureEnd;
    }

    public static void setFingerprintCameraFlag(boolean flag) {
        fingerprintCameraFlag = flag;
    }

    public static boolean getFingerprintCameraFlag() {
        return fingerprintCameraFlag;
    }

    public static void setWsgEnvFlag(boolean flag) {
        wsgEnvFlag = flag;
    }

    public static boolean getWsgEnvFlag() {
        return wsgEnvFlag;
    }


    public static void setPackageNames(List<String> packageNames1) {
        packageNames = packageNames1;
    }

    public static List<String> getPackageNames() {
        return packageNames;
    }

    public static void setBluetoothBizTypes(List<String> bluetoothBizTypes) {
        ApolloHolder.bluetoothBizTypes = bluetoothBizTypes;
    }

    /**
     * Returns false for a null or empty list; otherwise it needs an exact, case-sensitive entry,
     * e.g. list ["12","34"] matches "12" but not "1" or " 12".
     */
    public static boolean isBluetoothBizType(String bizType) {
        if (bluetoothBizTypes == null) {
            return false;
        }

        if (bluetoothBizTypes.isEmpty()) {
            return false;
        }

        return bluetoothBizTypes.contains(bizType);
    }

    public static void setModelExistBizTypes(List<String> modelExistBizTypes) {
        ApolloHolder.modelExistBizTypes = modelExistBizTypes;
    }

    /**
     * Same lookup rules as isBluetoothBizType; loadApolloConfig clears the list to null first, so
     * it is false whenever the check toggle is off.
     */
    public static boolean isModelExistBizType(String bizType) {
        if (modelExistBizTypes == null) {
            return false;
        }

        if (modelExistBizTypes.isEmpty()) {
            return false;
        }

        return modelExistBizTypes.contains(bizType);
    }

    public static void setModelExistReport(boolean modelExistReport) {
        ApolloHolder.modelExistReport = modelExistReport;
    }

    public static boolean isModelExistReport() {
        return modelExistReport;
    }

    public static boolean getWsgSynchronous() {
        return wsgSynchronous;
    }

    public static void setWsgSynchronous(boolean wsgSynchronous) {
        ApolloHolder.wsgSynchronous = wsgSynchronous;
    }

    public static int getSynchTime() {
        return synchTime;
    }

    public static void setSynchTime(int synchTime) {
        ApolloHolder.synchTime = synchTime;
    }

    /**
     * The capture frame count, frame interval and recorder flag are not touched by
     * loadApolloConfig; only their setters change them.
     */
    private static volatile int captureFrameCount;

    private static volatile int captureFrameInterval;

    private static volatile boolean recorderCapture;

    /** 命中封帧时录制器截取的帧数与间隔（毫秒） */
    public static int getCaptureFrameCount() {
        return captureFrameCount;
    }

    public static void setCaptureFrameCount(int count) {
        captureFrameCount = count;
    }

    public static int getCaptureFrameInterval() {
        return captureFrameInterval;
    }

    public static void setCaptureFrameInterval(int interval) {
        captureFrameInterval = interval;
    }

    public static boolean isRecorderCapture() {
        return recorderCapture;
    }

    public static void setRecorderCapture(boolean capture) {
        recorderCapture = capture;
    }

    /** Whether a check's steps are reported to the security SDK as status events. */
    public static boolean isStatusLogEnabled() {
        // Read from the toggle on every call instead of being cached here by loadApolloConfig.
        return ApolloSdk.getToggle("OneSDK_status_log", false).isEnabled();
    }

    /** Whether a check reports the battery state with its steps. */
    public static boolean isBatteryReportEnabled() {
        // Also queried on every call, with false as the default.
        return ApolloSdk.getToggle("OneSDK_battery_report", false).isEnabled();
    }

    public static String getLoadSoWay() {
        return loadSoWay;
    }

    public static void setLoadSoWay(String loadSoWay) {
        ApolloHolder.loadSoWay = loadSoWay;
    }

    /**
     * Splits on commas, trims each part and drops empty parts, e.g. " a, ,b " gives [a, b]; null
     * or "" gives an empty list. The result is never null and is a new list on every call.
     */
    public static List<String> parseCommaList(String str) {
        if (str == null) {
            return new LinkedList<>();
        }

        String[] arr = str.split(",");

        if (arr == null || arr.length == 0) {
            return new LinkedList<>();
        }

        List<String> list = new LinkedList<>();

        for (String item: arr) {
            String tmpStr = item.trim();

            if (!TextUtils.isEmpty(tmpStr)) {
                list.add(tmpStr);
            }
        }

        return list;
    }

    /**
     * Must run before the getters hold remote values; param supplies the bizType and bizCode used
     * by the whitelist checks. Steps run in a fixed order, and each writes only its own fields.
     */
    public static void loadApolloConfig(OneSdkParam param) {
        ApolloToggle config;
        ApolloProperty property = null;

        //相机开关配置
        config = ApolloSdk.getToggle("one_camera_toggle", false);
        setCameraToggle(config.isEnabled());

        // 触发流程开关
        config = ApolloSdk.getToggle("OneSDK_Wsg_Triggger", false);
        if (config != null) {
            setWsgTrigger(config.isEnabled());
        }

        //两次人强入口判断开关
        config = ApolloSdk.getToggle("OneSDK_Entry_Double_Check", false);
        if (config != null) {
            setEntryDoubleCheck(config.isEnabled());
        }

        //GLES POC 检测开关
        config = ApolloSdk.getToggle("OneSDK_GLES_Verify", false);
        if (config != null) {
            setGlesVerify(config.isEnabled());
        }

        //设备指定ID开关
        config = ApolloSdk.getToggle("OneSDK_Specify_Camera2Id", true);
        if (config != null) {
            setSpecifyCamera2Id(config.isEnabled());
        }

        //设备信息开关
        config = ApolloSdk.getToggle("OneSDK_Collect_DeviceInfo", false);
        if (config != null) {
            setCollectDeviceInfo(config.isEnabled());
        }

        //interface数据加密开关
        config = ApolloSdk.getToggle("OneSDK_Interface_Encrypt", false);
        if (config != null) {
            setInterfaceEncrypt(config.isEnabled());
        }

        //是否使用Camera2
        boolean applyCamera2 = canApplyCamera2(param);
        setApplyCamera2(applyCamera2);

        // 车脸流程时读取OneSDK_CarFace_complete配置
        if (param.bizType == BIZ_TYPE.TYPE_CAR_FACE) {
            setCarFaceComplete(isCarFaceFlow(param));
        }

        // 判断是否使用指纹相机来进行录制
        boolean useFingerprintCamera = shouldUseFingerprintCamera(param);
        setFingerprintCameraFlag(useFingerprintCamera);

        //蓝牙触发录制开关
        config = ApolloSdk.getToggle("OneSDK_Trigger_Bluetooth", false);
        // Only an enabled toggle with a property replaces the list; otherwise the earlier list, or
        // null, stays in place.
        if (config != null && config.isEnabled()) {
            property = config.getProperty();
            if (property != null) {
                // A missing key gives "", which parseCommaList turns into an empty list, so
                // isBluetoothBizType returns false.
                String value = (String) property.getValue("biz_type", "");
                setBluetoothBizTypes(parseCommaList(value));
            }
        }

        //重复入口校验
        config = ApolloSdk.getToggle("OneSDK_Repeat_Entry", false);
        if (config != null && config.isEnabled()) {
            property = config.getProperty();
            if (property != null) {
                String value = (String) property.getValue("packageName", "");
                setPackageNames(parseCommaList(value));
            }
        }

        //是否只使用原始数据
        config = ApolloSdk.getToggle("OneSDK_RealTimeOriginalImage", false);
        if (config != null) {
            setOnlyCapture(config.isEnabled());
        }

        //FILE CHECK
        setModelExistBizTypes(null);
        setModelExistReport(false);
        config = ApolloSdk.getToggle("OneSDK_model_exist_check", false);
        if (config != null && config.isEnabled()) {
            property = config.getProperty();
            if (property != null) {
                String value = (String) property.getValue("biz_type", "");
                setModelExistBizTypes(parseCommaList(value));

                Object value1 = property.getValue("report", "");
                // Compared as an Object, so only the String "1" turns reporting on; "0", "" or a
                // non-String value leave it false.
                setModelExistReport("1".equals(value1));
            }
        }

        //encode计时配置
        config = ApolloSdk.getToggle("OneSDK_Calculate_Encode", false);
        if (config != null) {
            setReportEnabled(config.isEnabled());
        }

        //WSG env 上传开关
        config = ApolloSdk.getToggle("OneSDK_WSGENVSynchronousReport", false);
        // Cases: toggle off gives false and 0; on with "300" gives true and 300; on with "" or an
        // unparsable value gives true and 0; on without a property leaves synchTime as it was.
        if (config != null) {
            if (config.isEnabled()) {
                setWsgSynchronous(true);
                property = config.getProperty();
                if (property != null) {
                    String value = (String) property.getValue("synchTime", "");
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            setSynchTime(Integer.parseInt(value));
                        } catch (Throwable e) {
                            setSynchTime(0);
                        }
                    } else {
                        setSynchTime(0);
                    }
                }
            } else {
                setWsgSynchronous(false);
                setSynchTime(0);
            }
        }

        //仿系统相机自动旋转开关
        config = ApolloSdk.getToggle("OneSDK_frame_auto_rotate", false);
        // Both flags are reset first, so a disabled toggle always leaves auto-rotate off.
        setAutoRotateEnabled(false);
        setAutoRotateModelMatch(false);
        if (config != null && config.isEnabled()) {
            setAutoRotateEnabled(true);
            boolean bizTypeMatched = false;
            try {
                property = config.getProperty();
                if (property != null) {
                    String bizTypes = (String) property.getValue("biz_type", "");
                    List<String> bizTypeList = parseCommaList(bizTypes);
                    if (bizTypeList != null) {
                        // Needs an exact entry equal to param.bizType.toString(); any exception
                        // while reading the property counts as no match.
                        bizTypeMatched = bizTypeList.contains(param.bizType.toString());
                    }
                }
            } catch (Throwable e) {
                bizTypeMatched = false;
            }

            // 业务类型命中时，白名单为空、解析失败或未命中当前机型均为true
            boolean modelFlag = false;
            if (bizTypeMatched) {
                modelFlag = true;
                try {
                    // property cannot be null here, because bizTypeMatched is only set true inside
                    // the property != null branch.
                    String whiteListJson = (String) property.getValue("model_white_list", "");
                    if(!TextUtils.isEmpty(whiteListJson)) {
                        AutoFrameRotateWhiteList whiteList = new Gson().fromJson(whiteListJson, AutoFrameRotateWhiteList.class);
                        if (whiteList != null &&
                            whiteList.brandModels != null && !whiteList.brandModels.isEmpty()) {
                            String brand = DeviceInfoCollector.getBrand(AppContextHolder.getAppContext());
                            String model = DeviceInfoCollector.getModel(AppContextHolder.getAppContext());
                            // Each entry with a brand and a non-empty model list is tested against
                            // this device's brand and model.
                            for (AutoFrameRotateWhiteList.BrandModel brandModel : whiteList.brandModels) {
                                if (brandModel != null && brandModel.brand != null && brandModel.model != null && !brandModel.model.isEmpty()) {
                                    // A brand of "*" matches any brand, and a model list holding
                                    // "*" matches any model. For example, with
                                    // [{"brand":"*","model":["A1"]}], a device of model A1 sets
                                    // modelFlag false, while model A2 leaves it true.
                                    if (("*".equals(brandModel.brand) || brandModel.brand.equals(brand)) &&
                                        (brandModel.model.contains("*") || brandModel.model.contains(model))) {
                                        modelFlag = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    modelFlag = true;
                }
            }
            // Only reached when the toggle is enabled; with no bizType match the flag is false.
            setAutoRotateModelMatch(modelFlag);
        }

        // Reset to null, so a disabled toggle leaves no earlier way; an enabled toggle without a
        // "way" key stores "".
        setLoadSoWay(null);
        config = ApolloSdk.getToggle("OneSDK_load_so_way", false);
        if (config != null && config.isEnabled()) {
            property = config.getProperty();
            if (property != null) {
                String loadSoType = (String) property.getValue("way", "");
                setLoadSoWay(loadSoType);
            }
        }
    }

    /**
     * 是否能够应用 Camera2
     *
     * @param oneSdkParam SDK参数
     * @return true 能够应用 Camera2
     */
    private static boolean canApplyCamera2(OneSdkParam oneSdkParam) {
        boolean canApplyCamera2 = false;

        //api > 24 检测机型配置
        if (Build.VERSION.SDK_INT > 24) {
            ApolloToggle config = ApolloSdk.getToggle("OneSDK_Apply_Camera2", false);
            if (config != null && config.isEnabled()) {
                ApolloProperty property = config.getProperty();
                if (property != null) {
                    String strValue = (String) property.getValue("bizType_WhiteList", "");
                    List<String> bizTypeWhiteList = parseCommaList(strValue);

                    // All three lists must agree, e.g. bizType_WhiteList "A,B" with bizType A,
                    // bizCode_WhiteList "1001" with bizCode 1001, and model_BlackList "" gives
                    // true.
                    if (bizTypeWhiteList != null && !bizTypeWhiteList.isEmpty() && bizTypeWhiteList.contains(oneSdkParam.bizType.toString())) {
                        strValue = (String) property.getValue("bizCode_WhiteList", "");
                        List<String> bizCodeWhiteList = parseCommaList(strValue);

                        if (bizCodeWhiteList != null && !bizCodeWhiteList.isEmpty() && bizCodeWhiteList.contains(String.valueOf(oneSdkParam.bizCode))) {
                            strValue = (String) property.getValue("model_BlackList", "");
                            List<String> modelBlackList = parseCommaList(strValue);

                            // An empty blacklist allows every model; otherwise the exact model
                            // name from DeviceInfoCollector must be absent.
                            canApplyCamera2 = modelBlackList == null || modelBlackList.isEmpty() || !modelBlackList.contains(DeviceInfoCollector.getModelName());
                        }
                    }
                }
            }
        }

        return canApplyCamera2;
    }

    /**
     * 车脸流程complete开关是否对当前bizCode生效
     * @param param sdk启动参数
     * @return true 生效
     */
    private static boolean isCarFaceFlow(OneSdkParam param) {
        ApolloToggle config = ApolloSdk.getToggle("OneSDK_CarFace_complete", false);
        if (config == null) {
            return false;
        }
        if (!config.isEnabled()) {
            return false;
        }

        ApolloProperty property = config.getProperty();
        if (property == null) {
            return false;
        }

        // "1" turns the flow on for every bizCode and skips the whitelist; the default "0" falls
        // through to it.
        boolean allFlowRate = ((String) property.getValue("all_flowRate", "0")).equals("1");
        if (allFlowRate) {
            return true;
        }

        String strValue = (String) property.getValue("bizCode_WhiteList", "");
        List<String> bizCodeWhiteList = parseCommaList(strValue);

        // bizCode is turned into a string for the lookup, so bizCode 1001 needs the entry "1001".
        return bizCodeWhiteList != null && !bizCodeWhiteList.isEmpty() && bizCodeWhiteList.contains(String.valueOf(param.bizCode));
    }

    /**
     * 是否需要应用指纹相机方式录制
     * @param oneSdkParam SDK参数
     * @return true 使用指纹相机录制
     */
    private static boolean shouldUseFingerprintCamera(OneSdkParam oneSdkParam) {
        boolean shoulduse = false;

        //api > 24 检测机型配置
        if (Build.VERSION.SDK_INT > 24) {
            ApolloToggle config = ApolloSdk.getToggle("OneSDK_fingerprintCameraSwitch", false);
            if (config == null) {
                return false;
            }

              if (!config.isEnabled()) {
             return false;
              }

            ApolloProperty property = config.getProperty();
            if (property == null) {
                return false;
            }
            String strValue = (String) property.getValue("bizCode_WhiteList", "");
            List<String> bizCodeWhiteList = parseCommaList(strValue);

            // A missing or empty whitelist rejects every bizCode.
            if (bizCodeWhiteList == null || bizCodeWhiteList.isEmpty() || !bizCodeWhiteList.contains(String.valueOf(oneSdkParam.bizCode))) {
                return false;
            }

            List<String> temperatureArrayStart = parseCommaList((String) property.getValue("temperatureAndroidStart", ""));
            List<String> temperatureArrayEnd = parseCommaList((String) property.getValue("temperatureAndroidEnd", ""));
            List<Float> temperatureStartList = new LinkedList<>();
            List<Float> temperatureEndList = new LinkedList<>();
            // Each temperature list needs at least three entries, e.g. "30,35,40"; longer lists
            // are kept whole.
            if (temperatureArrayEnd.size() < 3 || temperatureArrayStart.size() < 3) {
                return false;
            }

            // One unparsable entry rejects the whole setting, and neither list is stored in that
            // case.
            try {
                for (String temperatureStart : temperatureArrayStart) {
                    temperatureStartList.add(Float.parseFloat(temperatureStart));
                }
            } catch (NumberFormatException e) {
                return false;
            }

            try {
                for (String temperatureEnd : temperatureArrayEnd) {
                    temperatureEndList.add(Float.parseFloat(temperatureEnd));
                }
            } catch (NumberFormatException e) {
                return false;
            }

            // Stored before the length check, so a later failure still leaves these lists set
            // while the flag ends up false.
            setTemperatureStart(temperatureStartList);
            setTemperatureEnd(temperatureEndList);

            // The default "0" counts as not set, so the frame length must be a positive integer,
            // e.g. "5" gives 5, while "0" or "x" gives false.
            String fingerprintCameraLength = (String) property.getValue("fingerprintCameraLength", "0");
            try {
                int cameraLength = Integer.parseInt(fingerprintCameraLength);
                if (cameraLength > 0) {
                    setFingerprintCameraLength(cameraLength);
                } else {
                    // 选择指纹相机录制，但是长度却为0
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }

            // Written only after every check passed; on any earlier return wsgEnvFlag keeps its
            // previous value.
            String flag = (String) property.getValue("onlyCapture", "0");
            setWsgEnvFlag(flag.equals("1"));

            shoulduse = true;
        }
        return shoulduse;
    }

    /**
     * Gson target for the model_white_list JSON; the field names are the JSON keys, e.g.
     * {"brandModels":[{"brand":"*","model":["A1"]}]}.
     */
    private static class AutoFrameRotateWhiteList {
        public List<BrandModel> brandModels;

        public static class BrandModel {
            public String brand;
            public List<String> model;
        }
    }
}
