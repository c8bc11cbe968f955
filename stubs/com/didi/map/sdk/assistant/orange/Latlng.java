/* Stand-in for the voice assistant SDK's coordinate type (outside SDK, package orange): a latitude and a longitude. */
package com.didi.map.sdk.assistant.orange;

public class Latlng {
    public double lat;
    public double lng;

    public Latlng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
