/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): the SafeCollectorInner name of SafeCollector.
 */
package com.didichuxing.security.safecollector;

public class SafeCollectorInner extends SafeCollector {
}
