package com.didi.payment.sign.sdk.sign.monthpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.payment.sign.sdk.code.SdkConstants;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.garmetro.finance.hebe.HebeManager;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Monthly pay: the Hebe password-free page, then the pay server is polled and the sign result reaches the caller once. */
@RunWith(RobolectricTestRunner.class)
public class MonthPayImplTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LoginManager.getInstance().onLogin("1001", "13800000000", "tok-1", "ticket");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        LoginManager.getInstance().onLogout();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void aContractMadeOnTheHebePageIsPolledUntilSigned() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"status\":0,\"polling_times\":3,\"polling_frequency\":10}}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"status\":1,\"channel_id\":408}}"));
        MonthPayImpl monthPay = new MonthPayImpl(activity);

        monthPay.sign(new SignParam(), (code, msg, data) -> results.add(code + "|" + data));
        HebeManager.getInstance().closePage(new JSONObject().put("hebeCreateContractStatus", "1"));
        monthPay.onActivityResume();

        waitFor(1);
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith(SdkConstants.ResultCode.success + "|"));
        assertEquals(408, JsonParser.parseString(results.get(0).split("\\|")[1]).getAsJsonObject().get("channel_id").getAsInt());
        String firstPoll = server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(firstPoll, firstPoll.contains("\"channel_id\":408") && firstPoll.contains("\"polling_times\":1"));
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8().contains("\"polling_times\":2"));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aCancelledPageStillPollsOnResumeAndTimesOut() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"status\":0,\"polling_times\":1}}"));
        MonthPayImpl monthPay = new MonthPayImpl(activity);

        monthPay.sign(new SignParam(), (code, msg, data) -> results.add(code + "|" + data));
        HebeManager.getInstance().closePage(null);
        monthPay.onActivityResume();
        waitFor(1);
        monthPay.onActivityResume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(SdkConstants.ResultCode.timeoutError + "|null", results.get(0));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aServerErrorEndsTheSignWithAPollingError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":500,\"errmsg\":\"busy\"}"));
        MonthPayImpl monthPay = new MonthPayImpl(activity);

        monthPay.sign(new SignParam(), (code, msg, data) -> results.add(code + "|" + msg));
        monthPay.onActivityResume();

        waitFor(1);
        assertEquals(SdkConstants.ResultCode.pollingError + "|busy", results.get(0));
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
