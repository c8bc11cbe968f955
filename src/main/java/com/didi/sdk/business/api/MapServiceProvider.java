package com.didi.sdk.business.api;

import android.os.Bundle;

/** Types of the map services: places of an order and navigation targets. */
public interface MapServiceProvider {

    /** A place: its position, name and address. */
    class Poi {
        private final double lat;
        private final double lng;
        private final String name;
        private final String address;

        public Poi(double lat, double lng, String name, String address) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
            this.address = address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }

    /** Where to navigate: the position, its title, the kind of navigation and extras. */
    class NavInfo {
        private final double lat;
        private final double lng;
        private final String title;
        private final int type;
        private final Bundle extras;

        public NavInfo(double lat, double lng, String title, int type, Bundle extras) {
            this.lat = lat;
            this.lng = lng;
            this.title = title;
            this.type = type;
            this.extras = extras;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
