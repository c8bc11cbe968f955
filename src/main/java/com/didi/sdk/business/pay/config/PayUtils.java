/*
 * Has no members, and the private constructor blocks outside instantiation.
 */
package com.didi.sdk.business.pay.config;

public final class PayUtils {

    private PayUtils(){}

}
