package com.didichuxing.map.maprouter.sdk.base;

import android.view.View;

/** A component shown over the map page (a card container): it can be broken off, and has its view. */
public interface MapComponent {
    void onBreak();

    View getMapComponentView();
}
