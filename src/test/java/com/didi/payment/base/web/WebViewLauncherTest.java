package com.didi.payment.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pay H5 pages open through the ActionHost slot that the app fills at start (PayInitHelper). */
@RunWith(RobolectricTestRunner.class)
public class WebViewLauncherTest {

    @Test
    public void aPayPageOpensFromTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        WebViewLauncher.open(activity, "https://pay.rideapp.example/cashier?oid=7", "Pay");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://pay.rideapp.example/cashier?oid=7", started.getDataString());
    }

    @Test
    public void hidingOrAnEmptyUrlOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewConfig config = new WebViewConfig();
        config.activity = activity;
        config.url = "https://pay.rideapp.example/cashier";

        WebViewLauncher.hide(config);
        WebViewLauncher.open(activity, "", "Pay");
        assertNull(shadowOf(activity).getNextStartedActivity());

        WebViewLauncher.show(config);
        assertEquals(config.url, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
