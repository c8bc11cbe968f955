/*
 * Adds argument-free success and failure hooks on top of the result callback it extends.
 */
package com.didi.payment.sign.sdk.open.callback;

public interface SignListener extends SignCallback {

    /**
     * 通用成功
     */
    public void onSuccess();

    /**
     * 通用错误
     */
    public void onFailure();
}
