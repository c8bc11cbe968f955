package com.peltelin.driver.app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.ServerReplies;
import com.peltelin.driver.home.MainActivity;

import java.security.Permission;
import java.time.Duration;
import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import static org.robolectric.Shadows.shadowOf;

/** Android 14: once the home was entered long enough ago, closing the last page ends the process. */
@RunWith(RobolectricTestRunner.class)
public class Android14ExitAppUtilTest {
    private static final String TOGGLE = "kfdriver_auto_kill_process";
    private final MockWebServer server = new MockWebServer();

    /** Turns System.exit into an exception carrying its status, so the test's JVM lives on. */
    private static final class ExitTrap extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        new ServerReplies(server);
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        // pages other tests of this JVM left open are not this app's pages
        for (Activity activity : ActivityTracker.getInstance().getActivities()) {
            ActivityTracker.getInstance().onActivityDestroyed(activity);
        }
        Apollo.setToggle(TOGGLE, true, Collections.singletonMap("min_time", 2000));
    }

    @After
    public void tearDown() throws Exception {
        System.setSecurityManager(null);
        Apollo.setToggle(TOGGLE, false, null);
        ShadowProcess.clearKilledProcesses();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @SuppressWarnings("removal")
    @Test
    public void closingTheLastPageAfterTheMinTimeEndsTheProcess() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

        // a page closed before the min time, and one closed while the home is still open: the process lives
        Robolectric.buildActivity(FragmentActivity.class).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Robolectric.buildActivity(FragmentActivity.class).setup().destroy();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        System.setSecurityManager(new ExitTrap());
        String exit = null;
        try {
            home.pause().stop().destroy();
        } catch (Throwable t) {
            for (Throwable c = t; c != null; c = c.getCause()) {
                if (c instanceof SecurityException) {
                    exit = c.getMessage();
                }
            }
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("exit 0", exit);
    }
}
