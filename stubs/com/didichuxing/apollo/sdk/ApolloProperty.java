/*
 * Stand-in for the Apollo SDK (outside code): a toggle's params read as properties.
 */
package com.didichuxing.apollo.sdk;

public interface ApolloProperty {
    <T> T getValue(String key, T defaultValue);
}
