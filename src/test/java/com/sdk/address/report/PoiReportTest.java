package com.sdk.address.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltelin.driver.ServerReplies;
import com.sdk.address.R;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.UserInfoCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PoiReportTest {
    private final MockWebServer server = new MockWebServer();
    private ServerReplies replies;
    private Activity host;
    private PoiSelectParam<Object, Object> param;

    @Before
    public void setUp() throws Exception {
        replies = new ServerReplies(server, "/poi/report/add");
        replies.add("{\"errno\":0}");
        server.start();
        System.setProperty("rideapp.host.override", server.url("/").toString());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        param = new PoiSelectParam<>();
        param.productid = 260;
        param.accKey = "acc-1";
        param.addressType = 3;
        param.getUserInfoCallback = new UserInfoCallback() {
            @Override
            public String getToken() {
                return "tok-1";
            }

            @Override
            public String getUserId() {
                return "u-42";
            }

            @Override
            public String getPhone() {
                return "13800000000";
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("rideapp.host.override");
        server.shutdown();
    }

    private ReportPoiButtonView show(int type, ArrayList<RpcPoi> pois) {
        ReportPoiButtonView button = new ReportPoiButtonView(host);
        button.showReportButton(new ReportPoiButtonView.ShowParamBuilder().setHostActivity(host)
                .setPoiSelectParam(param).setAddresses(pois).setSearchId("s-1").setType(type));
        return button;
    }

    @Test
    public void addPlaceSendsTheUserAndAddressType() throws Exception {
        show(0, null).findViewById(R.id.wrong_report_flow_add).performClick();

        RecordedRequest request = replies.take();
        assertNotNull("no report sent", request);
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("page_type=TYPE_ADD_NEW") && body.contains("address_type=home")
                && body.contains("token=tok-1") && body.contains("location_type=6") && body.contains("userid=u-42"));
    }

    @Test
    public void sugReportOpensTheListAndReportsTheChosenPlace() throws Exception {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = "p-7";
        info.displayname = "North Gate";
        ArrayList<RpcPoi> pois = new ArrayList<>();
        pois.add(new RpcPoi(info));
        ReportPoiButtonView button = show(1, pois);
        assertEquals(View.GONE, button.findViewById(R.id.wrong_report_flow_add).getVisibility());

        button.findViewById(R.id.wrong_report_flow_reportV2).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("from_sug", opened.getStringExtra("from_page"));
        ReportPoiActivity page = Robolectric.buildActivity(ReportPoiActivity.class, opened).setup().get();
        ListView poiList = (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        poiList.performItemClick(poiList.getAdapter().getView(0, null, poiList), 0, 0);

        String body = replies.take().getBody().readUtf8();
        assertTrue(body, body.contains("page_type=TYPE_ERROR") && body.contains("poi_id=p-7"));
        assertTrue(page.isFinishing());
    }
}
