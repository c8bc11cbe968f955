package com.didichuxing.map.maprouter.sdk.base;

/** Which layer the map page's cards are laid in. */
public enum CardLayerType {
    DEFAULT
}
