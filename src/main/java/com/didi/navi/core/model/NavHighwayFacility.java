package com.didi.navi.core.model;

import java.util.ArrayList;

/** A highway facility ahead (service area, toll station): its name, kind, sub-kinds and distance left. */
public class NavHighwayFacility {
    private String facilityName;
    private int kind;
    private ArrayList<Integer> subKinds;
    private float remanenDistance;

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public ArrayList<Integer> getSubKinds() {
        return subKinds;
    }

    public void setSubKinds(ArrayList<Integer> subKinds) {
        this.subKinds = subKinds;
    }

    public float getRemanenDistance() {
        return remanenDistance;
    }

    public void setRemanenDistance(float remanenDistance) {
        this.remanenDistance = remanenDistance;
    }
}
