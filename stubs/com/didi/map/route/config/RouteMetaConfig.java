/* Stand-in for the route map SDK configuration (outside SDK). */
package com.didi.map.route.config;

public class RouteMetaConfig {
}
