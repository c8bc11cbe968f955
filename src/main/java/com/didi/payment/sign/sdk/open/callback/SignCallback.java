/*
 * Declares one callback taking an integer result code, a message and a data string.
 */
package com.didi.payment.sign.sdk.open.callback;

public interface SignCallback {

    /**
     * 签约结果
     */
    public void onResult(int resultCode, String msg, String data);

}
