package com.didi.nav.sdk.common.pb.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.pb.yawreason.ActionReportType;
import com.didi.nav.sdk.common.pb.yawreason.DriverActionReportReq;
import com.didi.nav.sdk.common.pb.yawreason.DriverActionReportRes;
import com.didi.nav.sdk.common.pb.yawreason.enumOSType;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.ServerReplies;
import com.squareup.wire.Wire;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The driver's answer to "why did you leave the route" goes to the navigation server as a protobuf report. */
@RunWith(RobolectricTestRunner.class)
public class YawFeedbackReporterTest {
    private final MockWebServer server = new MockWebServer();
    private ServerReplies replies;

    @Before
    public void setUp() throws Exception {
        replies = new ServerReplies(server, "/driver/report/action/");
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        NavConfig.getInstance().setDriverId("650001");
    }

    @After
    public void tearDown() throws Exception {
        NavConfig.getInstance().setDriverId("");
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void yawReasonIsUploadedAsADriverActionReport() throws Exception {
        replies.add(new MockResponse().setBody(new Buffer().write(new DriverActionReportRes(0, "ok").toByteArray())));
        new YawFeedbackReporter(RuntimeEnvironment.getApplication()).upload(RuntimeEnvironment.getApplication(),
                "order-42", YawFeedbackReporter.STATUS_END, "{\"LinkId\":11111,\"YawReasonType\":2,\"choice\":1}");

        RecordedRequest request = replies.take();
        assertEquals("POST", request.getMethod());
        assertEquals("application/octet-stream", request.getHeader("Content-Type"));
        DriverActionReportReq report = new Wire().parseFrom(request.getBody().readByteArray(), DriverActionReportReq.class);
        assertEquals(ActionReportType.YAWREASON, report.actionType);
        assertEquals("order-42", report.orderId);
        assertEquals(Long.valueOf(650001), report.driverID);
        assertEquals(Integer.valueOf(YawFeedbackReporter.STATUS_END), report.reportStatus);
        assertEquals("{\"LinkId\":11111,\"YawReasonType\":2,\"choice\":1}", report.reportData);
        assertEquals(enumOSType.Android, report.visitorInfo.OS);
        assertNull(report.driverPoint);
    }
}
