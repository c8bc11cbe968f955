package com.didi.nav.sdk.common.data;

/** Navigation page data handed to its presenter (RouteDetail). */
public class RouteDetail {
}
