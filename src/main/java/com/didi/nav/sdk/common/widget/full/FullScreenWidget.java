package com.didi.nav.sdk.common.widget.full;

/**
 * A widget shown in the map page's card container; told to end what it shows when the container is broken up.
 */
public interface FullScreenWidget {
    void onBreak();
}
