package com.didi.common.vendor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map vendor is chosen from the host app's package, an Apollo toggle, or the caller's hint. */
@RunWith(RobolectricTestRunner.class)
public class MapVendorHelperTest {
    @Test
    public void thisAppKeepsTheRequestedVendorOrFallsBackToDidi() {
        Context app = RuntimeEnvironment.getApplication();

        assertEquals(MapVendor.GOOGLE, MapVendorHelper.selectVendor(MapVendor.GOOGLE, app));
        assertEquals(MapVendor.DIDI, MapVendorHelper.selectVendor(null, app));
    }

    @Test
    public void hostPackagesAndTheirTogglesDecide() {
        assertEquals(MapVendor.DIDI, MapVendorHelper.selectVendor(MapVendor.DMAP_ONLY, host("com.sdu.didi.psnger")));
        assertEquals(MapVendor.GOOGLE, MapVendorHelper.selectVendor(MapVendor.DIDI, host("com.app99.driver")));

        Context driver = host("com.sdu.didi.gsui");
        assertEquals(MapVendor.DIDI, MapVendorHelper.selectVendor(MapVendor.GOOGLE, driver));
        Apollo.setToggle("didimap_android_new_map_type_toggle", true, Collections.emptyMap());
        assertEquals(MapVendor.TENCENT, MapVendorHelper.selectVendor(MapVendor.GOOGLE, driver));
    }

    private static Context host(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }
}
