/*
 * Mutable holder pairing a package name with a signature string.
 */
package com.xiaomi.security.xsof;

public final class ClientConfig {
    public String packageName;
    public String signature;
}
