/*
 * Stand-in for the Omega analytics SDK (outside code): its global settings.
 */
package com.didichuxing.omega.sdk.common;

public class OmegaConfig {
    /** Set once OmegaSDK.init has run. */
    public static boolean IS_INIT = false;
}
