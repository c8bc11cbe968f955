/* Stand-in for the vendor-neutral navigation SDK (outside SDK): written from its callers. */
package com.didi.common.navigation.data;

/** One stretch of a route. */
public class RouteSegment {
}
