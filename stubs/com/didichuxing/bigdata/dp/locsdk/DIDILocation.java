/* Stand-in for the location SDK's public location (outside SDK): a fused or system fix as the app's callers read
 * it (coordinate type 0 = GCJ02, 1 = WGS84). */
package com.didichuxing.bigdata.dp.locsdk;

import com.didi.flp.utils.GeoUtils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;

public class DIDILocation {
    public static final String PROVIDER_GPS = "gps";
    public static final String PROVIDER_VDR = "flp_gps";
    public static final String PROVIDER_VDR_FUSION = "flp_vdr";
    public static final int COORDINATE_TYPE_GCJ02 = 0;
    public static final int COORDINATE_TYPE_WGS84 = 1;

    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private long time;
    private String provider = "";
    private int coordinateType;
    private float vdrConfidence;

    public static DIDILocation from(DLocation location) {
        DIDILocation d = new DIDILocation();
        d.latitude = location.getLatitude();
        d.longitude = location.getLongitude();
        d.altitude = location.getAltitude();
        d.accuracy = location.getAccuracy();
        d.bearing = location.getBearing();
        d.speed = location.getSpeed();
        d.time = location.getTime();
        d.provider = location.getSource();
        d.coordinateType = location.getCoordinateType() == DLocation.COORDINATE_GCJ02
                ? COORDINATE_TYPE_GCJ02 : COORDINATE_TYPE_WGS84;
        DLocationExtraVDRInfo vdr = location.getDLocationExtra(DLocationExtraVDRInfo.class);
        d.vdrConfidence = vdr == null ? 0f : (vdr.getLowConfidenceStatus() == 0 ? 1f : 0f);
        return d;
    }

    /** Metres between two locations; 0 when either is missing. */
    public static double distanceBetween(DIDILocation a, DIDILocation b) {
        if (a == null || b == null) {
            return 0;
        }
        return GeoUtils.distance(a.longitude, a.latitude, b.longitude, b.latitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    public String getSource() {
        return provider;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public float getVdrConfidence() {
        return vdrConfidence;
    }

    /** A real position: finite and not (0, 0). */
    public boolean isEffective() {
        return !Double.isNaN(latitude) && !Double.isNaN(longitude) && !(latitude == 0 && longitude == 0)
                && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    @Override
    public String toString() {
        return "DIDILocation{" + provider + ", " + latitude + ", " + longitude + ", acc=" + accuracy + "}";
    }
}
