package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.CallbackFunction;
import com.didi.onehybrid.jsbridge.JsInterface;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * A module of native methods that the page's JS calls through the bridge; its methods carry the bridge
 * annotation with the name JS calls them by, and take the call's params and its callback.
 */
public abstract class BaseHybridModule {
    protected final HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer hybridContainer) {
        this.mHybridContainer = hybridContainer;
    }

    /**
     * Calls the method JS names; false when the module has none by that name.
     */
    public boolean invoke(String methodName, JSONObject data, CallbackFunction callback) throws Exception {
        for (Method method : getClass().getMethods()) {
            JsInterface bridge = method.getAnnotation(JsInterface.class);
            if (bridge != null && bridge.value().equals(methodName)) {
                method.invoke(this, data, callback);
                return true;
            }
        }
        return false;
    }
}
