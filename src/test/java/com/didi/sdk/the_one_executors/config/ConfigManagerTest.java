package com.didi.sdk.the_one_executors.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The executor config comes from its Apollo toggle and is saved at the app's start for the pools to read. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Apollo.setToggle(ConfigManager.SP_CONFIG_NAME, false, new HashMap<String, Object>());
    }

    @Test
    public void theToggleParamsAreSavedOnlyWhileTheToggleIsOn() {
        assertTrue("the start saved a config",
                app.getSharedPreferences(ConfigManager.SP_CONFIG_NAME, Context.MODE_PRIVATE).contains("io_max_size"));
        Map<String, Object> params = new HashMap<>();
        params.put("cpuCoreOpt", 2);
        params.put("ioMaxSize", 64);
        params.put("cpuCacheSize", 32);
        params.put("keepAliveTime", 5000L);
        params.put("trace", 1);
        params.put("cpuPriority", 5);
        params.put("ioPriority", 3);
        params.put("strategy", 1);

        Apollo.setToggle(ConfigManager.SP_CONFIG_NAME, false, params);
        ConfigManager.INSTANCE.saveConfig2Sp(app);
        assertEquals(ConfigManager.INSTANCE.getDefaultConfig(), ConfigManager.INSTANCE.getConfigFromSp(app));

        Apollo.setToggle(ConfigManager.SP_CONFIG_NAME, true, params);
        ConfigManager.INSTANCE.saveConfig2Sp(app);
        assertEquals(new ExecutorConfig(2, 64, 32, 5000L, true, 5, 3, 1), ConfigManager.INSTANCE.getConfigFromSp(app));
    }
}
