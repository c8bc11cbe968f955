/*
 * Stand-in for the Rabbit network SDK (outside SDK): holds the OkHttp client that redirected requests run on.
 * The client is built with the instance, so Rabbit is ready as soon as it is loaded.
 */
package com.didiglobal.rabbit;

import okhttp3.OkHttpClient;

public final class Rabbit {
    public static final Rabbit instance = new Rabbit();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    private Rabbit() {
    }

    public boolean isReady() {
        return okHttpClient != null;
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }
}
