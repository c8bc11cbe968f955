package com.didi.sdk.business.api;

/** The driver's position and city as the city look-up reads them, from {@link LocationInfo}. */
public final class DIDILocationManager {
    private static final DIDILocationManager INSTANCE = new DIDILocationManager();

    private DIDILocationManager() {
    }

    public static DIDILocationManager getInstance() {
        return INSTANCE;
    }

    /** The city id, "" while unknown. */
    public String getCityId() {
        return LocationInfo.getInstance().getCityId();
    }

    /** The last position, or null before the first fix. */
    public LocationInfo.Coordinate getLatLng() {
        return LocationInfo.getInstance().getCoordinate();
    }

    /** Where the driver is: the last position with the city known for it, or null before the first fix. */
    public ReverseGeoResult getReverseGeoResult() {
        LocationInfo info = LocationInfo.getInstance();
        LocationInfo.Coordinate coordinate = info.getCoordinate();
        if (coordinate == null) {
            return null;
        }
        return new ReverseGeoResult(coordinate, new Address(new City(info.getCityId(), info.getCityName(), false)));
    }

    public static final class ReverseGeoResult {
        private final LocationInfo.Coordinate coordinate;
        private final Address address;

        public ReverseGeoResult(LocationInfo.Coordinate coordinate, Address address) {
            this.coordinate = coordinate;
            this.address = address;
        }

        public LocationInfo.Coordinate getCoordinate() {
            return coordinate;
        }

        public Address getAddress() {
            return address;
        }
    }

    public static final class Address {
        private final City city;

        public Address(City city) {
            this.city = city;
        }

        public City getCity() {
            return city;
        }
    }

    public static final class City {
        private final String cityId;
        private final String cityName;
        private final boolean county;

        public City(String cityId, String cityName, boolean county) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.county = county;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public boolean isCounty() {
            return county;
        }
    }
}
