/*
 * Stand-in for the Apollo SDK (outside code): the toggle type the OneSDK callers use (see Toggle).
 */
package com.didichuxing.apollo.sdk;

public interface ApolloToggle extends IToggle {
}
