package com.kf.universal.base.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.FusionWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The pay pages' JS calls reach PayHybridModule (exported at the app's start) and end the page with their result. */
@RunWith(RobolectricTestRunner.class)
public class PayHybridModuleTest {

    @Test
    public void aSelectedCouponIsHandedBackToTheCaller() {
        FusionWebActivity page = open();

        call(page, "selectedCoupon", "{\"coupon_id\":\"c-8\",\"select_best_combination\":1}");

        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("c-8", shadow.getResultIntent().getStringExtra("para_coupons_select"));
        assertEquals(1, shadow.getResultIntent().getIntExtra("para_select_best_combination", 0));
    }

    @Test
    public void eachJsMethodSetsItsOwnResult() {
        FusionWebActivity page = open();
        call(page, "cancelSelectedCoupon", null);
        assertEquals("", shadowOf(page).getResultIntent().getStringExtra("para_coupons_select"));

        page = open();
        call(page, "selectDeduction", "{\"amount\":3}");
        assertEquals("{\"amount\":3}", shadowOf(page).getResultIntent().getStringExtra("param_change_dachejin"));

        page = open();
        call(page, "refreshPayInfo", null);
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("param_refresh_payinfo", false));

        page = open();
        call(page, "unknown", null);
        page.getWebView().invoke("OtherModule", "selectedCoupon", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPageOfAnotherSiteInTheContainerCannotCallThePayModule() {
        FusionWebActivity page = open("https://news.example/coupons");

        call(page, "selectedCoupon", "{\"coupon_id\":\"c-8\"}");

        assertFalse(page.isFinishing());
    }

    private static void call(FusionWebActivity page, String method, String params) {
        page.getWebView().invoke("PayHybridModule", method, params, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FusionWebActivity open() {
        return open("https://pay.rideapp.example/coupons");
    }

    private static FusionWebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FusionWebActivity.class)
                .putExtra("url", url);
        return Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
    }
}
