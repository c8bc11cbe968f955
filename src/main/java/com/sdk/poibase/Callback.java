package com.sdk.poibase;

import java.io.IOException;

/**
 * 地址请求的结果
 */
public interface Callback<T> {
    void onSuccess(T t);

    void onFailure(IOException e);
}
