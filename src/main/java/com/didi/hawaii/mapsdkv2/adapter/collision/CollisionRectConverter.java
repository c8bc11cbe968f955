/*
 * Builds a core collision rectangle option from an outer rectangle option. The position is
 * converted with CoordinateConverter and the anchor is passed unchanged. Width and height are
 * divided by the display density read from the host's context, turning the outer pixel size into
 * density-independent units before it reaches the core layer.
 */
package com.didi.hawaii.mapsdkv2.adapter.collision;

import com.didi.hawaii.mapsdkv2.common.CoordinateConverter;
import com.didi.hawaii.mapsdkv2.core.MapHost;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.CollisionRectOption;

public final class CollisionRectConverter implements Converter<com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionRect.Option, CollisionRectOption> {
    @Override
    public com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionRect.Option convert(CollisionRectOption option, MapHost throneWeatherView) {
        com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionRect.Option params = new com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionRect.Option();

        float streetNumber = DisplayUtils.getDensity(throneWeatherView.getMapContext().getContext());
        // Fall back to a scale of 1 when no valid density is available
        if (streetNumber <= 0) {
            streetNumber = 1;
        }
        params.setId(option.getId());
        params.setPosition(CoordinateConverter.convert(option.getPosition()));
        params.setAnchor(option.getAnchorX(), option.getAnchorY());

        // At density 3, a 90 by 60 rectangle becomes 30 by 20; when the fallback of 1 applies, the
        // size passes through unchanged.
        params.setSize(option.getWidth() / streetNumber, option.getHeight() / streetNumber);
        return params;
    }
}
