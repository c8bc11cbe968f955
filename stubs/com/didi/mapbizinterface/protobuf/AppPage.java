/* Stand-in for the map business-interface SDK's page protocol (outside SDK): the app pages it reports. */
package com.didi.mapbizinterface.protobuf;

/** The page of the app the map SDK is on (light navigation, full navigation, others). */
public enum AppPage {
    OTHERS,
    DRIVER_LIGHT_NAVI,
    DRIVER_FULL_NAVI
}
