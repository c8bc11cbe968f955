package com.didi.nav.sdk.common.data;

/** Navigation page data handed to its presenter (MultiRouteBean). */
public class MultiRouteBean {
}
