package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.ServerReplies;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerCardTopPresenter;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerCardTopViewLayout;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.ui.servingpopup.PopupWebViewFragment;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The serving page's passenger card: the serial order's passenger and the recommended passenger, from replies. */
@RunWith(RobolectricTestRunner.class)
public class PassengerCardTest {
    private final MockWebServer server = new MockWebServer();
    private ServerReplies replies;
    private ActivityController<FragmentActivity> controller;
    private PassengerCardTopViewLayout card;
    private PassengerCardTopPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server.start();
        replies = new ServerReplies(server, "dGetTripInfo", "dGetRecommendPsg");
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        card = new PassengerCardTopViewLayout(activity);
        activity.setContentView(card);
        presenter = new PassengerCardTopPresenter(activity);
        presenter.setView(card);
        presenter.onCreatePage();
    }

    @After
    public void tearDown() throws Exception {
        presenter.onDestroyPage();
        controller.destroy();
        ServingManager.getInstance().getOrderManager().removeOrder("o-p1");
        ServingManager.getInstance().getOrderManager().removeOrder("o-p2");
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static NOrderInfo order(String oid) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.travelId = "t-p";
        order.mStatus = 4;
        return order;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void serialOrdersPassengerIsShownFromTheTripReplyAndAFailureSaysSo() throws Exception {
        OrderCache.getInstance().setOrderInfo(order("o-p2"));
        OrderCache.getInstance().setOrderInfo(order("o-p1"));
        replies.add("{\"errno\":0,\"travel_list\":{\"order_list\":["
                + "{\"order_id\":\"o-p1\",\"passenger_name\":\"Mr. Wang\"},"
                + "{\"order_id\":\"o-p2\",\"passenger_name\":\"Ms. Li\",\"from_name\":\"Mall\",\"to_name\":\"Station\","
                + "\"im_control_info\":{\"im_enable\":0,\"disable_tips\":\"Messages closed\"}}]}}");
        presenter.onResumePage();
        RecordedRequest request = replies.take();
        assertTrue(request.getBody().readUtf8().contains("oid=o-p2"));
        await(() -> "Messages closed".contentEquals(card.getSubPsgView().getImView().getText()));
        assertEquals(View.VISIBLE, card.getSubPsgView().getVisibility());
        assertEquals("Ms. Li", card.getSubPsgView().getNameView().getText().toString());
        assertEquals("Mall · Station", card.getSubPsgView().getAddressView().getText().toString());
        assertEquals("Messages closed", card.getSubPsgView().getImView().getText().toString());
        assertFalse(card.getSubPsgView().getImView().isEnabled());
        assertEquals(View.GONE, card.getSubPsgView().getFailView().getVisibility());

        // the travel no longer holds the serial order: the card says it could not load it
        replies.add("{\"errno\":0,\"travel_list\":{\"order_list\":[{\"order_id\":\"o-p1\"}]}}");
        presenter.onResumePage();
        replies.take();
        await(() -> card.getSubPsgView().getFailView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card.getSubPsgView().getFailView().getVisibility());
        assertEquals("", card.getSubPsgView().getNameView().getText().toString());
    }

    @Test
    public void recommendedPassengerIsShownFromTheReplyAndHiddenForOtherTypes() throws Exception {
        replies.add("{\"errno\":0,\"data\":{\"type\":1,\"title\":\"A passenger on your way\",\"pages\":\"recommend\","
                + "\"url\":\"https://h5.example/recommend\",\"voice_text\":\"A passenger is on your way\"}}");
        presenter.getRecommendPsgPresenter().requestRecommendInfo("o-p1");
        assertTrue(replies.take().getBody().readUtf8().contains("oid=o-p1"));
        await(() -> card.getRecommendPsgView().getVisibility() == View.VISIBLE);
        assertEquals("A passenger on your way", card.getRecommendPsgView().getTitleView().getText().toString());

        // a reply of another type hides the bar
        replies.add("{\"errno\":0,\"data\":{\"type\":2,\"title\":\"other\"}}");
        presenter.getRecommendPsgPresenter().requestRecommendInfo("o-p1");
        replies.take();
        await(() -> card.getRecommendPsgView().getVisibility() == View.GONE);
        assertEquals(View.GONE, card.getRecommendPsgView().getVisibility());
    }

    @Test
    public void aRecommendPopupTheSystemRecreatesIsDropped() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).create();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new PopupWebViewFragment(new RecommendPsgResponse.Data(), () -> { }), "popup").commitNow();
        Bundle state = new Bundle();
        page.saveInstanceState(state);

        FragmentActivity recreated = Robolectric.buildActivity(FragmentActivity.class).create(state).get();
        recreated.getSupportFragmentManager().executePendingTransactions();

        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("popup"));
    }
}
