/*
 * Service interface marked for SPI lookup; each implementation returns a ready Notification for
 * one of three types, none (-1), default (0) or primary (1).
 */
package com.didi.sdk.foundation.push.didi.notification;

import android.app.Notification;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ServiceInterface
public interface NotificationProvider {
    // Define notification type
    int TYPE_NONE = -1;
    int TYPE_DEFAULT = 0;
    int TYPE_PRIMARY = 1;

    /**
     * With source retention, the marker annotation is dropped at compile time and can't be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NotificationType {
    }

    Notification getDefaultNotification();

    Notification getPrimaryNotification();

    Notification getNoneNotification();
}
