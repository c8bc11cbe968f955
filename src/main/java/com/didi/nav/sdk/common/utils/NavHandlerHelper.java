package com.didi.nav.sdk.common.utils;

/**
 * {@link NavHandler} under the name these callers use.
 */
public class NavHandlerHelper extends NavHandler {
}
