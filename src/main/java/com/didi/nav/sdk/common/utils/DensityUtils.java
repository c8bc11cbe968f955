package com.didi.nav.sdk.common.utils;

/**
 * {@link DisplayUtils2} under the name these callers use.
 */
public class DensityUtils extends DisplayUtils2 {
}
