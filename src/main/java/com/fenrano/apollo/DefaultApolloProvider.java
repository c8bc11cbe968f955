/*
 * Passes each lookup straight to the matching static ApolloSdk.getConfig overload and adds
 * nothing; ApolloConfigCache uses it as its single shared provider.
 */
package com.fenrano.apollo;

import com.didichuxing.apollo.sdk.ApolloConfig;
import com.didichuxing.apollo.sdk.ApolloSdk;

public class DefaultApolloProvider implements ApolloProvider {

    @Override
    public ApolloConfig getConfig(String key) {
        return ApolloSdk.getConfig(key);
    }

    @Override
    public ApolloConfig getConfig(String key, boolean forceUpdate) {
        return ApolloSdk.getConfig(key, forceUpdate);
    }

}
