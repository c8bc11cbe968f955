/*
 * Adds an optional forwarding target to BridgeHandler: dispatch stores it and route hands messages
 * to it, dropping them while none is set; subclasses still supply handle and release.
 */
package com.ralterix.dfbasesdk.webview.bridge;

import com.ralterix.dfbasesdk.webview.BridgeMessage;

public abstract class BridgeHandlerBase implements BridgeHandler {

    private BridgeForwarder next;

    /**
     * 设置{@link #route(BridgeMessage)}使用的转发目标
     *
     * @param forwarder BridgeForwarder
     */
    public void dispatch(BridgeForwarder forwarder) {
        next = forwarder;
    }

    /**
     * 将消息交给已设置的转发目标, 未设置时忽略
     */
    public final void route(BridgeMessage message) {
        if (null != next) {
            next.forward(message);
        }
    }
}
