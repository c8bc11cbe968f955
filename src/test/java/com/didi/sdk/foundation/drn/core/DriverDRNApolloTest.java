package com.didi.sdk.foundation.drn.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.KvStoreFactory;
import com.didichuxing.apollo.sdk.Apollo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Toggles: an unset toggle is off and a param falls back to the default; set ones reach their listeners. */
@RunWith(RobolectricTestRunner.class)
public class DriverDRNApolloTest {
    @Test
    public void pageConfigFallsBackToTheDefaultUntilTheToggleCarriesIt() {
        assertEquals("", DriverDRNApollo.getDrnPageConfig("home"));

        Apollo.setToggle("hhdriver_drn_page_config", true, Collections.singletonMap("home", "drn://home"));

        assertEquals("drn://home", DriverDRNApollo.getDrnPageConfig("home"));
        assertEquals("", DriverDRNApollo.getDrnPageConfig("msg"));
    }

    @Test
    public void theDrnSwitchFollowsItsToggle() {
        DriverDRNApollo.init();
        assertFalse(store().getBoolean("key_storage_drn_enable", true));

        Apollo.setToggle("hhdriver_drn_enable", true, Collections.emptyMap());

        assertTrue(store().getBoolean("key_storage_drn_enable", false));
    }

    private static com.didi.sdk.business.api.Store.Cache store() {
        return KvStoreFactory.getInstance().getStore("storage_drn_enable");
    }
}
