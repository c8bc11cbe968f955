/*
 * Supplies the notifications for the push connection's connecting, connected and disconnected
 * states. Each getter prefers a title from the push session's notification config provider. If
 * that title is empty, it builds from a bundled string resource instead. The config is looked up
 * again on every call, so a change to the session config takes effect on the next build.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import com.didi.sdk.business.api.push.PushConfig
import com.didi.sdk.business.api.push.PushManager
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationBuilder
import com.didi.sdk.tools.utils.StringUtils

open class DefaultPushNotificationProvider : NotificationProvider {
    override fun getPrimaryNotification(): Notification? {
        getNotificationConfigProvider()?.let {
            if (!StringUtils.isEmpty(it.pushConnectingTitle)) {
                return NotificationBuilder.build(it.pushConnectingTitle!!, false)
            }
        }
        return NotificationBuilder.build(R.string.push_notification_connecting_content, false)
    }

    /**
     * The "none" notification shows the connected title and content.
     */
    override fun getNoneNotification(): Notification? {
        getNotificationConfigProvider()?.let {
            if (!StringUtils.isEmpty(it.pushConnectedTitle)) {
                return NotificationBuilder.build(it.pushConnectedTitle!!, false)
            }
        }
        return NotificationBuilder.build(R.string.push_notification_connected_content, false)
    }

    /**
     * The "default" notification shows the disconnected (offline) title and content.
     */
    override fun getDefaultNotification(): Notification? {
        getNotificationConfigProvider()?.let {
            if (!StringUtils.isEmpty(it.pushDisconnectedTitle)) {
                return NotificationBuilder.build(it.pushDisconnectedTitle!!, false)
            }
        }
        return NotificationBuilder.build(R.string.push_notification_offline_content, false)
    }

    private fun getNotificationConfigProvider(): PushConfig.NotificationConfigProvider? {
        // A null anywhere in the chain (config, callback or provider) makes every getter fall back
        // to its string resource.
        return PushManager.getSession().config?.callback?.notificationConfigProvider
    }
}
