/*
 * Pairs a map coordinate with a name and an address. All three fields are final and set once in
 * the constructor, null included if passed, and are only read afterwards.
 */
package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

public class NamedLocation {

    private final LatLng position;
    private final String name;
    private final String address;

    public NamedLocation(LatLng position, String name, String address) {
        this.position = position;
        this.name = name;
        this.address = address;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
