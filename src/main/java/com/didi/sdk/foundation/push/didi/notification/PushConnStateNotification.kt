/*
 * Turns a push connection state code into a foreground notification on the push service and
 * broadcasts the link state as online or offline. The notification provider is loaded once,
 * lazily, through ProviderLoader, with DefaultPushNotificationProvider as the fallback. When
 * PushOptHelper allows the opt action, the connecting and disconnected states are both shown as
 * connected. A remote control flag then decides whether realShow uses the plain Service foreground
 * calls or PushConnService's own methods. A failure to show is tracked and logged, but the
 * broadcast is still sent.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import android.app.Service
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.foundation.push.PushLogger as Logger
import com.didi.sdk.foundation.push.didi.PushOptHelper
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.util.PushOptActionControlApollo
import com.didi.sdk.foundation.tools.NotificationBuilder
import com.didi.sdk.foundation.tools.sendBroadcast
import com.didichuxing.foundation.loader.ProviderLoader

class PushConnStateNotification {

    private val _provider: NotificationProvider by lazy {
        // This is resolved on first use only, so a provider registered later is not picked up.
        ProviderLoader.load(NotificationProvider::class.java).get() ?: DefaultPushNotificationProvider()
    }

    fun show(state: Int, pushConnService: Service) {
        // -1: disconnected, 0: connecting, 1: connected
        when (state) {
            -1 -> showDisconnectedNotification(pushConnService)
            // Any code other than -1, 0 or 1 falls to the else branch and is treated as
            // connecting; for example, show(2, s) shows the connecting notification.
            0 -> showConnectingNotification(pushConnService)
            1 -> showConnectedNotification(pushConnService)
            else -> showConnectingNotification(pushConnService)
        }
    }

    /**
     * The online broadcast goes out even when the notification is null or realShow throws.
     */
    private fun showConnectedNotification(service: Service) {
        val noneNotification = _provider.noneNotification
        if (noneNotification != null) {
            try {
                realShow(service, noneNotification, "showConnectedNotification")
            } catch (e: Exception) {
                EventTracker.getInstance().trackError("PushConnStateNotification", e)
                Logger.e(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
            }
        }
        sendPushConnectedBroadcast()
    }

    private fun showDisconnectedNotification(service: Service) {
        // With the opt action allowed, a disconnect is shown as connected and broadcast as online.
        if (PushOptHelper.allowOptAction()) {
            showConnectedNotification(service)
            return
        }
        val defaultNotification = _provider.defaultNotification
        if (defaultNotification != null) {
            try {
                realShow(service, defaultNotification, "showDisconnectedNotification")
            } catch (e: Exception) {
                EventTracker.getInstance().trackError("PushConnStateNotification", e)
                Logger.e(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
            }
        }
        sendPushDisconnectedBroadcast()
    }

    private fun showConnectingNotification(service: Service) {
        if (PushOptHelper.allowOptAction()) {
            showConnectedNotification(service)
            return
        }
        val primaryNotification = _provider.primaryNotification
        if (primaryNotification != null) {
            try {
                realShow(service, primaryNotification, "showConnectingNotification")
            } catch (e: Exception) {
                EventTracker.getInstance().trackError("PushConnStateNotification", e)
                Logger.e(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
            }
        }
        // Connecting still counts as offline for listeners of the link state broadcast.
        sendPushDisconnectedBroadcast()
    }

    private fun allowPushNotificationProcessPerf(): Boolean {
        // The toggle defaults to off, which keeps the stop-then-start sequence in realShow.
        val toggle = ToggleManager.getInstance().getToggle("hhdriver_push_notification_process_perf", false)
        return toggle.allow()
    }

    private fun sendPushConnectedBroadcast() {
        sendBroadcast("action_link_state_online")
    }

    private fun sendPushDisconnectedBroadcast() {
        sendBroadcast("action_link_state_offline")
    }

    private fun realShow(service: Service, notification: Notification, source: String) {
        // Here stopForeground(true) removes the current notification before startForeground posts
        // the new one under the same id; the perf toggle skips the stop step.
        if (!PushOptActionControlApollo.enableOptActionControl()) {
            if (!allowPushNotificationProcessPerf()) {
                Logger.i(TAG, "$source: stopForeground")
                service.stopForeground(true)
            }
            Logger.i(TAG, "$source: startForeground")
            service.startForeground(notificationId, notification)
            return
        }
        // In the opt path, a service that is not a PushConnService gets no notification at all.
        if (service is PushConnService) {
            if (!allowPushNotificationProcessPerf()) {
                Logger.i(TAG, "pushOpt $source: stopForeground")
                service.setForeground(true)
            }
            Logger.i(TAG, "pushOpt $source: startForeground")
            service.startForegroundCompat(notificationId, notification)
        }
    }

    companion object {

        @JvmStatic
        val notificationId = PushConnStateNotification::class.java.hashCode()

        private const val TAG = "PushNotification -> "

        /**
         * This cancels only this class's notification id, not every notification of the app.
         */
        @JvmStatic
        fun cancelAll() {
            NotificationBuilder.cancel(notificationId)
        }
    }
}
