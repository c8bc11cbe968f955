package com.didi.drn.localevent;

import static org.junit.Assert.assertEquals;

import com.didi.drn.api.DRNFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A local event registered for a root view is called with the front end's params; other calls get an error. */
@RunWith(RobolectricTestRunner.class)
public class LocalEventModuleTest {
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        LocalEventModule.INSTANCE.unRegisterLocalEvent(3);
    }

    @Test
    public void theEventOfTheRootViewIsInvoked() throws Exception {
        DRNFunction close = (params, callback) -> {
            calls.add(params.optString("reason"));
            return new JSONObject(Collections.singletonMap("closed", true));
        };
        LocalEventModule.INSTANCE.registerLocalEvent(3, Collections.singletonMap("closePage", close));

        JSONObject res = LocalEventModule.INSTANCE.invokeLocalEvent(
                "{\"rootViewTag\":3,\"localEvent\":\"closePage\",\"eventParam\":{\"reason\":\"done\"}}", r -> { });

        assertEquals(Collections.singletonList("done"), calls);
        assertEquals(true, res.getBoolean("closed"));
    }

    @Test
    public void unknownViewsAndEventsAndBadParamsGetAnError() throws Exception {
        LocalEventModule.INSTANCE.registerLocalEvent(3, Collections.singletonMap("closePage", (p, c) -> null));

        assertEquals("can not find rootViewTag", LocalEventModule.INSTANCE.invokeLocalEvent(
                "{\"rootViewTag\":4,\"localEvent\":\"closePage\"}", r -> { }).getString("errMsg"));
        assertEquals("can not find localEvent", LocalEventModule.INSTANCE.invokeLocalEvent(
                "{\"rootViewTag\":3,\"localEvent\":\"openPage\"}", r -> { }).getString("errMsg"));
        assertEquals("rootViewTag or localEvent is illegal", LocalEventModule.INSTANCE.invokeLocalEvent(
                "{\"localEvent\":\"closePage\"}", r -> { }).getString("errMsg"));
        assertEquals(0, LocalEventModule.INSTANCE.invokeLocalEvent(
                "{\"rootViewTag\":3,\"localEvent\":\"closePage\"}", r -> { }).length());
    }
}
