/*
 * Source of ApolloConfig values by key, with an optional force-update flag.
 */
package com.fenrano.apollo;

import com.didichuxing.apollo.sdk.ApolloConfig;

public interface ApolloProvider {
    ApolloConfig getConfig(String key);
    ApolloConfig getConfig(String key, boolean forceUpdate);
}
