/*
 * Plain holder pairing toast text with an extra-data string; both are set and read through getters
 * and setters and stay null until set.
 */
package com.didi.navi.core.model;

public class DriverYawReason {

    private String toastText;//具体文本内容
    private String extraData;//附加信息

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
