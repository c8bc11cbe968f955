/*
 * Stand-in for the Apollo SDK (outside code): a toggle read from the Apollo store at one moment.
 */
package com.didichuxing.apollo.sdk;

public class Toggle implements ApolloToggle {
    private final String name;
    private final boolean allow;
    private final Experiment experiment;

    public Toggle(String name, boolean allow, Experiment experiment) {
        this.name = name;
        this.allow = allow;
        this.experiment = experiment;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean allow() {
        return allow;
    }

    @Override
    public Experiment getExperiment() {
        return experiment;
    }

    @Override
    public String toString() {
        return "Toggle{" + name + ", allow=" + allow + ", params=" + experiment.mParamMap + "}";
    }
}
