/* Stand-in for the map SDK's enlarged-junction environment (outside SDK): the context, and the engine with its renderer
 * handle and the engine's pictures (read from the app's assets; a blank placeholder when one is not packaged). */
package com.didi.hawaii.mapsdkv2.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.common.MapAssets;

public class EnlargeEnvironment {
    private final Context context;
    private final Engine engine;

    private EnlargeEnvironment(Context context, MapConfig config) {
        this.context = context;
        this.engine = new Engine(context);
    }

    public static EnlargeEnvironment create(Context context, MapConfig config) {
        return new EnlargeEnvironment(context, config);
    }

    public Context getContext() {
        return context;
    }

    public Engine getEngine() {
        return engine;
    }

    public static class Engine {
        private final Context context;
        private final Renderer renderer = new Renderer();

        Engine(Context context) {
            this.context = context;
        }

        public Renderer getRenderer() {
            return renderer;
        }

        public Bitmap getBitmap(String path) {
            return MapAssets.bitmap(context, path);
        }
    }

    public static class Renderer {
        public String getHandle() {
            return "gles3";
        }
    }
}
