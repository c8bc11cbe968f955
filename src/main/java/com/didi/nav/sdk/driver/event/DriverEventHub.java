package com.didi.nav.sdk.driver.event;

import org.greenrobot.eventbus.EventBus;

/** The bus the driver navigation's events (route state, map visibility, traffic...) are posted on. */
public class DriverEventHub {
    private final EventBus bus;

    public DriverEventHub(EventBus bus) {
        this.bus = bus;
    }
}
