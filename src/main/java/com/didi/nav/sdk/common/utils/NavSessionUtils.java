package com.didi.nav.sdk.common.utils;

/**
 * Helper of the navigation presenter (held as a field, nothing called on it yet).
 */
public class NavSessionUtils {
}
