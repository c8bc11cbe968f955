package com.didi.nav.sdk.common.data;

/** Navigation page data handed to its presenter (RouteStyle). */
public class RouteStyle {
}
