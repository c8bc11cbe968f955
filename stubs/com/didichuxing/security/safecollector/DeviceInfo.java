/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): the DeviceInfo name of SafeCollector.
 */
package com.didichuxing.security.safecollector;

public class DeviceInfo extends SafeCollector {
}
