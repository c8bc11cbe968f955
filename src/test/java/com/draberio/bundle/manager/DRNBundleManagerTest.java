package com.draberio.bundle.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.drn.ApplicationProvider;
import com.didi.drn.business.delegate.BizProcessResponse;
import com.didi.drn.business.delegate.DRNBusinessDelegate;
import com.didi.drn.business.delegate.PageLoadResult;
import com.didi.drn.container.DRNActivity;
import com.didi.drn.core.DRNInstanceConfig;
import com.didi.drn.core.DRNInstanceManager;
import com.didi.drn.core.DRNParams;
import com.didi.drn.datamodel.DRNInstanceInfo;
import com.didi.drn.datamodel.DRNInstanceState;
import com.didi.drn.download.pkg.utils.AESUtil;
import com.didi.drn.router.constant.DRNRouter;
import com.didi.sdk.business.api.DRNManager;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.draberio.bundle.manager.core.BatchProcessor;
import com.draberio.bundle.manager.model.DRNBundleResult;
import com.facebook.react.runtime.DRNReactHostDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DRN as it starts with the app: the bundle manager asks the bundle server which bundles are newer than the
 * installed ones, downloads, checks, decrypts and installs them, and then serves them by name; the React host
 * warmed at start goes to the first page that can use it; a DRN page opens with its bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class DRNBundleManagerTest {
    private static final MockWebServer server = new MockWebServer();
    private static final CompletableFuture<String> batchBody = new CompletableFuture<>();
    private static byte[] encrypted;

    @AfterClass
    public static void tearDown() throws Exception {
        BatchProcessor.INSTANCE.stopPolling();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    /** Starts DRN once, as DriverDRNManager.init does with the config the Application gave DRNManager. */
    private static synchronized void startDrn() throws Exception {
        if (ApplicationProvider.isAvailable()) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        // demo 1.0.0 is installed; the server has 1.0.1
        File old = new File(app.getFilesDir(), "DRNBundles/demo/1.0.0");
        old.mkdirs();
        write(new File(old, "meta.json"), meta("1.0.0").getBytes(StandardCharsets.UTF_8));

        encrypted = encrypt(zip(meta("1.0.1"), "console.log('v1.0.1')"));
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(encrypted)));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/bundle/api/batch/query":
                        batchBody.complete(request.getBody().readUtf8());
                        return new MockResponse().setBody("{\"code\":0,\"data\":{\"bundles\":[{\"name\":\"demo\","
                                + "\"recommend\":{\"name\":\"demo\",\"version\":\"1.0.1\",\"url\":\""
                                + server.url("/cdn/demo-1.0.1.zip") + "\",\"md5\":\"" + md5 + "\"}}]}}");
                    case "/cdn/demo-1.0.1.zip":
                        return new MockResponse().setBody(new Buffer().write(encrypted));
                    default:
                        return new MockResponse().setBody("{\"code\":404}");
                }
            }
        });
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        ApplicationProvider.init(DRNManager.getInstance().getConfig().getApplication(), new DRNParams.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerBundleFromTheBatchQueryIsInstalledAndServedByName() throws Exception {
        startDrn();
        File bundles = new File(ApplicationProvider.getApplication().getFilesDir(), "DRNBundles");

        String body = batchBody.get(10, TimeUnit.SECONDS);
        assertTrue(body, body.contains("\\\"name\\\":\\\"demo\\\",\\\"version\\\":\\\"1.0.0\\\""));
        assertTrue(body, body.contains("\"platform\":\"android\""));

        File installed = new File(bundles, "demo/1.0.1/index.bundle");
        for (int i = 0; i < 100 && !installed.isFile(); i++) {
            Thread.sleep(100);
        }
        assertEquals("console.log('v1.0.1')", new String(java.nio.file.Files.readAllBytes(installed.toPath()),
                StandardCharsets.UTF_8));

        CompletableFuture<DRNBundleResult> served = new CompletableFuture<>();
        DRNBundleManager.INSTANCE.getBundle("demo", result -> {
            served.complete(result);
            return Unit.INSTANCE;
        });
        DRNBundleResult result = served.get(10, TimeUnit.SECONDS);
        assertEquals(0, result.getStatus());
        assertNotNull(result.getMeta());
        assertEquals("1.0.1", result.getMeta().getVersion());
        assertEquals(installed.getPath(), result.getMeta().getSubModules().get(0).getPath());
    }

    @Test
    public void theReactHostWarmedAtStartGoesToTheFirstMultiModulePage() throws Exception {
        startDrn();
        Application app = RuntimeEnvironment.getApplication();
        DRNInstanceConfig config = new DRNInstanceConfig.DRNInstanceConfigBuilder()
                .loadMode(DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE).build();
        DRNInstanceInfo page = new DRNInstanceInfo(config, config, DRNInstanceState.UNKNOWN, null, null, null);

        DRNReactHostDelegate warmed = (DRNReactHostDelegate) DRNInstanceManager.INSTANCE.getReactHost(app, page);

        assertTrue(warmed.mBaseBundleLoad.get());
        assertEquals(DRNInstanceState.READY, page.getState());
        assertEquals(Collections.singletonList("preload://bundle"),
                warmed.getCurrentReactContext().getCatalystInstance().getLoadedScripts());
        DRNReactHostDelegate next = (DRNReactHostDelegate) DRNInstanceManager.INSTANCE.getReactHost(app, page);
        assertNotSame(warmed, next);
        assertFalse(next.mBaseBundleLoad.get());
    }

    @Test
    public void aDrnPageOpensWithItsInstalledBundleAndAnUnknownBundleFailsToTheBusiness() throws Exception {
        startDrn();
        List<String> events = new ArrayList<>();
        DRNBusinessDelegate delegate = new DRNBusinessDelegate() {
            @Override
            public void onPageLoadSuccess(PageLoadResult result) {
                events.add("success " + result.getUrl());
            }

            @Override
            public BizProcessResponse onPageLoadFailed(PageLoadResult result) {
                events.add("failed");
                return new BizProcessResponse();
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DRNActivity.class)
                .putExtras(DRNRouter.createBundle("drn://router/page?drnBundle=demo&drnPage=Home", delegate));
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), DRNActivity.class)
                .putExtras(DRNRouter.createBundle("drn://router/page?drnBundle=nothing&drnPage=Home", delegate));

        DRNActivity page = Robolectric.buildActivity(DRNActivity.class, intent).create().get();
        awaitEvents(events, 1);
        DRNActivity failed = Robolectric.buildActivity(DRNActivity.class, unknown).create().get();
        awaitEvents(events, 2);

        assertTrue(events.get(0), events.get(0).matches("success .*/DRNBundles/demo/1\\.0\\.[01]/index\\.bundle"));
        assertNotNull(page.getReactHost());
        assertEquals(1, page.getContainerState());
        assertEquals("failed", events.get(1));
        assertEquals(-1, failed.getContainerState());
        assertTrue(failed.isFinishing());
    }

    private static void awaitEvents(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String meta(String version) {
        return "{\"name\":\"demo\",\"version\":\"" + version + "\",\"subModules\":[{\"name\":\"main\",\"path\":\"index.bundle\"}]}";
    }

    private static byte[] zip(String meta, String js) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("meta.json"));
            zip.write(meta.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("index.bundle"));
            zip.write(js.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** The bundle server's packing: a 16-byte IV, then the AES/CBC cipher text with the SDK's key. */
    public static byte[] encrypt(byte[] plain) throws Exception {
        byte[] iv = AESUtil.Companion.generateRandomIV();
        Cipher cipher = Cipher.getInstance(AESUtil.ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, AESUtil.Companion.generateKey(""), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain);
        byte[] all = new byte[16 + body.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(body, 0, all, 16, body.length);
        return all;
    }

    private static void write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
