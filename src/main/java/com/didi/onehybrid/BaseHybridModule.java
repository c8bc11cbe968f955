package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.hundredtwentyfivefwmfwlvky;
import com.didi.onehybrid.jsbridge.hundredtwentyfiveyeokfaj;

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
    public boolean invoke(String methodName, JSONObject data, hundredtwentyfivefwmfwlvky callback) throws Exception {
        for (Method method : getClass().getMethods()) {
            hundredtwentyfiveyeokfaj bridge = method.getAnnotation(hundredtwentyfiveyeokfaj.class);
            if (bridge != null && bridge.hundredtwentyfiveaeuumahzy().equals(methodName)) {
                method.invoke(this, data, callback);
                return true;
            }
        }
        return false;
    }
}
