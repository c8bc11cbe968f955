package com.didi.security.diface.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.core.OneSdkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A liveness video goes to the gateway on Wi-Fi only while it is within the Wi-Fi size limit; else it is deleted. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploaderTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        OneSdkManager.init(app);
        OneSdkManager.setBaseUrl(server.url("/").toString());
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_FACE;
        param.bizCode = 80000;
        param.oneId = "one-5";
        param.token = "tk-5";
        OneSdkManager.setSdkParam(param);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() throws Exception {
        OneSdkManager.setSdkParam(null);
        OneSdkManager.setBaseUrl(null);
        server.shutdown();
    }

    private File video(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        return file;
    }

    @Test
    public void aVideoWithinTheWifiLimitIsUploaded() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"apiCode\":200,\"data\":{\"code\":100000}}"));
        File file = video("live.mp4");

        new VideoUploader(0, 1).uploadFileAndReport(file.getAbsolutePath());

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.getPath().startsWith("/sec/risk-gateway/common/dd_face_upload_universal_video"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("name=\"video\""));
        assertTrue(body.contains("tk-5"));
        assertTrue(body.contains("one-5"));
    }

    @Test
    public void onCellularTheMobileLimitApplies() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cellular);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        File file = video("mobile.mp4");

        new VideoUploader(0, 1).uploadFileAndReport(file.getAbsolutePath());

        assertFalse(file.exists());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aVideoOverTheWifiLimitIsDeletedAndNotSent() throws Exception {
        File file = video("big.mp4");

        new VideoUploader(1, 0).uploadFileAndReport(file.getAbsolutePath());

        assertFalse(file.exists());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertEquals(0, server.getRequestCount());
    }
}
