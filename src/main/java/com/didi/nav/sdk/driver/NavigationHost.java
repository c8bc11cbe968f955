/*
 * Extends a navigation view with access to its map view, router host and Android context.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.common.NavigationView;

public interface NavigationHost<T> extends NavigationView<T> {
    MapView getMapView();

    MapRouterView.Host getHost();

    Context getContext();
}
