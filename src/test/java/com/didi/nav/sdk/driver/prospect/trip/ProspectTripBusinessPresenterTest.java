package com.didi.nav.sdk.driver.prospect.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.didi.common.map.model.LatLng;
import com.didi.nav.sdk.MapRouterViewV9;
import com.didi.nav.sdk.driver.DriverScene;
import com.didi.nav.sdk.driver.order.OrderPageFactory;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;
import com.didichuxing.map.maprouter.sdk.base.TripOrderInfo;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The prospect trip page on arrival: in its send-off stage the trip is finished and the end spoken; picking up, not. */
@RunWith(RobolectricTestRunner.class)
public class ProspectTripBusinessPresenterTest {

    private MapRouterViewV9 page;
    private BaseOrderBusinessPresenter<?> presenter;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        setTtsEngine(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MapRouterViewV9(activity);
        page.onCreate(null);
        presenter = OrderPageFactory.create(DriverScene.PROSPECT_TRIP_SCENE, page, "order-7", 0);
    }

    @After
    public void tearDown() throws Exception {
        presenter.onStop();
        page.onDestroy();
        setTtsEngine(null);
    }

    private TripOrderInfo trip(int tripStatus) {
        RouterPoi end = new RouterPoi();
        end.point = new LatLng(31.2304, 121.4737);
        end.name = "People's Square";
        TripOrderInfo trip = new TripOrderInfo(null, end, null, null);
        trip.updateTripState(0, tripStatus);
        ((ProspectTripBusinessPresenter) presenter).onStart(trip);
        return trip;
    }

    @Test
    public void sendOffStageArrivalFinishesTheTripAndSpeaksTheEnd() {
        TripOrderInfo trip = trip(2);
        presenter.onDestinationReached();
        assertTrue(trip.isArrived());
        assertEquals("本次导航结束", lastSpoken());
    }

    @Test
    public void theTripKeepsTheOrderItWasOpenedFor() {
        trip(2);
        assertEquals("order-7", ((ProspectTripBusinessPresenter) presenter).getTripTitle());
    }

    @Test
    public void pickupStageArrivalDoesNotFinishTheTrip() {
        TripOrderInfo trip = trip(0);
        presenter.onDestinationReached();
        assertFalse(trip.isArrived());
    }

    private static String lastSpoken() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return tts.getLastSpokenText();
    }

    private static void setTtsEngine(Object engine) throws Exception {
        Field field = TtsPlayer.class.getDeclaredField("mSpeechEngine");
        field.setAccessible(true);
        field.set(TtsPlayer.INSTANCE, engine);
    }
}
