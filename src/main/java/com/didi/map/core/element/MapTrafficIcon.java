package com.didi.map.core.element;

/** A traffic icon on the route: the index of the route point it sits at and its state. */
public class MapTrafficIcon {
    private int coorIndex;
    private int status;
    private int trafficType;
    private String iconUrl;
    private String thumbUrl;

    public int getCoorIndex() {
        return coorIndex;
    }

    public void setCoorIndex(int coorIndex) {
        this.coorIndex = coorIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(int trafficType) {
        this.trafficType = trafficType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
