package com.xiaomi.security.xsof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;

import com.miui.securitycenter.SafetyDetectService;
import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;
import com.xiaomi.security.xsof.safetydetect.MiSafetyDetectClient;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The xsof client binds the security center's detect service and hands each of its three results to the caller. */
@RunWith(RobolectricTestRunner.class)
public class MiSafetyDetectTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("Xiaomi");
        Intent intent = new Intent("com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE").setPackage("com.miui.securitycenter");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.miui.securitycenter";
        info.serviceInfo.name = SafetyDetectService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        SafetyDetectService service = Robolectric.setupService(SafetyDetectService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.miui.securitycenter", SafetyDetectService.class.getName()), service.getBinder());

        PackageInfo overlay = new PackageInfo();
        overlay.packageName = "com.example.autograb";
        overlay.requestedPermissions = new String[] {"android.permission.SYSTEM_ALERT_WINDOW"};
        overlay.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        shadowOf(app.getPackageManager()).installPackage(overlay);
    }

    @Test
    public void trustDeviceRiskAppsAndSimulatedTouchComeBackThroughTheirCallbacks() throws Exception {
        MiSafetyDetectClient client = MiSafetyDetect.getMiSafetyDetectClient(app);
        assertNotNull(client);
        client.init("app-id-1", "app-key-1");
        AtomicReference<MiSafetyDetectApi.TrustDeviceStatusResponse> trust = new AtomicReference<>();
        AtomicReference<MiSafetyDetectApi.RiskAppResponse> risk = new AtomicReference<>();
        AtomicReference<MiSafetyDetectApi.SimulatedTouchResponse> touch = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(3);
        Thread caller = new Thread(() -> {
            client.getTrustDeviceStatus("nonce-42", r -> { trust.set(r); done.countDown(); });
            client.getRiskApps(r -> { risk.set(r); done.countDown(); });
            client.getSimulatedTouchDetectResult(3000L, r -> { touch.set(r); done.countDown(); });
        });
        caller.start();
        caller.join();
        // the service connection is delivered on the main looper
        for (int i = 0; i < 500 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, done.getCount());

        assertTrue(trust.get().isSuccess());
        JSONObject token = new JSONObject(new String(Base64.decode(trust.get().getTokenResult(), Base64.NO_WRAP),
                StandardCharsets.UTF_8));
        assertEquals("nonce-42", token.getString("challenge"));
        assertEquals(2, token.getInt("dataType"));
        assertEquals("com.peltelin.driver", token.getString("client"));
        assertEquals("app-id-1", token.getString("appId"));

        assertTrue(risk.get().isSuccess());
        assertEquals(1, risk.get().getAppsList().size());
        RiskAppInfo riskApp = risk.get().getAppsList().get(0);
        assertEquals("com.example.autograb", riskApp.packageName);
        assertEquals(SafetyDetectService.RISK_TYPE_OVERLAY, riskApp.appCategory);
        assertEquals(32, riskApp.signatureMd5.length());

        assertTrue(touch.get().isSuccess());
        assertEquals(3000L, new JSONObject(touch.get().getTokenResult()).getLong("timeInterval"));
    }

    @Test
    public void mainThreadCallsAndOtherMakersAreRefused() {
        MiSafetyDetectClient client = MiSafetyDetect.getMiSafetyDetectClient(app);
        AtomicReference<MiSafetyDetectApi.RiskAppResponse> risk = new AtomicReference<>();
        client.getRiskApps(risk::set);
        assertEquals(1002, risk.get().getStatusCode());
        assertTrue(risk.get().getAppsList().isEmpty());

        ShadowBuild.setManufacturer("samsung");
        assertNull(MiSafetyDetect.getMiSafetyDetectClient(app));
    }
}
