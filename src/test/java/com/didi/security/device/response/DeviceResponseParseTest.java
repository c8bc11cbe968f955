package com.didi.security.device.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device API's answers are read field by field; an unreadable answer leaves the failure defaults. */
@RunWith(RobolectricTestRunner.class)
public class DeviceResponseParseTest {
    @Test
    public void configDeviceIdAndApiAnswersAreRead() throws Exception {
        ConfigResponse config = ConfigResponse.parse("{\"apiCode\":100000,\"requireUpdated\":true,\"message\":\"ok\","
                + "\"version\":42,\"urls\":[\"https://device.example/a\"],\"reportTime\":10,\"reportNum\":20}");
        assertEquals(ConfigResponse.CODE_OK, config.apiCode);
        assertTrue(config.requireUpdated);
        assertEquals(42L, config.version);
        assertEquals("https://device.example/a", config.urls.getString(0));
        assertEquals(10, config.reportTime);
        assertEquals(20, config.reportNum);

        DeviceIdResponse id = DeviceIdResponse.parse("{\"apiCode\":200,\"deviceId\":\"d-77\"}");
        assertEquals(200, id.code);
        assertEquals("d-77", id.deviceId);

        ApiResponse api = ApiResponse.parse("{\"apiCode\":200,\"apiMsg\":\"fine\",\"data\":\"{\\\"k\\\":1}\"}");
        assertEquals(ApiResponse.SUCCESS_CODE, api.code);
        assertEquals("fine", api.msg);
        assertEquals("{\"k\":1}", api.data);
    }

    @Test
    public void emptyOrBrokenAnswersKeepTheDefaults() {
        ConfigResponse broken = ConfigResponse.parse("{not json");
        assertEquals(ConfigResponse.CODE_FAILED, broken.apiCode);
        assertFalse(broken.requireUpdated);
        assertNull(broken.urls);
        assertEquals(50, broken.reportNum);
        assertEquals(5, ConfigResponse.parse("").reportTime);
        assertNull(DeviceIdResponse.parse(null).deviceId);
        assertEquals(0, ApiResponse.parse("[]").code);
    }
}
