/* Stand-in for the vendor-neutral navigation SDK (outside SDK): written from its callers. */
package com.didi.common.navigation.data;

/** A route being walked or driven, as the navigation SDK reports its progress. */
public class RouteData {
}
