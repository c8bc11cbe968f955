/*
 * Stand-in for the Apollo SDK (outside code): the experiment of a toggle that has no params.
 */
package com.didichuxing.apollo.sdk;

public class EmptyExperiment extends Experiment {
    public EmptyExperiment(String name, boolean hit) {
        super(name, hit, null);
    }
}
