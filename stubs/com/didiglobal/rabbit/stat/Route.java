/* Stand-in for the Rabbit network SDK (outside SDK): the site (host and port) a request is sent to. */
package com.didiglobal.rabbit.stat;

public final class Route {
    public final String host;
    public final int port;

    public Route(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
