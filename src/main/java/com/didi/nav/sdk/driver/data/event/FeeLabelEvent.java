package com.didi.nav.sdk.driver.data.event;

import com.didi.nav.sdk.driver.data.FeeLabelData;

/** Posted when the map page's fee label changes. */
public class FeeLabelEvent {
    private final FeeLabelData data;

    public FeeLabelEvent(FeeLabelData data) {
        this.data = data;
    }

    public FeeLabelData getData() {
        return data;
    }
}
