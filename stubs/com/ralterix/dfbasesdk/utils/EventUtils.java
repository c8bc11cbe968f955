/*
 * Stand-in for the ralterix dfbasesdk (outside SDK): posts SDK events on greenrobot's default EventBus.
 */
package com.ralterix.dfbasesdk.utils;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
