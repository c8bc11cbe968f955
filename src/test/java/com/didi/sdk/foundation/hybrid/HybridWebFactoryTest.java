package com.didi.sdk.foundation.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.sdk.foundation.hybrid.view.HybridFragment;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.app.third.hybrid.HybridInitHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start sets up the web container; a web page fragment opens its page in it and frees it when closed. */
@RunWith(RobolectricTestRunner.class)
public class HybridWebFactoryTest {
    @After
    public void tearDown() {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
    }

    @Test
    public void aWebFragmentOpensItsPageInTheFusionWebView() {
        assertTrue(FusionEngine.getApplication() != null);
        assertTrue(HybridWebFactory.getServiceConfig().getOnlineService() instanceof HybridInitHelper.BizOnlineService);
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, "http://127.0.0.1:18080/");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridFragment page = (HybridFragment) HybridWebFactory.getWebFragment("https://h5.example/income?week=2");

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) page).commitNow();

        FusionWebView web = page.getWebView();
        assertEquals("http://127.0.0.1:18080/income?week=2", shadowOf(web).getLastLoadedUrl());
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertNull(page.getWebView());
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
