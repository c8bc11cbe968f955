package com.didi.sdk.foundation.tools

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.didi.sdk.tools.utils.ktx.appContext

/**
 * 常驻通知：应用名为标题、给定文字为内容，发在应用自己的通知渠道上
 */
object NotificationBuilder {

    private const val CHANNEL_ID = "driver_resident"

    @JvmStatic
    fun build(content: String, autoCancel: Boolean): Notification {
        val context = appContext
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.applicationInfo.loadLabel(context.packageManager), NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        return builder
            .setSmallIcon(android.R.drawable.stat_notify_sync_noanim)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(content)
            .setAutoCancel(autoCancel)
            .setOngoing(!autoCancel)
            .build()
    }

    @JvmStatic
    fun build(@StringRes content: Int, autoCancel: Boolean): Notification = build(appContext.getString(content), autoCancel)

    @JvmStatic
    fun cancel(id: Int) {
        (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }
}
