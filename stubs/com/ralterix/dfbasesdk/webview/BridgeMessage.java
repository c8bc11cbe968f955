/*
 * Stand-in for the ralterix dfbasesdk web view (outside SDK): a message of the JS bridge, an action with its
 * arguments, built by put(...).build() and posted on the event bus or handed to a BridgeForwarder.
 */
package com.ralterix.dfbasesdk.webview;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {
    private final String action;
    private final JSONObject args = new JSONObject();

    public BridgeMessage(String action) {
        this.action = action;
    }

    public BridgeMessage put(String key, Object value) {
        try {
            args.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public BridgeMessage build() {
        return this;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getArgs() {
        return args;
    }
}
