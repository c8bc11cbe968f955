/*
 * Process-wide holder of the current map id, created lazily through the Holder class; the id comes
 * from the MapIdProvider set most recently.
 */
package com.didi.sdk.map.mapcontext;

/**
 * 地图 Context
 */
public class MapContext {

    private static final class Holder {
        private static final MapContext INSTANCE = new MapContext();
    }

    public static MapContext getInstance() {
        return Holder.INSTANCE;
    }

    private MapIdProvider idProvider;

    public String getMapId() {
        // With no provider set, this returns an empty id rather than null.
        return idProvider != null ? idProvider.getId() : "";
    }

    public void setIdProvider(MapIdProvider idProvider) {
        this.idProvider = idProvider;
    }

}
