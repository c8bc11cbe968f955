package com.didi.nav.sdk.common.utils;

/**
 * Log entry of the navigation pages under the name these callers use; writes through {@link NavLog}.
 */
public class NavLogger extends NavLog {
}
