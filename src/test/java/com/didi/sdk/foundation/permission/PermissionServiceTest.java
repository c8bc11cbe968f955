package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The permission service the app registers asks for a permission on the open page, explaining why. */
@RunWith(RobolectricTestRunner.class)
public class PermissionServiceTest {
    private final List<String> results = new ArrayList<>();
    private PermissionService service;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private PermissionServiceProvider.Permission scanCode;

    private final PermissionService.RequestCallback callback = new PermissionService.RequestCallback() {
        @Override
        public void onPermissionGranted(PermissionServiceProvider.Permission permission) {
            results.add("granted " + permission.getString()[0]);
        }

        @Override
        public void onPermissionDenied(PermissionServiceProvider.Permission permission) {
            results.add("denied " + permission.getString()[0]);
        }
    };

    @Before
    public void setUp() {
        service = ServiceLoader.load(PermissionService.class).get();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        scanCode = ((PermissionServiceProvider.CameraPermission) service.getPageModel()).getOnScanCode();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aDeniedPermissionShowsItsExplanationThenTheWayToSettings() {
        service.requestPermission(scanCode, true, callback);

        TextView tips = activity.getWindow().getDecorView().findViewById(R.id.permissionTipsTitleView);
        assertNotNull("the explanation card shows while the system asks", tips);
        assertEquals("相机权限使用说明", tips.getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("the card goes once the system answers",
                activity.getWindow().getDecorView().findViewById(R.id.permissionTips));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("相机权限未开启", shadowOf(dialog).getTitle().toString());
        assertTrue(results.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[denied android.permission.CAMERA]", results.toString());
    }

    @Test
    public void aGrantedPermissionProceedsWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        assertEquals(PackageManager.PERMISSION_GRANTED, service.checkPermission(scanCode, null));
        service.requestPermission(scanCode, true, callback);

        assertEquals("[granted android.permission.CAMERA]", results.toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void denyingACompulsivePermissionTakesTheDriverOffline() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        try {
            PermissionServiceProvider.Permission calendar =
                    ((PermissionServiceProvider.CalendarPermission) service.getRequestModel()).getDefault();
            service.requestPermission(calendar, true, callback);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});

            RecordedRequest offline = server.takeRequest(5, TimeUnit.SECONDS);
            assertTrue(offline.getPath(), offline.getPath().contains("dSetOnlineStatus"));
            assertTrue(offline.getBody().readUtf8().contains("status=" + OnlineStateBusinessServiceProvider.STATUS_OFFLINE));
        } finally {
            System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
            server.shutdown();
        }
    }

    @Test
    public void aPermissionGrantedInTheSystemDialogProceeds() {
        service.requestPermission(scanCode, true, callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[granted android.permission.CAMERA]", results.toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
