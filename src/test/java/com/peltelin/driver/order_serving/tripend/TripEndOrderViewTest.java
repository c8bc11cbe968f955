package com.peltelin.driver.order_serving.tripend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.R;
import com.peltelin.driver.ServerReplies;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateComponent;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo;
import com.peltelin.driver.order_serving.tripend.view.TripEndOrderCardItemView;
import com.peltelin.driver.order_serving.tripend.view.TripEndOrderView;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trip-end page lists each order's income; banning a passenger marks the card once the server agrees. */
@RunWith(RobolectricTestRunner.class)
public class TripEndOrderViewTest {
    private final MockWebServer server = new MockWebServer();
    private final ServerReplies replies = new ServerReplies(server, "dBanPassenger", "FeedbackQuestion");

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static TripEndOrderInfo order(String oid, String income) {
        TripEndOrderInfo info = new TripEndOrderInfo();
        info.setOrderId(oid);
        info.setPassengerName("Ms. Li");
        info.setIncomeText(income);
        TripEndOrderInfo.BanInfo ban = new TripEndOrderInfo.BanInfo();
        ban.setBanText("Ban passenger");
        ban.setHasBanedText("Banned");
        info.setBanInfo(ban);
        return info;
    }

    @Test
    public void ordersShowTheirIncomeAndABanMarksTheCard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TripEndOrderView view = new TripEndOrderView(activity);
        view.initTripEndOrderView(Arrays.asList(order("o-t1", "Income 35.20"), order("o-t2", "Income 12.00")),
                "trip_end", null, "t-1");
        ViewGroup list = view.findViewById(R.id.trip_end_order_layout);
        assertEquals(2, list.getChildCount());
        TripEndOrderCardItemView first = (TripEndOrderCardItemView) list.getChildAt(0);
        assertEquals("Income 35.20", first.getIncomeView().getText().toString());
        assertEquals("Ban passenger", first.getBanView().getText().toString());

        replies.add(new MockResponse().setBody("{\"errno\":0,\"data\":{\"status\":1}}"));
        first.getBanView().performClick();
        RecordedRequest ban = replies.take();
        assertTrue(ban.getPath().contains("dBanPassenger"));
        assertTrue(ban.getBody().readUtf8().contains("oid=o-t1"));
        for (int i = 0; i < 250 && first.getOrderInfo().getBanInfo().getHasBaned() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Banned", first.getBanView().getText().toString());
        assertFalse(first.getBanView().isEnabled());

        view.initTripEndOrderView(Collections.emptyList(), "trip_end", null, "t-1");
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void bindingNewOrdersReplacesTheOldCards() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TripEndOrderView view = new TripEndOrderView(activity);
        view.initTripEndOrderView(Arrays.asList(order("o-t1", "Income 35.20"), order("o-t2", "Income 12.00")),
                "trip_end", null, "t-1");
        view.initTripEndOrderView(Collections.singletonList(order("o-t4", "Income 8.00")), "trip_end", null, "t-2");
        ViewGroup list = view.findViewById(R.id.trip_end_order_layout);
        assertEquals(1, list.getChildCount());
        assertEquals("Income 8.00", ((TripEndOrderCardItemView) list.getChildAt(0)).getIncomeView().getText().toString());
    }

    private static String firstText(ViewGroup view) {
        return ((android.widget.TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void evaluationShowsTheNextQuestionOnceOneIsAnswered() throws Exception {
        EvaluateComponent component = new EvaluateComponent(RuntimeEnvironment.getApplication(), "o-t3");
        replies.add(new MockResponse().setBody("{\"errno\":0,\"data\":["
                + "{\"question_id\":\"q1\",\"title\":\"Was the pickup point right?\",\"items\":[{\"answer_id\":\"a1\",\"text\":\"Yes\"},{\"answer_id\":\"a2\",\"text\":\"No\"}]},"
                + "{\"question_id\":\"q2\",\"title\":\"Was the passenger on time?\",\"items\":[{\"answer_id\":\"b1\",\"text\":\"Yes\"}]}]}"));
        component.refreshEvaluateData();
        assertTrue(replies.take().getPath().contains("dGetFeedbackQuestion"));
        for (int i = 0; i < 250 && component.getView().getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Was the pickup point right?", firstText(component.getView()));

        replies.add(new MockResponse().setBody("{\"errno\":0}"));
        component.getView().getChildAt(2).performClick();
        RecordedRequest answer = replies.take();
        String body = answer.getBody().readUtf8();
        assertTrue(body, answer.getPath().contains("dSubmitFeedbackQuestion") && body.contains("question_id=q1") && body.contains("answer_id=a2"));
        for (int i = 0; i < 250 && firstText(component.getView()).startsWith("Was the pickup"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Was the passenger on time?", firstText(component.getView()));
        assertEquals(1, component.getQuestionnaires().get(0).getQuestionAnswerStatus());
        assertEquals(1, component.getQuestionnaires().get(0).getItems().get(1).getAnswerIsChosen());
    }
}
