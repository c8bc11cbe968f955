/* Stand-in for the map SDK core engine (outside SDK, native renderer): keeps the parameters the code hands it. */
package com.didi.hawaii.mapsdkv2.core;

import android.content.Context;

public class MapHost {
    private final MapContext mapContext;

    public MapHost(Context context) {
        this.mapContext = new MapContext(context);
    }

    public MapContext getMapContext() {
        return mapContext;
    }

    public static class MapContext {
        private final Context context;
        private final TextureManager textureManager = new TextureManager();

        MapContext(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public TextureManager getTextureManager() {
            return textureManager;
        }
    }

    /** The engine's textures. */
    public static class TextureManager {
    }
}
