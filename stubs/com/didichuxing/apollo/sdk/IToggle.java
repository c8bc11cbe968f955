/*
 * Stand-in for the Apollo SDK (outside code): a feature toggle, read in the several forms its callers use.
 * allow() says whether it is on; getExperiment() (also getConfig(), getParam(), getProperty()) gives its params.
 */
package com.didichuxing.apollo.sdk;

public interface IToggle {
    String getName();

    boolean allow();

    Experiment getExperiment();

    default boolean isAllow() {
        return allow();
    }

    default boolean isAllowed() {
        return allow();
    }

    default boolean getAllow() {
        return allow();
    }

    default boolean isEnabled() {
        return allow();
    }

    default boolean isOn() {
        return allow();
    }

    default boolean isValid() {
        return allow();
    }

    default Experiment getConfig() {
        return getExperiment();
    }

    default Experiment getParam() {
        return getExperiment();
    }

    default Experiment getProperty() {
        return getExperiment();
    }
}
