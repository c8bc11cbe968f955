/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): the DeviceInfoCollector name of SafeCollector.
 */
package com.didichuxing.security.safecollector;

public class DeviceInfoCollector extends SafeCollector {
}
