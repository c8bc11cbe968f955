/*
 * Stand-in for the Apollo SDK (outside code): obfuscated name of a toggle's experiment (see Experiment);
 * hundredtwentyfiveaeuumahzy(key, default) is Experiment.getParam(key, default).
 */
package com.didichuxing.apollo.sdk;

public interface hundredtwentyfiveyeokfaj {
    <T> T hundredtwentyfiveaeuumahzy(String key, T defaultValue);
}
