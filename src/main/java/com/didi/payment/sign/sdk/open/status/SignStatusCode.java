/*
 * Names five integer channel codes and offers a membership check over them.
 */
package com.didi.payment.sign.sdk.open.status;

public class SignStatusCode {

    // 微信
    public static final int wechatCode = 133;
    // 支付宝
    public static final int primaryCode = 134;
    public static final int quaternaryCode = 194;
    public static final int secondaryCode = 183;
    public static final int tertiaryCode = 408;

    /**
     * True only when payBindType equals one of the five fields above; zero, negatives and any
     * other code give false, so a new channel must be added here too.
     */
    public static boolean isKnownChannel(int payBindType) {
        if (payBindType == primaryCode || payBindType == wechatCode || payBindType == secondaryCode
                || payBindType == tertiaryCode || payBindType == quaternaryCode) {
            return true;
        }
        return false;
    }
}
