package com.didi.drouter.proxies;

/**
 * A proxy was asked to call a method its service does not have.
 */
public class RemoteMethodMatchException extends Exception {
    public RemoteMethodMatchException() {
        super("no method of the service matches the call");
    }
}
