/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): the APIProxy name of SafeCollector.
 */
package com.didichuxing.security.safecollector;

public class APIProxy extends SafeCollector {
}
