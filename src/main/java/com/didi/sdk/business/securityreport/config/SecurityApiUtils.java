/*
 * Holds no members; the private constructor prevents outside instantiation.
 */
package com.didi.sdk.business.securityreport.config;

public final class SecurityApiUtils {

    private SecurityApiUtils(){}

}
