/*
 * Fallback handler that claims no action and, on release, only writes a debug log line.
 */
package com.ralterix.dfbasesdk.webview.bridge;

import com.didichuxing.dfbasesdk.utils.LogUtils;

import org.json.JSONObject;

public class NoOpBridgeHandler implements BridgeHandler {

    @Override
    public boolean handle(String action, JSONObject args) {
        LogUtils.d("do nothing...");
        return false;
    }

    @Override
    public void release() {
        LogUtils.d("do nothing...");
    }
}
