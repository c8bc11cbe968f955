package com.didi.map.core.element;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/** A traffic event the user clicked on the map, handed to the map element click listener. */
public class TrafficEventElement {
    private long iconId;
    private int iconType;
    private float angle;
    private LatLng position;
    private String iconHint;
    private String imageUrl;
    private List<LatLng> geos;
    private String labelTitle;
    private List<String> labelDesc;
    private String locDescription;
    private int explainType;

    public void setIconId(long iconId) {
        this.iconId = iconId;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIconHint(String iconHint) {
        this.iconHint = iconHint;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setGeos(List<LatLng> geos) {
        this.geos = geos;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public void setLabelDesc(List<String> labelDesc) {
        this.labelDesc = labelDesc;
    }

    public void setLocDescription(String locDescription) {
        this.locDescription = locDescription;
    }

    public void setExplainType(int explainType) {
        this.explainType = explainType;
    }

    @Override
    public String toString() {
        return "TrafficEventElement{iconId=" + iconId + ", iconType=" + iconType + ", angle=" + angle + ", position=" + position
                + ", hint=" + iconHint + ", title=" + labelTitle + ", desc=" + labelDesc + ", loc=" + locDescription
                + ", explainType=" + explainType + ", image=" + imageUrl + ", geos=" + (geos == null ? 0 : geos.size()) + "}";
    }
}
