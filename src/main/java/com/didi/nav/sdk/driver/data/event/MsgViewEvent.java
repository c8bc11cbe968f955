package com.didi.nav.sdk.driver.data.event;

/** The page's message bar is shown or hidden. */
public class MsgViewEvent {
    private final boolean show;

    public MsgViewEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
