package com.didi.sdk.map.mapcontext;

/**
 * Id 提供者
 */
public interface MapIdProvider {
    /**
     * MapContext.getMapId calls this every time, so a new id shows up at once.
     */
    String getId();
}
