/*
 * Forwards handle and release to a delegate that starts as a NoOpBridgeHandler, so by default no
 * action is claimed.
 */
package com.ralterix.dfbasesdk.webview.bridge;

import org.json.JSONObject;

public class DelegatingBridgeHandler extends BridgeHandlerBase {

    private BridgeHandler delegate = new NoOpBridgeHandler();

    @Override
    public boolean handle(String action, JSONObject args) {
        return delegate.handle(action, args);
    }

    @Override
    public void release() {
        delegate.release();
    }
}
