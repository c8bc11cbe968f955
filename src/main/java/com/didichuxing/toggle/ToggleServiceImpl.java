/*
 * Adapts the Apollo toggle SDK to IOmegaToggleService. allow and getParams look up the toggle by
 * name on every call, and getParams returns the caller's default when either the toggle or its
 * experiment is null. Listener registration wraps the given listener in an Apollo callback.
 */
package com.didichuxing.toggle;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.omega.sdk.init.impl.IOmegaToggleService;

public class ToggleServiceImpl implements IOmegaToggleService {
    @Override
    public boolean allow(String toggleName) {
        return Apollo.getToggle(toggleName).allow();
    }

    @Override
    public <T> T getParams(String toggleName, String paramName, T defaultValue) {
        IToggle toggle = Apollo.getToggle(toggleName);
        if (toggle == null) {
            return defaultValue;
        }

        Experiment feature = toggle.getExperiment();
        if (feature == null) {
            return defaultValue;
        }
        // The parameter is returned as type T, taken from the type of defaultValue.
        return feature.getParam(paramName, defaultValue);
    }

    @Override
    public void addToggleStateChangeListener(final ToggleStateChangeListener listener) {
        // Every call registers a new wrapper, so adding the same listener twice yields two
        // callbacks; a null listener registers a wrapper that does nothing.
        Apollo.addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                if (listener != null) {
                    listener.onStateChanged();
                }
            }
        });
    }

    @Override
    public void removeToggleStateChangeListener(final ToggleStateChangeListener listener) {

    }
}
