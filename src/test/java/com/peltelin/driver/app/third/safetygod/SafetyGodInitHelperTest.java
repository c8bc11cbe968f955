package com.peltelin.driver.app.third.safetygod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.didi.safety.god.manager.GodManager;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application configures the safety-god checks: the HH style, its tips, and pages opened in the web view. */
@RunWith(RobolectricTestRunner.class)
public class SafetyGodInitHelperTest {
    @Test
    public void theAppStartConfiguresSafetyGodForTheHhApp() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(GodManager.isInitialized());
        assertEquals(4, GodManager.getStyle());
        assertEquals("https://security.example", GodManager.getUrl());
        assertEquals(app.getString(R.string.hh_camera_permission_tips_window_content), GodManager.getPermissionTips());

        GodManager.getCallback().openUrl("https://security.example/appeal?id=3");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://security.example/appeal?id=3", opened.getDataString());
    }
}
