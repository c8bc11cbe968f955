package com.didi.nav.sdk.common.utils;

/**
 * The trip detail a navigation is opened with (handed to the navigation presenter).
 */
public class TravelDetail {
}
