/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): the SecurityCollector name of SafeCollector.
 */
package com.didichuxing.security.safecollector;

public class SecurityCollector extends SafeCollector {
}
