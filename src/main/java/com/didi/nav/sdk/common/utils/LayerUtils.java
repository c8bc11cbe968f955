package com.didi.nav.sdk.common.utils;

import com.didichuxing.map.maprouter.sdk.base.CardLayerType;

/**
 * Which layer the map page lays its cards in (set by the page when it is built).
 */
public class LayerUtils {
    private static CardLayerType cardLayerType = CardLayerType.DEFAULT;

    public static void setCardLayerType(CardLayerType type) {
        cardLayerType = type;
    }
}
