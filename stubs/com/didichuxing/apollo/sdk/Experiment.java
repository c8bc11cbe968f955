/*
 * Stand-in for the Apollo SDK (outside code): the experiment of a toggle, i.e. whether it is hit and its params.
 */
package com.didichuxing.apollo.sdk;

import java.util.Map;

public class Experiment extends ExperimentParams implements ApolloExperiment, ApolloProperty {
    private final String name;
    private final boolean hit;

    public Experiment(String name, boolean hit, Map<String, ?> params) {
        super(params);
        this.name = name;
        this.hit = hit;
    }

    public String getName() {
        return name;
    }

    public boolean isHit() {
        return hit;
    }

    public boolean isEnabled() {
        return hit;
    }

    public ExperimentParams getParams() {
        return this;
    }

    /** The group the experiment put this user in, as its "group" param; "" when it has none. */
    public String getHitGroup() {
        return getParam("group", "");
    }
}
