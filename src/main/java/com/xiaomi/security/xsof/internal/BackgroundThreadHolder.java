/*
 * Eagerly created singleton exposing a mutable HandlerThread field that starts null.
 */
package com.xiaomi.security.xsof.internal;

import android.os.HandlerThread;

/**
 * 提供公共的后台执行线程。
 */
public final class BackgroundThreadHolder {
    public final static BackgroundThreadHolder instance = new BackgroundThreadHolder();
    public HandlerThread thread;
}
