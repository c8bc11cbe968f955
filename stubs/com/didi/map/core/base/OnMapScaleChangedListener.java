/* Stand-in for the map SDK renderer (outside SDK): told when the map's scale changes. */
package com.didi.map.core.base;

public interface OnMapScaleChangedListener {
    void onScaleChanged(ScaleChangedType type);

    enum ScaleChangedType {
        NORMAL
    }
}
