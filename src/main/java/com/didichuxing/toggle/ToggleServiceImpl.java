package com.didichuxing.toggle;

import com.didichuxing.apollo.sdk.hundredtwentyfiveaeuumahzy_2;
import com.didichuxing.apollo.sdk.hundredtwentyfiveslmcafjf;
import com.didichuxing.apollo.sdk.hundredtwentyfiveyeokfaj;
import com.didichuxing.apollo.sdk.observer.hundredtwentyfivezwrtbqr;
import com.didichuxing.omega.sdk.init.impl.IOmegaToggleService;

public class ToggleServiceImpl implements IOmegaToggleService {
    @Override
    public boolean allow(String toggleName) {
        return hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy(toggleName).hundredtwentyfivezwrtbqr();
    }

    @Override
    public <T> T getParams(String toggleName, String paramName, T defaultValue) {
        hundredtwentyfiveslmcafjf toggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy(toggleName);
        if (toggle == null) {
            return defaultValue;
        }

        hundredtwentyfiveyeokfaj feature = toggle.hundredtwentyfivezqjnlp();
        if (feature == null) {
            return defaultValue;
        }
        return feature.hundredtwentyfiveaeuumahzy(paramName, defaultValue);
    }

    @Override
    public void addToggleStateChangeListener(final ToggleStateChangeListener listener) {
        hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy(new hundredtwentyfivezwrtbqr() {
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
