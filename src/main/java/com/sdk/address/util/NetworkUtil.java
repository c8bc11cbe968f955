package com.sdk.address.util;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 请求失败是否因为网络
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isNetworkError(IOException e) {
        return e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof SocketTimeoutException || e instanceof NoRouteToHostException;
    }
}
