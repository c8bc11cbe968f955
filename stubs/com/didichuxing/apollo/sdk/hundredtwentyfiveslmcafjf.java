/*
 * Stand-in for the Apollo SDK (outside code): obfuscated name of a toggle (see Toggle).
 */
package com.didichuxing.apollo.sdk;

public interface hundredtwentyfiveslmcafjf extends IToggle {
}
