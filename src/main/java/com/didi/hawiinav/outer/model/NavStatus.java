package com.didi.hawiinav.outer.model;

/**
 * 导航中的定位来源配置
 */
public class NavStatus {

    /**
     * 定位来源：1 GPS，3 GPS 与网络融合，其它为非 GPS 来源
     */
    private int locationSource;

    /**
     * 定位模式：1、3 时 VDR 参与匹配
     */
    private int locationMode;

    public int getLocationSource() {
        return locationSource;
    }

    public void setLocationSource(int locationSource) {
        this.locationSource = locationSource;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }
}
