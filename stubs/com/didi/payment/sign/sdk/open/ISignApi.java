/*
 * Stand-in for the pay sign SDK (outside SDK): its public sign API (no member of it is called here).
 */
package com.didi.payment.sign.sdk.open;

public interface ISignApi {
}
