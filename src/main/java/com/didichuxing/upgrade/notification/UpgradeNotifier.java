/*
 * Posts and updates an ongoing download-progress notification and, once a file is ready, a
 * separate tap-to-install notification for that file. One shared instance caches the notification
 * manager, the progress channel and the progress builder. For that reason showNotification is
 * expected to run before updateProgress, which only changes the bar and percentage on the same
 * builder. The install notification uses its own channel, builder and ID, and opens the package
 * installer on the downloaded file. Text and icon come from UpgradeConfig.textProvider, and
 * without it nothing is posted.
 */
package com.didichuxing.upgrade.notification;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.tracking.UpgradeKeys;
import com.didichuxing.upgrade.util.AppInfo;
import com.didichuxing.upgrade.util.UpgradeLogger;
import com.peltelin.driver.util.SystemServiceUtil;

import java.io.File;

/**
 * The API to handle notification view.
 */
public class UpgradeNotifier {

    private static final String LOG_TAG = "UpgradeSDK_Notify";

    /**
     * ID of the progress notification: each notify with this ID replaces the earlier one, and
     * cancelNotification removes this ID only.
     */
    private static final int NOTIFY_ID = 132;
    private static final String channelId = "Upgrade";
    private static final String installChannelId = "Upgrade_Install";
    /**
     * Differs from NOTIFY_ID, so the install notification does not replace the progress one and is
     * left in place when progress is cancelled.
     */
    private static final int installNotificationId = 133;

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile UpgradeNotifier instance = null;
    /**
     * Shared by showNotification and updateProgress, so the title, icon and text set once stay on
     * every later progress update.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationChannel channel;

    private UpgradeNotifier() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static UpgradeNotifier getInstance() {
        if (instance == null) {
            synchronized (UpgradeNotifier.class) {
                if (instance == null) {
                    instance = new UpgradeNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * 展示升级通知栏消息
     *
     * @param context context
     */
    public void showNotification(Context context) {
        UpgradeConfig.TextProvider provider = UpgradeConfig.textProvider;
        if (provider == null || context == null) {
            UpgradeLogger.log(LOG_TAG, "notify parameters is null.");
            return;
        }
        // The manager is looked up once and then reused by every method of the instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemServiceUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager == null) return;

        String channelName = context.getString(R.string.notify_channel);
        // From API 26 a notification needs a channel. This one has lights, vibration and sound
        // turned off so that repeated progress posts stay silent. Calling
        // createNotificationChannel again with the same ID does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        if (builder == null) {
            // The builder is created with the channel name as its channel ID, but setChannelId
            // below replaces that with channelId.
            builder = new NotificationCompat.Builder(context, channelName);
        }
        // Starts an ongoing bar at 0 of 100 with "0%" as content info. setDefaults(0) turns off
        // the default sound, vibration and lights.
        notification = builder.setOngoing(true)
                .setSmallIcon(provider.iconRes())
                .setOngoing(true)
                .setProgress(100, 0, false)
                .setTicker(provider.tickerText())
                .setContentTitle(provider.titleText())
                .setContentInfo("0%")
                .setContentText(provider.contentText())
                .setAutoCancel(false)
                .setChannelId(channelId)
                .setDefaults(0)
                .build();
        notificationManager.notify(NOTIFY_ID, notification);
    }

    /**
     * 更新通知栏进度
     *
     * @param context  context
     * @param progress progress
     */
    public void updateProgress(Context context, int progress) {
        UpgradeConfig.TextProvider provider = UpgradeConfig.textProvider;
        if (provider == null || context == null) {
            UpgradeLogger.log(LOG_TAG, "notify parameters or context is null.");
            return;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemServiceUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
        String channelName = context.getString(R.string.notify_channel);
        // The channel is created here only if showNotification has not already created it on this
        // instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && channel == null) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        if (builder == null) {
            builder = new NotificationCompat.Builder(context, channelName);
        }
        try {
            // Progress is measured against a maximum of 100, so 42 draws the bar at 42% and shows
            // "42%". Exceptions while building or posting are printed and that update is dropped.
            notification = builder.setProgress(100, progress, false).setContentInfo(progress + "%").setDefaults(0).build();
            notificationManager.notify(NOTIFY_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消下载进度通知栏
     *
     * @param context context
     */
    public void cancelNotification(Context context) {
        // This works even before anything was shown, as long as a context is given. With neither a
        // cached manager nor a context, the method only logs.
        if (notificationManager == null && context != null) {
            notificationManager = (NotificationManager) SystemServiceUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
        UpgradeLogger.log(LOG_TAG, "remove notification");
    }

    /**
     * 通知栏展示下载完成，去安装
     */
    public void showInstallNotification(Context context, String filePath) {
        UpgradeConfig.TextProvider provider = UpgradeConfig.textProvider;
        if (provider == null || context == null) {
            UpgradeLogger.log(LOG_TAG, "notify parameters is null.");
            return;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemServiceUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager == null) return;

        // 创建一个 NotificationChannel 对象，需要 channel id、channel name、channel importance
        String channelName = context.getString(R.string.notify_channel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel ID separate from the progress channel, left with default sound and
            // vibration, so the install alert is not silenced.
            NotificationChannel channel = new NotificationChannel(installChannelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // A local builder rather than the shared field, so no progress settings carry over to this
        // notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelName);

        // 获取 apk 文件的 uri
        File installFile = new File(filePath);
        Uri uri = Uri.fromFile(installFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 file URIs may not be exposed to other apps, so the file is shared through a
        // FileProvider content URI and the installer is granted read access to it.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                // The authority is the package name plus UpgradeKeys.fileProviderSuffix.
                // getUriForFile throws if no provider with that authority covers the file.
                Uri apkUri = FileProvider.getUriForFile(context, AppInfo.getPackageName() + UpgradeKeys.fileProviderSuffix, installFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26, installing packages needs the user's consent to install unknown
                    // apps. The request uses code 6666 and casts context to an Activity. Any
                    // exception in this block is printed, and the notification is still posted.
                    if (!context.getPackageManager().canRequestPackageInstalls()) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 6666);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PendingIntent pendingIntent;
        // From API 31 a PendingIntent needs an explicit mutability flag, so FLAG_IMMUTABLE is
        // passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        }
        String content = context.getString(R.string.download_completed);
        // The app name goes before the completion text. If the name lookup fails it is empty, and
        // only the completion text remains.
        String title = getAppName(context) + content;
        // Unlike the progress notification, this one is dismissed when tapped, uses maximum
        // priority, and plays the default sound, vibration and lights.
        builder.setContentTitle(title).setTicker(title).setSmallIcon(provider.iconRes())
                .setContentText(context.getString(R.string.click_to_install))
                .setAutoCancel(true)
                .setChannelId(installChannelId)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL);
        // A large icon is set only when the app icon could be turned into a bitmap, and any
        // failure while setting it is ignored.
        Bitmap bitmap = getAppIcon(context);
        if (bitmap != null) {
            try {
                builder.setLargeIcon(bitmap);
            } catch (Throwable ignore) {
            }
        }
        notificationManager.notify(installNotificationId, builder.build());
    }

    /**
     * 获取 app 名称
     *
     * @return app 名称，获取失败时为空串
     */
    private String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // The label is cast to String. Any exception, such as a failed lookup or a label of
            // another CharSequence type, yields an empty string.
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(AppInfo.getPackageName(), 0));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取 app icon
     *
     * @param context 上下文
     * @return bitmap
     */
    private Bitmap getAppIcon(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        Bitmap bitmap = null;
        try {
            // Failures from the icon lookup or the bitmap conversion are printed and null is
            // returned, so the caller skips the large icon.
            bitmap = drawableToBitmap(packageManager.getApplicationIcon(AppInfo.getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size. A drawable without one reports -1,
        // createBitmap then throws, and getAppIcon catches it.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel instead of ARGB_8888 at 4. For
        // example, a 96×96 opaque icon takes 18,432 bytes instead of 36,864.
        Bitmap.Config config = drawable.getOpacity() == PixelFormat.OPAQUE ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, because a drawable with its default empty bounds
        // draws nothing onto the canvas.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
