/*
 * Caches the latest GnssStatus snapshot with its elapsed-realtime stamp. On each set it sums
 * carrier-to-noise density over all satellites, and separately over those used in the fix, and
 * counts the fix satellites. Callers compare stamps with sameGnssStatus to skip a snapshot they
 * already have, and use valid to check that the stored one is no older than five seconds.
 */
package com.didi.flp.data_structure;

import android.location.GnssStatus;
import android.os.Build;
import android.os.SystemClock;

/**
 *
 * 保存GpsStatus信息的类
 *
 */
public class GnssStatusWrapper {

    private long mElapsedRealtime;

    private GnssStatus gnssStatus = null;

    /**
     * -1 marks a value that was never computed; these values stay so below API 24, where parsing
     * is skipped.
     */
    private int mFixSatelliteNum = -1;
    private float mGpsSignalLevel = -1;
    private float mFixGpsSignalLevel = -1;


    public GnssStatus getGnssStatus() {
        return this.gnssStatus;
    }

    public void setGnssStatus(GnssStatus gnssStatus, long elapsedRealtime) {
        this.mElapsedRealtime = elapsedRealtime;
        this.gnssStatus = gnssStatus;
        parserGnssStatus(gnssStatus);
    }

    /**
     * Example: three satellites at 30, 40 and 20 dB-Hz with the first two in the fix give a signal
     * level of 90, a fix level of 70 and a fix count of 2.
     */
    private void parserGnssStatus(GnssStatus gnssStatus) {
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        mGpsSignalLevel = 0;
        mFixGpsSignalLevel = 0;
        mFixSatelliteNum = 0;
        int satelliteCount = gnssStatus.getSatelliteCount();
        for (int i = 0; i < satelliteCount; i++) {
            mGpsSignalLevel += gnssStatus.getCn0DbHz(i);
            if (gnssStatus.usedInFix(i)) {
                mFixSatelliteNum++;
                mFixGpsSignalLevel += gnssStatus.getCn0DbHz(i);
            }
        }
    }

    public boolean sameGnssStatus(long elapsedRealtime) {
        return this.mElapsedRealtime == elapsedRealtime;
    }

    public boolean valid() {
        return SystemClock.elapsedRealtime() - mElapsedRealtime <= 5 * 1000;
    }

    public int getFixSatelliteNum() {
        return this.mFixSatelliteNum;
    }

    public float getGpsSignalLevel() {
        return this.mGpsSignalLevel;
    }

    public float getFixGpsSignalLevel() {
        return this.mFixGpsSignalLevel;
    }


    @Override
    public String toString() {
        return "GpsStatusWrapper{" +
                "fixSatelliteNum=" + mFixSatelliteNum +
                ", gpsSignalLevel=" + mGpsSignalLevel +
                '}';
    }

}
