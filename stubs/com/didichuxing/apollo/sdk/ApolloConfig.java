/*
 * Stand-in for the Apollo SDK (outside code): a named config, i.e. the params of the toggle of that name
 * as a JSON object.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public class ApolloConfig {
    private final String name;
    private final JSONObject value;

    public ApolloConfig(String name, JSONObject value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public JSONObject getValue() {
        return value;
    }
}
