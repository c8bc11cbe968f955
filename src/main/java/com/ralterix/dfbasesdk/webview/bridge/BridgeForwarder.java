/*
 * Callback that receives a BridgeMessage which BridgeHandlerBase.route passes on.
 */
package com.ralterix.dfbasesdk.webview.bridge;

import com.ralterix.dfbasesdk.webview.BridgeMessage;

public interface BridgeForwarder {

    /**
     * 转发消息
     */
    void forward(BridgeMessage message);
}
