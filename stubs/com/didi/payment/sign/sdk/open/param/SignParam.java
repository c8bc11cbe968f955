/*
 * Stand-in for the pay sign SDK (outside SDK): what a caller asks to sign (channel, bind type, return URL).
 */
package com.didi.payment.sign.sdk.open.param;

public class SignParam {
    public int channelId;
    public int bindType;
    public String returnUrl;
}
