package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

/**
 * 支付请求的结果回调
 */
public interface PayServiceCallback<T> {

    void onSuccess(T model);

    void onFail(Error error);
}
