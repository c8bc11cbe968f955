package com.sdk.address.commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.sdk.address.commute.presenter.CommonAddressPresenter;
import com.sdk.address.commute.presenter.ICommonAddressContract;
import com.sdk.address.commute.presenter.ITripRemindContract;
import com.sdk.address.commute.presenter.TripRemindPresenter;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.UserInfoCallback;
import com.sdk.poibase.model.common.RpcCommonPoi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Common address and commute reminder load from the POI server (played by MockWebServer). */
@RunWith(RobolectricTestRunner.class)
public class CommuteAddressPresentersTest {
    private MockWebServer server;
    private Application app;
    private final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.start();
        System.setProperty("rideapp.host.override", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("rideapp.host.override");
        server.shutdown();
    }

    private static AddressParam<Object, Object> param() {
        AddressParam<Object, Object> param = new AddressParam<>();
        param.productid = 260;
        param.getUserInfoCallback = new UserInfoCallback() {
            public String getToken() {
                return "tok-1";
            }

            public String getUserId() {
                return "u-42";
            }

            public String getPhone() {
                return "13800000000";
            }
        };
        return param;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private final ICommonAddressContract.IView addressView = new ICommonAddressContract.IView() {
        public boolean isViewFinished() {
            return false;
        }

        public void setHomeCompanySwitch(boolean switchOn) {
            shown.add("switch=" + switchOn);
        }

        public void updateHomePoi(RpcCommonPoi poi) {
            shown.add("home=" + (poi == null ? null : poi.displayName));
        }

        public void updateCompanyPoi(RpcCommonPoi poi) {
            shown.add("company=" + (poi == null ? null : poi.displayName));
        }

        public void clearCommonAddressViews() {
            shown.add("cleared");
        }

        public void onLoadFinished(boolean success) {
            shown.add("loaded=" + success);
        }

        public void showLoading(boolean cancelable) {
        }

        public void hideLoading() {
        }
    };

    @Test
    public void commonAddressesLoadFromThePoiServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"homeCompanySwitch\":1,\"commonAddresses\":["
                + "{\"type\":3,\"poi_id\":\"p1\",\"displayName\":\"Home Garden\",\"latitude\":39.9,\"longitude\":116.3}]}"));
        CommonAddressPresenter presenter = new CommonAddressPresenter(addressView, app, param());

        presenter.getCommonAddress();
        await(() -> shown.contains("loaded=true"));

        // the company missing from the answer is reset
        assertEquals("[switch=true, home=Home Garden, company=null, loaded=true]", shown.toString());
        RecordedRequest request = server.takeRequest();
        assertEquals("/poiservice/commonaddress/get", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("token=tok-1") && body.contains("user_id=u-42"));
    }

    @Test
    public void failedDeleteKeepsTheAddressesAndTellsTheDriver() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        CommonAddressPresenter presenter = new CommonAddressPresenter(addressView, app, param());

        presenter.deleteHomeCompany(3);
        await(() -> ShadowToast.getLatestToast() != null);

        assertFalse(shown.contains("cleared"));
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }

    private static class RemindView implements ITripRemindContract.IView {
        String workTime;
        String homeTime;
        Boolean tipsVisible;
        Boolean messageSwitch;

        public boolean isFinish() {
            return false;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String time) {
            workTime = time;
        }

        public String getHomeTime() {
            return homeTime;
        }

        public void setHomeTime(String time) {
            homeTime = time;
        }

        public boolean getTripMessageTipsVisible() {
            return tipsVisible;
        }

        public void setTripMessageTipsVisible(boolean visible) {
            tipsVisible = visible;
        }

        public boolean getLoading() {
            return false;
        }

        public void setLoading(boolean loading) {
        }

        public void setTripMessageSwitch(boolean switchOn) {
            messageSwitch = switchOn;
        }

        public void hideLoading() {
        }
    }

    @Test
    public void commuteReminderLoadsFromThePoiServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"commuteInfo\":"
                + "{\"toWorkTime\":\"08:30\",\"toHomeTime\":\"18:15\",\"isTripMessageTipsOpen\":1}}"));
        RemindView view = new RemindView();

        new TripRemindPresenter(view, app, param()).getCommuteInfo();
        await(() -> view.tipsVisible != null);

        assertEquals("08:30", view.workTime);
        assertEquals("18:15", view.homeTime);
        assertEquals(Boolean.TRUE, view.messageSwitch);
        assertEquals(Boolean.TRUE, view.tipsVisible);
        assertEquals("/poiservice/commute/get", server.takeRequest().getPath());
    }

    @Test
    public void commuteAnswerWithAnErrorHidesTheReminder() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":1001,\"commuteInfo\":{\"toWorkTime\":\"08:30\"}}"));
        RemindView view = new RemindView();

        new TripRemindPresenter(view, app, param()).getCommuteInfo();
        await(() -> view.tipsVisible != null);

        assertEquals(Boolean.FALSE, view.tipsVisible);
        assertEquals(null, view.workTime);
    }
}
