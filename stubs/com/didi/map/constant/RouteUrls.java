/* Stand-in for the map SDK's route-server addresses (outside SDK, the app's route server): placeholder hosts;
 * the rideapp.host.override setting points them at this machine. */
package com.didi.map.constant;

public class RouteUrls {
    public static final String ROUTE_URL = "https://route.rideapp.example/navi/v2/route";
    public static final String NEW_ROUTE_URL = "https://route.rideapp.example/navi/v3/route";
    public static final String ORDER_ROUTE_URL = "https://route.rideapp.example/navi/v2/orderroute";
    public static final String AR_ROUTE_URL = "https://route.rideapp.example/navi/v2/arroute";
    public static final String NG_PACK_ROUTE_URL = "https://route.rideapp.example/navi/v2/ngpack/route";
    public static final String NG_PACK_ORDER_ROUTE_URL = "https://route.rideapp.example/navi/v2/ngpack/orderroute";
}
