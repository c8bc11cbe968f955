package com.didi.vdr.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationService;
import com.didi.vdr.TraceInfoProtoBuf.TraceInfo;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TraceRecordTest {
    private MockWebServer server;
    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("rideapp.host.override", server.url("/").toString());
        Apollo.setToggle("vdr_sensor_trace", true, Collections.singletonMap("max_time", 3600000));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the app started location at its start, before this test granted the permission: start it again
        LocationEngine.getInstance(app).stop();
        LocationService.getInstance().init(new LocationConfig.Builder().setApplication(app).setEnabled(true).build());
        long deadline = System.currentTimeMillis() + 5000;
        while (!TraceManager.getInstance().isTracing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue("trace not started", TraceManager.getInstance().isTracing());
        // the earliest record is a day old: the next insert is due for upload
        TraceManager.getInstance().setEarliestInsertTime(System.currentTimeMillis() - 86400000L - 1000L);
        TraceManager.getInstance().setLastUploadFailTs(0L);
    }

    @After
    public void tearDown() throws Exception {
        LocationEngine.getInstance(null).stop();
        System.clearProperty("rideapp.host.override");
        server.shutdown();
    }

    private volatile int uploads;

    /** The trace server answers uploads with the code; the app's other requests (city id) get an empty success. */
    private void uploadAnswers(int code) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/vdr/trace/upload")) {
                    uploads++;
                    return new MockResponse().setResponseCode(code);
                }
                return new MockResponse().setBody("{\"errno\":0}");
            }
        });
    }

    private RecordedRequest takeUpload() throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/vdr/trace/upload")) {
                return r;
            }
        }
        return null;
    }

    private void simulateFix() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.404);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gpsFixIsWrittenToSqliteAndUploadedAsTraceInfo() throws Exception {
        uploadAnswers(200);
        simulateFix();

        RecordedRequest request = takeUpload();
        assertNotNull("no upload", request);
        assertEquals("/vdr/trace/upload", request.getPath());
        TraceInfo info = new Wire().parseFrom(request.getBody().readByteArray(), TraceInfo.class);
        assertEquals(1, info.mGpsTraceList.size());
        assertEquals(39.915, info.mGpsTraceList.get(0).mLat, 1e-9);
        assertEquals(116.404, info.mGpsTraceList.get(0).mLon, 1e-9);
    }

    @Test
    public void takingRecordsKeepsTheUntakenOnesOfTheSameTime() {
        TraceManager.getInstance().setEarliestInsertTime(System.currentTimeMillis()); // no upload due meanwhile
        TraceDispatcher dispatcher = TraceDispatcher.getInstance(app);
        long ts = System.currentTimeMillis() + 86400000L; // newer than any other record
        ArrayList<TraceDispatcher.TraceRecord> batch = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TraceDispatcher.TraceRecord record = dispatcher.new TraceRecord();
            record.ts = ts;
            record.type = TraceDispatcher.TYPE_GPS;
            record.data = new byte[] {(byte) i};
            batch.add(record);
        }
        dispatcher.insertBatch(batch);

        assertEquals(2, dispatcher.takeRecords(2).size());

        ArrayList<TraceDispatcher.TraceRecord> rest = dispatcher.takeRecords(1);
        assertEquals(1, rest.size());
        assertEquals(ts, rest.get(0).ts);
    }

    @Test
    public void aDayPastItsCapStartsNoTraceThoughTheSessionIsNew() {
        TraceManager trace = TraceManager.getInstance();
        trace.stopTrace();
        TraceTimer timer = TraceTimer.getInstance(app);
        timer.startSession();
        long now = SystemClock.elapsedRealtime();
        timer.accumulateTime(now);
        timer.accumulateTime(now + 10000L); // ten seconds traced today
        trace.setMaxTraceTime(5000L);
        try {
            assertFalse(trace.startTrace());
        } finally {
            trace.setMaxTraceTime(3600000L);
        }
    }

    @Test
    public void failedUploadPutsTheRecordsBackAndWaits() throws Exception {
        uploadAnswers(500);
        simulateFix();

        assertNotNull("no upload", takeUpload());
        long deadline = System.currentTimeMillis() + 5000;
        while ((TraceManager.getInstance().getLastUploadFailTs() == 0 || TraceDispatcher.getInstance(app).getRecordCount() == 0)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(TraceManager.getInstance().getLastUploadFailTs() > 0);
        assertTrue(TraceDispatcher.getInstance(app).getRecordCount() >= 1);
        // within the retry wait a new record does not upload again
        simulateFix();
        Thread.sleep(500);
        assertEquals(1, uploads);
    }
}
