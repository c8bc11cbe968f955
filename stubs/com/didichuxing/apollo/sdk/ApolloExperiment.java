/*
 * Stand-in for the Apollo SDK (outside code): a toggle's experiment params, as read by the OneSDK callers.
 */
package com.didichuxing.apollo.sdk;

public interface ApolloExperiment {
    <T> T getParam(String key, T defaultValue);
}
