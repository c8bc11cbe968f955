/*
 * Stand-in for the alphaonesdk detector (outside SDK, native engine): loads the models of one algorithm type
 * from the app's model folder (files/accessAlgoModels/type<N>/model, the files AlgoModelFiles lists) and runs
 * frames through it. There is no engine here: a loaded type answers each frame with an empty result bean.
 */
package com.didichuxing.alphaonesdk;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import java.io.File;

public class AlphaSdk {
    private static final AlphaSdk INSTANCE = new AlphaSdk();

    /** Told how loading went; see {@link AlgoManager.InitCallback}. */
    public interface LoadListener {
        void onInit(int code, String message);
    }

    private AlphaConfig config;
    private boolean modelLoaded;
    private volatile boolean loaded;

    public static AlphaSdk getInstance() {
        return INSTANCE;
    }

    public synchronized AlphaConfig getConfig() {
        return config;
    }

    public synchronized void setConfig(AlphaConfig config) {
        this.config = config;
    }

    /** Whether the face-attack model is present (the app's model assist tells it). */
    public synchronized void setModelLoaded(boolean modelLoaded) {
        this.modelLoaded = modelLoaded;
    }

    public synchronized boolean isModelLoaded() {
        return modelLoaded;
    }

    public void load(LoadListener listener, int type) {
        AlphaConfig current = getConfig();
        if (current == null || current.getContext() == null) {
            listener.onInit(100001, "no config");
            return;
        }
        String[] models = modelsOf(type);
        File dir = new File(current.getContext().getFilesDir(), "accessAlgoModels/type" + type + "/model");
        if (models != null) {
            for (String model : models) {
                File file = new File(dir, model);
                if (!file.isFile() || file.length() <= 0L) {
                    listener.onInit(100002, "model missing: " + file.getAbsolutePath());
                    return;
                }
            }
        }
        loaded = true;
        listener.onInit(AlgoManager.CODE_SUCCESS, "success");
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Runs one NV21 frame; null when nothing is loaded. */
    public DetectResultBean detect(byte[] nv21, int width, int height, int degree) {
        if (!loaded || nv21 == null || nv21.length < width * height) {
            return null;
        }
        return new DetectResultBean();
    }

    public synchronized void release() {
        loaded = false;
        config = null;
    }

    private static String[] modelsOf(int type) {
        if (0 == type) {
            return AlgoModelFiles.MODELS_TYPE_0;
        } else if (1 == type) {
            return AlgoModelFiles.MODELS_TYPE_1;
        } else if (2 == type || 4 == type) {
            return AlgoModelFiles.MODELS_TYPE_2;
        }
        return null;
    }
}
