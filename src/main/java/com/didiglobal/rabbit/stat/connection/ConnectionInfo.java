/*
 * Captures a snapshot of one network connection's endpoints, proxy, protocol and TLS flag in final
 * fields. One constructor reads everything from a live OkHttp Connection and its socket. The other
 * builds a partial record from only the proxy, protocol and remote address.
 */
package com.didiglobal.rabbit.stat.connection;

import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;

import okhttp3.Connection;
import okhttp3.Protocol;

public class ConnectionInfo {

    public final int remotePort;
    public final int localPort;
    public final InetAddress localAddress;
    public final InetAddress remoteAddress;
    public final Proxy proxy;
    public final Protocol protocol;
    public final boolean usesTls;

    public ConnectionInfo(Proxy proxy, Protocol protocol, InetAddress remoteAddress) {
        this.proxy = proxy;
        // Ports of -1 and a null local address mark values that are unknown in this partial form.
        this.remotePort = -1;
        this.localPort = -1;
        this.protocol = protocol;
        this.localAddress = null;
        this.usesTls = false;
        this.remoteAddress = remoteAddress;
    }

    public ConnectionInfo(Connection c, boolean usesTls) {
        final Socket sck = c.socket();
        this.localPort = sck.getLocalPort();
        this.remotePort = sck.getPort();
        this.proxy = c.route().proxy();
        this.protocol = c.protocol();
        this.remoteAddress = sck.getInetAddress();
        this.localAddress = sck.getLocalAddress();
        this.usesTls = usesTls;
    }
}
