package com.didi.sdk.business.api;

/**
 * The driver's last known position and city. {@link LocationService} writes the position from the device's
 * location updates; the city id is set by the city look-up ({@link #setCityId}).
 */
public final class LocationInfo {
    private static final LocationInfo INSTANCE = new LocationInfo();

    private volatile Coordinate coordinate;
    private volatile String cityId = "";
    private volatile String cityName = "";

    private LocationInfo() {
    }

    public static LocationInfo getInstance() {
        return INSTANCE;
    }

    /** The last position, or null before the first fix. */
    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(double latitude, double longitude) {
        coordinate = new Coordinate(latitude, longitude);
    }

    public double getLat() {
        Coordinate c = coordinate;
        return c == null ? 0.0d : c.latitude;
    }

    public double getLng() {
        Coordinate c = coordinate;
        return c == null ? 0.0d : c.longitude;
    }

    /** The city id, "" while unknown. */
    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCity(String cityId, String cityName) {
        this.cityId = cityId == null ? "" : cityId;
        this.cityName = cityName == null ? "" : cityName;
    }

    /** A position in degrees. */
    public static final class Coordinate {
        public final double latitude;
        public final double longitude;

        public Coordinate(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLat() {
            return latitude;
        }

        public double getLng() {
            return longitude;
        }

        @Override
        public String toString() {
            return latitude + "," + longitude;
        }
    }
}
