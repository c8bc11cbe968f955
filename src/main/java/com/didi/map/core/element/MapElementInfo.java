package com.didi.map.core.element;

import com.didi.map.outer.model.LatLng;

/** A point element (e.g. a red dot) to show on the map. */
public class MapElementInfo {
    private int id;
    private int type;
    private int priority;
    private boolean visible;
    private LatLng position;
    private boolean selected;
    private String extraData;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
