/*
 * Reports whether the face-attack, security, assist and car-face algorithm models are loaded, and
 * wipes a model type's stored config and files when its required files are missing or empty. It
 * also builds a JSON diagnostic of the model files and stored config. Model state lives under
 * filesDir/accessAlgoModels/type<N> and in the access_algo_models_sp preferences, with keys ending
 * in that same N. getModelType derives N from BIZ_TYPE. Throwables from library calls and file
 * work are caught rather than propagated.
 */
package com.didi.safety.onesdk.common;

import android.content.Context;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didichuxing.dfbasesdk.utils.FileUtils;
import com.didichuxing.dfbasesdk.utils.SPHelper;
import com.didichuxing.security.carface.CarFaceModel;
import com.didichuxing.security.facesound.FaceSounds;
import com.didichuxing.security.modelassist.ModelAssist;
import com.didichuxing.security.safetysound.SafetySounds;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AlgoModelManager {

    /**
     * 校验下人脸攻击模型是否加载完毕
     */
    public static boolean isFaceAttackModelLoaded () {
        try {
            return ModelAssist.isLoadFaceAttackModel();
        } catch (Throwable throwable) {
        }
        // Unlike the other checks, a throwing call here reports the model as loaded.
        return true;
    }

    public static boolean isSecurityModelLoaded () {
        try {
            return FaceSounds.isEnabled();
        } catch (Throwable throwable) {
        }
        return false;
    }

    public static boolean isAssistModelLoaded () {
        try {
            return SafetySounds.isEnabled();
        } catch (Throwable throwable) {
        }
        return false;
    }

    /**
     * 校验下车脸模型是否加载完毕
     */
    public static boolean isCarfaceModelLoaded () {
        try {
            return CarFaceModel.isLoaded();
        } catch (Throwable throwable) {
        }
        return false;
    }

    /**
     * 模型文件缺失时清除该类型的模型配置和模型目录
     */
    public static void refreshModels (Context context, BIZ_TYPE biz_type) {
        // Example: for TYPE_AUDIO, getModelType gives TYPE_FACE's ordinal, so the face type's file
        // list is checked and, if incomplete, the face type's config and directory are cleared.
        if (areModelsPresent(context, getModelType(biz_type))) {
            return;
        }
        clearModelCache(context, biz_type);
    }

    private static void clearModelCache(Context context, BIZ_TYPE type) {
        try {
            int modelType = getModelType(type);
            SPHelper sp = new SPHelper(context, "access_algo_models_sp");
            // Every key carries the numeric type as a suffix, so only this type's entries are
            // removed and other types keep their config.
            sp.remove("config_model_md5_type" + modelType).apply();
            sp.remove("config_model_url_type" + modelType).apply();
            sp.remove("config_sdk_version_type" + modelType).apply();
            sp.remove("request_config_time_type" + modelType).apply();
            sp.remove("model_zip_md5_type" + modelType).apply();
            sp.remove("model_zip_url_type" + modelType).apply();

            // Deleting the whole type directory also removes the model subfolder that
            // areModelsPresent checks.
            String accessModelPath = getTypeDir(context, modelType);
            File rootFile = new File(accessModelPath);
            deleteRecursively(rootFile);
        } catch (Throwable th) {

        }
    }

    /**
     * Returns true when the path is null or already gone. A file is deleted directly, and a
     * directory is emptied depth-first and then removed. The first delete that fails stops the
     * walk and returns false, leaving the remaining entries in place.
     */
    private static boolean deleteRecursively(File root) {
        if (root == null || !root.exists()) {
            return true;
        }
        if (root.isFile() && root.delete()) {
            return true;
        }
        final File[] files = root.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteRecursively(file)) {
                        return false;
                    }
                }
            }
            return root.delete();
        } else {
            return root.delete();
        }
    }

    public static String getModelInfoJson (Context context, int type, String errorMessage) {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // The type and the message are joined by a comma; for example, type 2 and "timeout"
            // give "2,timeout".
            final String embedErrorMsg = type + "," + errorMessage;
            jsonObject.put("downloadInfo", embedErrorMsg);

            // model信息
            JSONObject modelInfo = new JSONObject();
            String accessAlgoModelsDir = context.getFilesDir().getAbsolutePath() + "/accessAlgoModels";
            addModelFiles(modelInfo, new File(accessAlgoModelsDir), 0);
            jsonObject.put("modelInfo", modelInfo);

            // config信息
            JSONObject configInfo = new JSONObject();
            addPreferencesTo(context, configInfo);
            jsonObject.put("configInfo", configInfo);
            // result stays null if any step throws, so callers get null rather than partial JSON.
            result = jsonObject.toString();
        } catch (Throwable e) {

        }
        return result;
    }

    private static void addPreferencesTo(Context context, JSONObject configInfo) throws Throwable {
        SPHelper sp = new SPHelper(context, "access_algo_models_sp");
        // Every stored preference entry is copied as-is into configInfo, including those of all
        // model types.
        Map<String, Object> map = (Map<String, Object>) sp.getAll();
        if (map == null) {
            return;
        }
        Set<Map.Entry<String , Object >> entrySet = map.entrySet();
        for (Map.Entry<String , Object> entry : entrySet) {
            configInfo.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Mirrors the directory tree as nested JSON objects keyed by name and records a digest for
     * each .bin file. Other files, and any entry whose name starts with "__", are left out.
     * Example: accessAlgoModels/type0/model/a.bin becomes
     * {"accessAlgoModels":{"type0":{"model":{"a.bin":digest}}}}. If listFiles returns null, the
     * loop throws and getModelInfoJson returns null.
     */
    private static void addModelFiles(JSONObject parent, File target, int index) throws Throwable {
        if (target == null || !target.exists()) {
            return;
        }
        if (target.getName().startsWith("__")) {
            return;
        }
        if (target.isFile()) {
            if (target.getName().endsWith(".bin")) {
                String content = FileUtils.fileDigest(target);
                parent.put(target.getName(), content);
            }
        } else {
            JSONObject currentJson = new JSONObject();
            File[] files = target.listFiles();
            for (final File file : files) {
                addModelFiles(currentJson, file, index);
                index++;
            }
            parent.put(target.getName(), currentJson);
        }
    }

    /**
     * 判断该类型所需的模型文件是否都存在且非空
     */
    private static boolean areModelsPresent(Context context, int bizType) {
        try {
            String models[] = null;
            // Types 2 and 4 share one file list. A type with no list here counts as present, so
            // refreshModels never clears it.
            if (0 == bizType) {
                models = com.didichuxing.alphaonesdk.AlgoModelFiles.MODELS_TYPE_0;
            } else if (4 == bizType || 2 == bizType) {
                models = com.didichuxing.alphaonesdk.AlgoModelFiles.MODELS_TYPE_2;
            } else if (1 == bizType) {
                models = com.didichuxing.alphaonesdk.AlgoModelFiles.MODELS_TYPE_1;
            }

            if (models != null && models.length > 0) {
                File MODEL_DIR = new File(getModelDir(context, bizType));
                for (String model : models) {
                    File file = new File(MODEL_DIR, model);
                    // A missing path, a directory or a zero-length file fails the whole check.
                    if (!file.isFile() || file.length() <= 0L) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Throwable throwable) {
        }
        // An exception counts as missing files, which makes refreshModels clear that type's cache.
        return false;
    }

    private static String getModelDir(Context context, int bizType) {
        return getTypeDir(context, bizType) + "/model";
    }

    private static String getTypeDir(Context context, int bizType) {
        return context.getFilesDir().getAbsolutePath() + "/accessAlgoModels/type" + bizType;
    }

    /**
     * Audio shares the face type and car face is fixed at 4; every other type uses its ordinal.
     * Reordering BIZ_TYPE therefore changes the directory and preference key names used for stored
     * models.
     */
    private static int getModelType(BIZ_TYPE type) {
        if (BIZ_TYPE.TYPE_AUDIO == type) {
            return BIZ_TYPE.TYPE_FACE.ordinal();
        } else if (BIZ_TYPE.TYPE_CAR_FACE == type) {
            return 4;
        } else {
            return type.ordinal();
        }
    }
}
