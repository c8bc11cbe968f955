/*
 * Abstract bridge exposing operations on the HTTP client types: header lines, cache setup, URL
 * parsing, TLS, calls and connection-pool handling. Callers go through the static instance. init
 * only constructs an HttpClient and discards it, and nothing here assigns instance.
 */
package fensalia.internal;

import fensalia.Address;
import fensalia.Call;
import fensalia.ConnectionPool;
import fensalia.ConnectionSpec;
import fensalia.Headers;
import fensalia.HttpClient;
import fensalia.HttpUrl;
import fensalia.Request;
import fensalia.Response;
import fensalia.internal.cache.InternalCache;
import fensalia.internal.connection.RealConnection;
import fensalia.internal.connection.RouteDatabase;
import fensalia.internal.connection.StreamAllocation;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public abstract class Internal {
    /**
     * Static, non-final and initially null, so each abstract method is reachable only after some
     * code stores an implementation here.
     */
    public static Internal instance;
    public static void init() {
        new HttpClient();
    }

    /**
     * Two overloads: this one takes a whole header line, the next takes name and value separately.
     */
    public abstract void addLine(Headers.Builder builder, String line);

    public abstract void addLine(Headers.Builder builder, String name, String value);

    public abstract void setCache(HttpClient.Builder builder, InternalCache internalCache);

    /**
     * Failure is signalled by MalformedURLException or UnknownHostException rather than by a
     * return value.
     */
    public abstract HttpUrl parseUrl(String url) throws MalformedURLException, UnknownHostException;

    public abstract void applyTls(ConnectionSpec config, SSLSocket socket, boolean isFallback);
    public abstract int getRetryCount(Response.Builder builder);
    public abstract Call newCall(HttpClient client, Request originalRequest);
    public abstract StreamAllocation getRoute(Call call);
    /**
     * Parameter names are used as they stand; types define the contract: pool, address and
     * StreamAllocation in, RealConnection out.
     */
    public abstract RealConnection newStream(ConnectionPool chain, Address address, StreamAllocation route);
    public abstract RouteDatabase getConnection(ConnectionPool chain);
    public abstract boolean isReusable(ConnectionPool chain, RealConnection memoryHashMap);
    public abstract void removeConnection(ConnectionPool chain, RealConnection memoryHashMap);
    public abstract Socket openSocket(ConnectionPool chain, Address address, StreamAllocation route);
}
