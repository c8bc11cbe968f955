/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.json;

import java.util.Collections;
import java.util.Set;

/** The products whose routes the route server returns as JSON; this build's server answers protobuf for all. */
public class JsonRouteSupport {
    private static final Set<String> JSON_PRODUCTS = Collections.emptySet();

    public static boolean isSupported(String productId) {
        return productId != null && JSON_PRODUCTS.contains(productId);
    }
}
