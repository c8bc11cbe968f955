/*
 * Copies an outer collision-area option into a new core GLCollisionArea option, one field at a
 * time, so the core layer receives the collision type, group id, priority, alpha, visibility and
 * z-index unchanged. Each call builds a fresh option object, and the map host argument is never
 * read.
 */
package com.didi.hawaii.mapsdkv2.adapter.collision;

import com.didi.hawaii.mapsdkv2.core.MapHost;
import com.didi.map.outer.model.CollisionAreaOption;

public final class CollisionAreaConverter implements Converter<com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionArea.Option, CollisionAreaOption> {
    @Override
    public com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionArea.Option convert(CollisionAreaOption option, MapHost throneWeatherView) {
        com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionArea.Option params = new com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionArea.Option();

        params.setCollisionType(option.getCollisionType());
        params.setGroupId(option.getGroupId());
        params.setPriority(option.getPriority());
        params.setAlpha(option.getAlpha());
        params.setVisible(option.isVisible());
        params.setZIndex(option.getZIndex());

        return params;
    }
}
