/* Stand-in for the map SDK renderer (outside SDK): a Mercator line on the map; removing it takes it off the map. */
package com.didi.map.outer.model;

import java.util.List;

public class MercatorLine {
    private final MercatorLineOptions options;
    private final List<MercatorLine> onMap;

    public MercatorLine(MercatorLineOptions options, List<MercatorLine> onMap) {
        this.options = options;
        this.onMap = onMap;
    }

    public void setColors(int color, int borderColor) {
        options.setColors(color, borderColor);
    }

    public void remove() {
        onMap.remove(this);
    }

    public List<MercatorPoint> getPoints() {
        return options.points;
    }

    public int getColor() {
        return options.color;
    }
}
