/*
 * Stand-in for the kf universal pay SDK (outside SDK): the pay server's prepay data of a channel.
 */
package com.kf.universal.pay.sdk.method.model;

public class PrepayInfo {
    public UnionPayParams unionPayParams;

    public static class UnionPayParams {
        /** The UnionPay transaction number (tn). */
        public String orderInfo;
    }
}
