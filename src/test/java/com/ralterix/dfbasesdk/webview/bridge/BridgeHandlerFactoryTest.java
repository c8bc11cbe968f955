package com.ralterix.dfbasesdk.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralterix.dfbasesdk.event.SignFaceAgreementEvent;
import com.ralterix.dfbasesdk.webview.BridgeMessage;
import com.ralterix.dfbasesdk.webview.CloseWebViewEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** JS-bridge messages of the SDK web pages reach their scene's handler. */
@RunWith(RobolectricTestRunner.class)
public class BridgeHandlerFactoryTest {
    private final Events events = new Events();

    @Before
    public void setUp() {
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void aFaceAgreementAnswerIsPostedAndClosesThePage() throws Exception {
        BridgeHandler handler = BridgeHandlerFactory.createHandler("scene_sign_face_agreement", null, 0,
                "https://h5.example/agreement?va=1");

        assertTrue(handler.handle("signFaceAgreement", new JSONObject().put("agree", 1)));
        handler.release();

        assertEquals("signFaceAgreement agree=1 | face 1 | close", String.join(" | ", events.seen));
    }

    @Test
    public void leavingTheAgreementWithoutVaPostsARefusalAndOtherActionsAreNotHandled() throws Exception {
        BridgeHandler handler = BridgeHandlerFactory.createHandler("scene_sign_face_agreement", null, 0,
                "https://h5.example/agreement");

        assertFalse(handler.handle("closePage", new JSONObject()));
        handler.release();

        assertEquals("face 0", String.join(" | ", events.seen));
    }

    @Test
    public void anAppealMessageIsForwardedWithItsPr() throws Exception {
        List<BridgeMessage> forwarded = new ArrayList<>();
        BridgeHandler handler = BridgeHandlerFactory.createHandler("scene_appeal", "submitAppeal", 3, "https://h5.example");
        ((BridgeHandlerBase) handler).dispatch(forwarded::add);

        assertFalse(handler.handle("other", new JSONObject()));
        assertTrue(handler.handle("submitAppeal", new JSONObject().put("reason", "late")));

        assertEquals(1, forwarded.size());
        assertEquals(3, forwarded.get(0).getArgs().getInt("pr"));
        assertEquals("late", forwarded.get(0).getArgs().getString("reason"));
        assertFalse(BridgeHandlerFactory.createHandler("other", null, 0, "").handle("submitAppeal", null));
    }

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(BridgeMessage message) {
            seen.add(message.getAction() + " agree=" + message.getArgs().optInt("agree"));
        }

        @Subscribe
        public void on(SignFaceAgreementEvent event) {
            seen.add("face " + event.agree);
        }

        @Subscribe
        public void on(CloseWebViewEvent event) {
            seen.add("close");
        }
    }
}
