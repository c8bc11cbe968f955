package com.didi.sdk.business.securityreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityReportService;
import com.didi.security.wireless.adapter.SecurityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Risk events reach the security SDK under their own event names, with the signed-in driver. */
@RunWith(RobolectricTestRunner.class)
public class SecurityReportTest {
    @Test
    public void grabAndRefuseAreReportedAsTheirEvents() {
        LoginManager.getInstance().onLogin("7", "13800000000", "tok-7", "ticket-7");
        SecurityReportService service = SecurityReportService.getInstance();
        assertTrue(service instanceof SecurityReportAdapter);
        service.init(new SecurityInitParams(RuntimeEnvironment.getApplication(), true));

        service.reportGrabOrder("o-1");
        service.reportRefuseOrder("o-2");

        List<String[]> events = SecurityWrapper.getReportedEvents();
        assertArrayEquals(new String[]{"event_grab_order", "o-1", "7"}, events.get(events.size() - 2));
        assertArrayEquals(new String[]{"event_refuse_order", "o-2", "7"}, events.get(events.size() - 1));
        assertEquals(64, service.getSecurityToken("o-1").length());
        assertNotEquals(service.getSecurityToken("o-1"), service.getSecurityToken("o-2"));
    }
}
