package com.ralterix.dfbasesdk.webview.bridge;

import com.ralterix.dfbasesdk.webview.BridgeMessage;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 申诉场景: 页面发来的指定action连同pr一起转发给{@link #dispatch(BridgeForwarder)}设置的目标
 */
public class AppealBridgeHandler extends BridgeHandlerBase {

    private final String action;
    private final int pr;

    AppealBridgeHandler(String action, int pr) {
        this.action = action;
        this.pr = pr;
    }

    @Override
    public boolean handle(String action, JSONObject args) {
        if (!this.action.equals(action)) {
            return false;
        }
        BridgeMessage message = new BridgeMessage(action).put("pr", pr);
        if (args != null) {
            for (Iterator<String> keys = args.keys(); keys.hasNext(); ) {
                String key = keys.next();
                message.put(key, args.opt(key));
            }
        }
        route(message.build());
        return true;
    }

    @Override
    public void release() {
        dispatch(null);
    }
}
