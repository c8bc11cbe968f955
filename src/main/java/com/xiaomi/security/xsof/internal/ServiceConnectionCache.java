/*
 * Offers a volatile singleton slot that starts null, a shared lock object, and a concurrent map
 * whose keys and values are both ServiceConnection.
 */
package com.xiaomi.security.xsof.internal;

import android.content.ServiceConnection;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务连接缓存
 */
public final class ServiceConnectionCache {
    public static volatile ServiceConnectionCache instance;
    public static final Object lock = new Object();

    public ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();
}
