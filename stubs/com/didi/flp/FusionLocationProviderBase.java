/* Stand-in for the FLP SDK's provider base (outside SDK): what the app may ask of a fused location provider;
 * com.didi.flp.v3.FusionLocationProvider of the first commit is the one implementation. */
package com.didi.flp;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import java.util.Map;

public abstract class FusionLocationProviderBase {
    public abstract void start();

    public abstract void stop();

    public abstract void startSensorTrace(long traceTime);

    public abstract void stopSensorTrace();

    public abstract void updateLocPermissionStatus(int state);

    public abstract void setFLPLogInterface(FLPLogInterface flpLogInterface);

    public abstract void setTunnelFlag(int tunnelFlag);

    public abstract void setSlopeStatus(int slopeStatus);

    public abstract void updateBluetoothLoc(Location location);

    public abstract void updateGPS(Location location);

    public abstract void updateGpsStatus(GpsStatus gpsStatus, long time);

    public abstract void updateGnssStatus(GnssStatus gnssStatus, long time);

    public abstract void updateNmeaInfo(long time, String nmea);

    public abstract void setFLPLocationListener(FLPLocationListener locationListener);

    public abstract void setUid(String uid);

    public abstract void onDriverStateChanged(int driverState, String phone, String orderId);

    public abstract int getTunnelFlag();

    public abstract void setRGData(byte[] bs);

    public abstract void updateRouteIds(long[] allRouteID, long currentRouteID);

    public abstract void updateFixSatelliteNum(int fixSatelliteNum);

    public abstract void setDidiWifiLocation(DidiWifiLocation loc);

    public abstract boolean isRunning();

    public abstract void setMMInfo(VDRLinkInfo linkInfo);

    public abstract void setTunnelGeoPoints(GeoPoint[] geoPoints);

    public abstract void setVDRInertialConfig(boolean useSysSensor, Map<String, String> inertialConfig);

    public abstract VDRLinkInfo getLastMMInfo();

    public abstract void setNaviStopInfo(int naviStopInfo);

    public abstract void destroyFLP();

    @Deprecated
    public abstract void setNLPModel(FLPNlpManager.INLPModel nativeModelInterface);
}
