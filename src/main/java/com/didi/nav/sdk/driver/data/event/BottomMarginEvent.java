package com.didi.nav.sdk.driver.data.event;

/** Posted when the business sets the map page's best-view bottom margin. */
public class BottomMarginEvent {
    private final int bottomMargin;

    public BottomMarginEvent(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }
}
