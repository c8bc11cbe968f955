package com.sdk.address.util;

import java.io.IOException;

/**
 * 地址请求的错误分类
 */
public final class AddressErrorUtil {
    private AddressErrorUtil() {
    }

    public static boolean isNetError(IOException e) {
        return NetworkUtil.isNetworkError(e);
    }
}
