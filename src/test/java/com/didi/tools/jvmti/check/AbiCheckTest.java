package com.didi.tools.jvmti.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.didi.tools.jvmti.apollo.JvmtiConfig;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.security.safecollector.SafeCollector;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JVMTI gating: the agent may start only on its Android versions and ABI, with its toggle on, off blocked devices. */
@RunWith(RobolectricTestRunner.class)
public class AbiCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String abi = Build.SUPPORTED_ABIS[0];
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void tearDown() {
        Apollo.setToggle(JvmtiConfig.IO_THREAD_COUNT_CHECK_KEY, false, null);
        JvmtiConfig.refresh(JvmtiConfig.IO_THREAD_COUNT_CHECK_KEY, app);
    }

    private void toggle(boolean on, String blocked) {
        Apollo.setToggle(JvmtiConfig.IO_THREAD_COUNT_CHECK_KEY, on, Collections.singletonMap("blocked_devices", blocked));
        JvmtiConfig.refresh(JvmtiConfig.IO_THREAD_COUNT_CHECK_KEY, app);
    }

    @Test
    public void theAgentIsAllowedOnlyWhenEveryGateIsOpen() {
        toggle(true, "other-device");
        assertTrue(AbiCheckKt.permissionCheck(sdk, sdk, abi, app));

        assertFalse(AbiCheckKt.permissionCheck(sdk + 1, sdk + 5, abi, app));
        assertFalse(AbiCheckKt.permissionCheck(sdk, sdk, "mips", app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        toggle(true, "other-device, " + SafeCollector.appIdentifier(app));
        assertFalse(AbiCheckKt.permissionCheck(sdk, sdk, abi, app));

        toggle(false, "");
        assertFalse(AbiCheckKt.permissionCheck(sdk, sdk, abi, app));
    }
}
