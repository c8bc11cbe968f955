package com.didi.unifylogin.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.view.ability.IVerifyCodeView;
import com.didichuxing.apollo.sdk.Apollo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Second-factor SMS: the code is sent through the passport server, then the code the driver types is verified. */
@RunWith(RobolectricTestRunner.class)
public class MultiFactorPresenterTest {
    private final MockWebServer server = new MockWebServer();
    private final Page page = new Page();
    private MultiFactorPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LoginManager.getInstance().onLogin("1001", "13800000000", "tok-1", "ticket");
        page.messenger.setToken("mfa-7").setPhone("138****0000").setRawPhone("13800000000");
        presenter = new MultiFactorPresenter(page, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        Apollo.setToggle("login_encrypt_phone", false, null);
        LoginManager.getInstance().onLogout();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void anSmsCodeIsSentThenVerified() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"code_type\":1,\"prompt\":\"sent to 138****0000\",\"voiceSupport\":true}"));
        presenter.requestSms(0);
        RecordedRequest send = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/passport/login/v5/mfaCodeMT", send.getPath());
        JsonObject sent = JsonParser.parseString(send.getBody().readUtf8()).getAsJsonObject();
        assertEquals("mfa-7", sent.get("mfa_token").getAsString());
        assertEquals("tok-1", sent.get("token").getAsString());
        assertEquals("13800000000", sent.get("cell_raw").getAsString());
        assertFalse(sent.has("cell_encrypted"));
        page.await("toast " + R.string.login_unify_send_sms_code_success);
        assertEquals("countdown", page.calls.get(0));
        assertEquals(1, presenter.getCodeType());
        assertEquals("sent to 138****0000", page.messenger.getPrompt());

        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        page.code = "4321";
        presenter.nextOperate();
        JsonObject verify = JsonParser.parseString(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8()).getAsJsonObject();
        assertEquals("4321", verify.get("code").getAsString());
        assertEquals(86, verify.get("country_code").getAsInt());
        assertEquals("138****0000", verify.get("cell").getAsString());
        page.await("status -1");
        assertEquals("toast " + R.string.login_unify_verify_success, page.calls.get(page.calls.size() - 2));
    }

    @Test
    public void aWrongCodeClearsTheInputAndOtherErrorsResetThePage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":41073,\"error\":\"wrong code\"}"));
        page.code = "0000";
        presenter.nextOperate();
        page.await("clear");
        assertEquals("error wrong code", page.calls.get(page.calls.size() - 2));

        page.calls.clear();
        server.enqueue(new MockResponse().setBody("{\"errno\":41002,\"error\":\"too many tries\"}"));
        presenter.nextOperate();
        page.await("error too many tries");
        assertEquals("status 0", page.calls.get(page.calls.size() - 2));
    }

    @Test
    public void theRawPhoneIsEncryptedWhenTheToggleIsOn() throws Exception {
        Apollo.setToggle("login_encrypt_phone", true, null);
        server.enqueue(new MockResponse().setBody("{\"errno\":1,\"error\":\"limit\"}"));

        presenter.requestSms(0);

        JsonObject sent = JsonParser.parseString(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8()).getAsJsonObject();
        assertFalse(sent.has("cell_raw"));
        assertEquals("MTM4MDAwMDAwMDA=", sent.get("cell_encrypted").getAsString());
        page.await("error limit");
    }

    private static final class Page implements IVerifyCodeView {
        final FragmentMessenger messenger = new FragmentMessenger();
        final List<String> calls = new ArrayList<>();
        String code = "";

        void await(String call) throws InterruptedException {
            for (int i = 0; i < 500 && !calls.contains(call); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(call, calls.get(calls.size() - 1));
        }

        @Override
        public FragmentMessenger getMessenger() {
            return messenger;
        }

        @Override
        public void showLoading(String text) {
            calls.add("loading");
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showToast(int textRes) {
            calls.add("toast " + textRes);
        }

        @Override
        public void showError(String error) {
            calls.add("error " + error);
        }

        @Override
        public void setStatus(int status) {
            calls.add("status " + status);
        }

        @Override
        public void startCountdown() {
            calls.add("countdown");
        }

        @Override
        public String getVerifyCode() {
            return code;
        }

        @Override
        public void clearInput() {
            calls.add("clear");
        }
    }
}
