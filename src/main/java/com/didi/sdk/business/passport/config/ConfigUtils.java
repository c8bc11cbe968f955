/*
 * Holds no members; the private constructor stops construction from outside.
 */
package com.didi.sdk.business.passport.config;

public final class ConfigUtils {

    private ConfigUtils(){}

}
