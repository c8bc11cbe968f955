package com.fenrano.apollo;

import static org.junit.Assert.assertEquals;

import com.didichuxing.apollo.sdk.Apollo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A config is read from Apollo once and then kept; reads without the cache see its changes; each key is reported once. */
@RunWith(RobolectricTestRunner.class)
public class ApolloConfigCacheTest {
    @Test
    public void aConfigIsCachedAndReportedOnce() {
        List<String> reported = new ArrayList<>();
        ApolloConfigCache cache = new ApolloConfigCache();
        cache.setListener((key, value) -> reported.add(key + "=" + value));
        Apollo.setToggle("drn_page_config_test", true, Collections.singletonMap("home", "drn://a"));

        assertEquals("drn://a", cache.getConfig("drn_page_config_test").getValue().optString("home"));
        Apollo.setToggle("drn_page_config_test", true, Collections.singletonMap("home", "drn://b"));

        assertEquals("drn://a", cache.getConfig("drn_page_config_test").getValue().optString("home"));
        assertEquals("drn://b", cache.getConfigWithoutCache("drn_page_config_test").getValue().optString("home"));
        assertEquals(Collections.singletonList("drn_page_config_test=[apollo]{\"home\":\"drn:\\/\\/a\"}"), reported);
    }
}
