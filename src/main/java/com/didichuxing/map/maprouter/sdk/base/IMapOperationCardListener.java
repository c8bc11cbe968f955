package com.didichuxing.map.maprouter.sdk.base;

/** Told when a component (an operation card) is shown over the map page and when it is removed. */
public interface IMapOperationCardListener {
    void onComponentShown(MapComponent component);

    void onComponentRemoved(MapComponent component);
}
