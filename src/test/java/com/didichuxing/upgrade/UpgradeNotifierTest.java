package com.didichuxing.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.notification.UpgradeNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

/** The upgrade download's notification: progress while it downloads, then a tap that installs the apk. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeNotifierTest {

    @Test
    public void downloadShowsProgressThenInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeConfig.init(app, new UpgradeConfig.TextProvider() {
            public int iconRes() {
                return android.R.drawable.stat_sys_download;
            }

            public String tickerText() {
                return "Downloading";
            }

            public String titleText() {
                return "New version";
            }

            public String contentText() {
                return "Downloading the new version";
            }
        });
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        UpgradeNotifier notifier = UpgradeNotifier.getInstance();

        notifier.showNotification(app);
        Notification progress = notifications.getNotification(132);
        assertEquals(0, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("Upgrade", progress.getChannelId());
        assertTrue((progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        notifier.updateProgress(app, 45);
        progress = notifications.getNotification(132);
        assertEquals(45, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("45%", progress.extras.getCharSequence(Notification.EXTRA_INFO_TEXT).toString());

        File apk = new File(app.getCacheDir(), "driver-upgrade.apk");
        apk.createNewFile();
        notifier.cancelNotification(app);
        notifier.showInstallNotification(app, apk.getPath());

        assertNull(notifications.getNotification(132));
        Notification install = notifications.getNotification(133);
        assertEquals("Tap to install", install.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(install.extras.getCharSequence(Notification.EXTRA_TITLE).toString().endsWith(": download completed"));
        Intent intent = shadowOf(install.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content://com.peltelin.driver.mas.upgrade.fileProvider/upgrade_cache/driver-upgrade.apk",
                intent.getData().toString());
    }
}
