package com.didi.nav.sdk.common.model;

/**
 * The time (ETA, seconds) and distance (EDA, metres) left on one of the routes offered side by side.
 */
public class MultiRouteEtaEdaInfo {
    public int eta;
    public int eda;
}
