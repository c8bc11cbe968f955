package com.didi.nav.sdk.common.pb.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.pb.yawreason.ActionReportType;
import com.didi.nav.sdk.common.pb.yawreason.DriverActionReportReq;
import com.didi.nav.sdk.common.pb.yawreason.enumOSType;
import com.squareup.wire.Wire;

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

/** The driver's off-route reason answer is posted as a DriverActionReportReq to the navigation server. */
@RunWith(RobolectricTestRunner.class)
public class YawFeedbackReporterTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("rideapp.host.override", server.url("/").toString());
        NavConfig.getInstance().setDriverId("5566");
    }

    @After
    public void tearDown() throws Exception {
        NavConfig.getInstance().setDriverId("");
        System.clearProperty("rideapp.host.override");
        server.shutdown();
    }

    @Test
    public void reasonIsUploadedAsAYawReasonActionReport() throws Exception {
        server.enqueue(new MockResponse().setBody(""));
        Context context = RuntimeEnvironment.getApplication();

        new YawFeedbackReporter(context).upload(context, "order-9", YawFeedbackReporter.STATUS_END,
                "{\"LinkId\":11111,\"YawReasonType\":2,\"answer\":1}");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("/navi/v1/driver/report/action/", request.getPath());
        DriverActionReportReq req = new Wire().parseFrom(request.getBody().readByteArray(), DriverActionReportReq.class);
        assertEquals(ActionReportType.YAWREASON, req.actionType);
        assertEquals("order-9", req.orderId);
        assertEquals(Long.valueOf(5566), req.driverID);
        assertEquals(Integer.valueOf(YawFeedbackReporter.STATUS_END), req.reportStatus);
        assertEquals("{\"LinkId\":11111,\"YawReasonType\":2,\"answer\":1}", req.reportData);
        assertEquals(enumOSType.Android, req.visitorInfo.OS);
    }
}
