/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): the instance that runs the JS bundle; here it records the scripts it was given, it runs none. */
package com.facebook.react.bridge;

import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.List;

public class CatalystInstance {
    private final List<String> loadedScripts = new ArrayList<>();

    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        loadedScripts.add(assetURL);
    }

    public List<String> getLoadedScripts() {
        return loadedScripts;
    }
}
