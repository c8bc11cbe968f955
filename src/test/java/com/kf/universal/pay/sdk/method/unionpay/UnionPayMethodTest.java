package com.kf.universal.pay.sdk.method.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** UnionPay: the prepay tn goes to the transparent page, which starts UnionPay and hands its answer back. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayMethodTest {
    private final List<String> results = new ArrayList<>();
    private Activity host;
    private UnionPayMethod<PrepayInfo> method;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        method = new UnionPayMethod<>(host);
        method.setCallBack(new PayMethod.PayCallback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(int code, String msg) {
                results.add("failure " + code);
            }
        });
    }

    @Test
    public void aPaymentThroughTheUnionPayAppSucceedsOrIsCancelled() {
        PackageInfo unionPay = new PackageInfo();
        unionPay.packageName = UPPayAssistEx.UNIONPAY_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(unionPay);

        assertEquals("success", pay("success"));
        assertEquals("failure 1", pay("cancel"));
        assertEquals("failure 5", pay("fail"));
    }

    @Test
    public void withoutTheUnionPayAppNothingIsPaid() {
        Activity page = openTransparentPage("tn-1");

        assertEquals(1, results.size());
        assertEquals("failure 5", results.get(0));
        assertTrue(page.isFinishing());
    }

    private String pay(String answer) {
        results.clear();
        Activity page = openTransparentPage("tn-2");
        Intent payRequest = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("tn-2", payRequest.getStringExtra("tn"));
        shadowOf(page).receiveResult(payRequest, Activity.RESULT_OK, new Intent().putExtra("pay_result", answer));
        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
        return results.get(0);
    }

    private Activity openTransparentPage(String tn) {
        PrepayInfo prepay = new PrepayInfo();
        prepay.unionPayParams = new PrepayInfo.UnionPayParams();
        prepay.unionPayParams.orderInfo = tn;
        method.dopay(prepay);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UnionPayTransparentActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<UnionPayTransparentActivity> page =
                Robolectric.buildActivity(UnionPayTransparentActivity.class, started).setup();
        return page.get();
    }
}
