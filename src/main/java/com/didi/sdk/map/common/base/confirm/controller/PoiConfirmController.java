package com.didi.sdk.map.common.base.confirm.controller;

import com.sdk.poibase.model.RpcPoi;

/**
 * 选点确认：当前选中的点及其气泡
 */
public class PoiConfirmController {

    private RpcPoi currentPoi;
    private boolean bubbleShown;

    public PoiConfirmController(RpcPoi currentPoi) {
        this.currentPoi = currentPoi;
    }

    public RpcPoi getCurrentPoi() {
        return currentPoi;
    }

    /** 有选中的点且气泡未显示时可显示气泡 */
    public boolean canShowBubble() {
        return currentPoi != null && currentPoi.isBaseInfoValid() && !bubbleShown;
    }

    public void showBubble() {
        bubbleShown = true;
    }
}
