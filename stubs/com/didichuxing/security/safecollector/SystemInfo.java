/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): the SystemInfo name of SafeCollector.
 */
package com.didichuxing.security.safecollector;

public class SystemInfo extends SafeCollector {
}
