/*
 * Pairs a selected POI with its city, address type and source type, and can report whether the POI
 * is usable and produce a copy.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

public class PoiSelectPointPair implements Serializable, Cloneable {

    private static final long serialVersionUID = -8924097149589702118L;

    public int addressType;

    public RpcPoi rpcPoi;

    public int sourceType;

    public RpcCity rpcCity;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public PoiSelectPointPair() {
    }

    public PoiSelectPointPair (RpcPoi address) {
        this.rpcPoi = address;
    }

    /**
     * False when rpcPoi is null; otherwise the answer comes from RpcPoi.isValid.
     */
    public boolean hasValidPoi() {
        return rpcPoi != null && rpcPoi.isValid();
    }

    /**
     * Delegates to the superclass clone; on failure it prints the trace and returns null, which
     * clone then passes on.
     */
    public PoiSelectPointPair copy() {
        PoiSelectPointPair question = null;
        try {
            question = (PoiSelectPointPair) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return question;
    }

    @Override
    public String toString() {
        return "PoiSelectPointPair{" +
                "addressType=" + addressType +
                ", rpcPoi=" + rpcPoi +
                ", sourceType=" + sourceType +
                ", rpcCity=" + rpcCity +
                '}';
    }
}
