package com.didichuxing.bigdata.dp.locsdk.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationService;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocRecoveryTest {

    @After
    public void tearDown() {
        LocationEngine.getInstance(null).stop();
    }

    private static void crash(ThreadDispatcher.ThreadHolder holder) {
        holder.post(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("work thread crash");
            }
        });
    }

    private static void waitFor(LocationEngine engine, int restarts) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while ((engine.getRestartCount() < restarts || !engine.isRunning()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    @Test
    public void workThreadCrashRestartsTheEngineThenDegradesPastTheRetryLimit() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("lm_restart_delay_time", 0);
        params.put(ThreadDispatcher.DidiThread.WORK_THREAD.mKey, "1,1,60000"); // allow, 1 retry per minute
        Apollo.setToggle("locsdk_thread_recovery", true, params);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationService.getInstance().init(new LocationConfig.Builder().setApplication(app).setEnabled(true).build());
        LocationEngine engine = LocationEngine.getInstance(app);
        ThreadDispatcher.ThreadHolder work = ThreadDispatcher.getInstance().getThread(ThreadDispatcher.DidiThread.WORK_THREAD);
        int starts = work.getStarts();

        crash(work);
        waitFor(engine, 1);
        assertEquals(1, engine.getRestartCount());
        assertTrue(engine.isRunning());
        assertFalse(engine.isDegraded());
        assertEquals(starts + 1, work.getStarts());
        assertTrue(work.isAlive());

        crash(work);
        waitFor(engine, 2);
        assertFalse(engine.isDegraded());

        crash(work);
        waitFor(engine, 3);
        assertTrue(engine.isRunning());
        assertTrue(engine.isDegraded());
    }
}
