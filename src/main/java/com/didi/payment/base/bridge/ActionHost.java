/*
 * Keeps a single static ActionHandler that WebViewLauncher fetches on every call, and requests are
 * silently dropped until setProvider runs.
 */
package com.didi.payment.base.bridge;

import com.didi.payment.base.web.WebViewRequest;

public class ActionHost {

    public interface ActionHandler {
        void handle(WebViewRequest request);
    }

    private static ActionHandler provider;

    public static ActionHandler getProvider() {
        return provider;
    }

    public static void setProvider(ActionHandler provider) {
        ActionHost.provider = provider;
    }

}
