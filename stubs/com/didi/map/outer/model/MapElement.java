/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.outer.model;

/** Something drawn on the map. */
public class MapElement {
    private boolean visible = true;
    private boolean removed;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
