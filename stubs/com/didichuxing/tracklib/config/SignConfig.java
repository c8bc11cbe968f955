/* Stand-in for the driving-safety tracker SDK (outside SDK): the secret its request signs start and end with. */
package com.didichuxing.tracklib.config;

public final class SignConfig {
    private static volatile String signSecret = "";

    private SignConfig() {
    }

    public static String getSignSecret() {
        return signSecret;
    }

    public static void setSignSecret(String secret) {
        signSecret = secret == null ? "" : secret;
    }
}
