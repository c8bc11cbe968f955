package com.didichuxing.bigdata.dp.locsdk.impl.v3.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationService;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;
import com.peltelin.driver.ServerReplies;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ReverseGeoCacheTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<Activity> page;

    @After
    public void tearDown() throws Exception {
        LocationEngine.getInstance(RuntimeEnvironment.getApplication()).stop();
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("rideapp.host.override");
        server.shutdown();
    }

    @Test
    public void fixInForegroundAsksTheCityOnceAndKeepsItOnTheDevice() throws Exception {
        ServerReplies replies = new ServerReplies(server, "/poiservice/reversegeo");
        replies.add("{\"errno\":0,\"city_id\":1,\"city_name\":\"Beijing\","
                + "\"rego_result\":[{\"base_info\":{\"poi_id\":\"p1\",\"lat\":39.9164,\"lng\":116.4102}}]}");
        server.start();
        System.setProperty("rideapp.host.override", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accel);
        page = Robolectric.buildActivity(Activity.class).setup();

        // the app started location at its start, before this test granted the permission: start it again
        LocationEngine.getInstance(app).stop();
        LocationService.getInstance().init(new LocationConfig.Builder().setApplication(app).setEnabled(true).build());
        LocationEngine engine = LocationEngine.getInstance(app);
        GeoAddressManager geo = engine.getGeoAddressManager();
        long deadline = System.currentTimeMillis() + 10000;
        long ts = 1_000_000_000L;
        while (geo.getLastKnownAddress() == null && System.currentTimeMillis() < deadline) {
            for (int i = 0; i < 2; i++, ts += 20_000_000L) {
                shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
                        .setTimestamp(ts).setValues(new float[]{0.1f, 0.2f, 9.8f}).build());
            }
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.915);
            fix.setLongitude(116.404);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        RecordedRequest request = replies.take();
        assertNotNull("no reverse-geocode request", request);
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("user_loc_lat=39.91"));
        ReverseGeoResult cached = new GeoAddressManager(app, new int[]{500, 60, 1, 1, 1, 50000}).getLastKnownAddress();
        assertNotNull("city not kept on the device", cached);
        assertEquals("Beijing", cached.city_name);
        assertEquals(1, cached.city_id);
    }
}
