/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.json;

/** Business ids of the route server: the 90xx block is the order (trip) businesses, routed to the order-route url. */
public class BusinessUtil {

    public static boolean isOrderBusiness(int businessId) {
        return businessId >= 9000 && businessId < 9100;
    }
}
