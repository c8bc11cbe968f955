/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): the SecurityInfoCollector name of SafeCollector.
 */
package com.didichuxing.security.safecollector;

public class SecurityInfoCollector extends SafeCollector {
}
