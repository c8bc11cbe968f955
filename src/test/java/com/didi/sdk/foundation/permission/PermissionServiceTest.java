package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.peltelin.driver.ServerReplies;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** The system's permission page answers the last request (granting it when allowed), as the framework hands it back. */
    private void answer(boolean allowed) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDeniedPermissionShowsItsExplanationThenTheWayToSettings() {
        service.requestPermission(scanCode, true, callback);

        TextView tips = activity.getWindow().getDecorView().findViewById(R.id.permissionTipsTitleView);
        assertNotNull("the explanation card shows while the system asks", tips);
        assertEquals("相机权限使用说明", tips.getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        answer(false);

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
    public void denyingACompulsivePermissionTakesTheDriverOfflineOnce() throws Exception {
        MockWebServer server = new MockWebServer();
        ServerReplies replies = new ServerReplies(server, "dSetOnlineStatus");
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        replies.add("{\"errno\":0}");
        try {
            PermissionServiceProvider.Permission calendar =
                    ((PermissionServiceProvider.CalendarPermission) service.getRequestModel()).getDefault();
            service.requestPermission(calendar, true, callback);
            answer(false);

            RecordedRequest offline = replies.take();
            assertTrue(offline.getBody().readUtf8().contains("status=" + OnlineStateBusinessServiceProvider.STATUS_OFFLINE));
            assertNull("one denial, one switch offline", replies.take(1000));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[denied android.permission.WRITE_CALENDAR]", results.toString());
        } finally {
            System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
            server.shutdown();
        }
    }

    @Test
    public void twoRequestsInTurnOnOnePageEachGetTheirResult() {
        service.requestPermission(scanCode, true, callback);
        answer(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        service.requestPermission(scanCode, true, callback);
        answer(true);

        assertEquals("[denied android.permission.CAMERA, granted android.permission.CAMERA]", results.toString());
    }

    @Test
    public void aPermissionGrantedInTheSystemDialogProceeds() {
        service.requestPermission(scanCode, true, callback);
        answer(true);

        assertEquals("[granted android.permission.CAMERA]", results.toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
