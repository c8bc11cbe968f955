package com.didi.flp.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationService;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationError;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;
import com.didichuxing.geocoord.CoordTransform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FusedLocationTest {

    @After
    public void tearDown() {
        LocationEngine engine = LocationEngine.getInstance(null);
        if (engine != null) {
            engine.stop();
        }
    }

    @Test
    public void gpsFixAndAccelerometerGiveFusedGcj02Location() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensorManager);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accel);
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        assertTrue(DLocationPlugin.Companion.getDLocationPlugin(DLocationPlugin.ALIAS_DIDI_VDR) instanceof VDRLocationPlugin);

        // the app started location at its start, before this test granted the permission: start it again
        LocationEngine.getInstance(app).stop();
        LocationService.getInstance().init(new LocationConfig.Builder().setApplication(app).setEnabled(true).build());
        final AtomicReference<DLocation> fused = new AtomicReference<>();
        LocationEngine.getInstance(app).addLocationListener(new DLocationListener() {
            @Override
            public void onLocationChanged(DLocation location) {
                if (location.getSource().equals("flp_vdr")) {
                    fused.set(location);
                }
            }

            @Override
            public void onLocationError(DLocationError error) {
            }
        });

        long deadline = System.currentTimeMillis() + 10000;
        long ts = 1_000_000_000L;
        while (fused.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            for (int i = 0; i < 2; i++, ts += 20_000_000L) {
                shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
                        .setTimestamp(ts).setValues(new float[]{0.1f, 0.2f, 9.8f}).build());
            }
            Thread.sleep(50);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.915);
            fix.setLongitude(116.404);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        DLocation location = fused.get();
        assertNotNull("no fused location", location);
        double[] gcj = CoordTransform.wgs84ToGcj02(116.404, 39.915);
        assertEquals(gcj[0], location.getLongitude(), 1e-9);
        assertEquals(gcj[1], location.getLatitude(), 1e-9);
        assertEquals(2, location.getDLocationExtra(DLocationExtraVDRInfo.class).getFusionStatus());
    }
}
