/* Stand-in for the vendor-neutral navigation SDK (outside SDK): written from its callers. */
package com.didi.common.navigation.callback;

public class NavLogger {
}
