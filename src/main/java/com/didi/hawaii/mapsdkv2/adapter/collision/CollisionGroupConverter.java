/*
 * Builds a core GLCollisionGroup option from an outer collision-group option by copying only its
 * screen padding. The map host argument is unused, and each call returns a new option object.
 */
package com.didi.hawaii.mapsdkv2.adapter.collision;

import com.didi.hawaii.mapsdkv2.core.MapHost;
import com.didi.map.outer.model.CollisionGroupOption;

public class CollisionGroupConverter implements
        Converter<com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionGroup.Option, CollisionGroupOption> {
    @Override
    public com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionGroup.Option convert(CollisionGroupOption option, MapHost throneWeatherView) {
        com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionGroup.Option params = new com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionGroup.Option();
        params.setScreenPadding(option.getScreenPadding());
        return params;
    }

}
