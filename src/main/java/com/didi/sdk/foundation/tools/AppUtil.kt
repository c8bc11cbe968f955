/*
 * Moves the task of NetEvent's top activity to the front with ActivityManager.moveTaskToFront,
 * using MOVE_TASK_WITH_HOME so the home task goes behind it. bringAppForegroundIfNot first checks
 * ProcessUtil's foreground state. The two bringActivityToFront overloads differ only in which
 * context obtains the service and where failures are logged.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.ProcessUtil
import com.peltelin.driver.util.SystemServiceUtil

class AppUtil {

    companion object {

        @JvmStatic
        fun bringAppForegroundIfNot() {
            val context = NetEvent.context
            // Acts only when the app is not in the foreground, which avoids a needless task move.
            if (!ProcessUtil.AppState.isAppForeground(context)) {
                bringActivityToFront(context)
            }
        }

        @JvmStatic
        fun bringActivityToFront(context: Context) {
            val activity = NetEvent.getTopActivity()
            // Without a top activity there is no task id to move, so it warns and returns.
            if (activity == null) {
                AppLogger.getInstance().warn("bringActivityToFront fail")
                return
            }
            // Any exception, including a failed cast, is logged and not rethrown.
            try {
                (SystemServiceUtil.getSystemService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager).moveTaskToFront(
                    activity.taskId,
                    ActivityManager.MOVE_TASK_WITH_HOME
                )
            } catch (e: Exception) {
                AppLogger.getInstance()
                    .warn("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        fun bringActivityToFront() {
            val activity = NetEvent.getTopActivity()
            if (activity == null) {
                NetEvent.log("bringActivityToFront fail")
                return
            }
            try {
                (SystemServiceUtil.getSystemService(
                    NetEvent.context,
                    Context.ACTIVITY_SERVICE
                ) as ActivityManager)
                    .moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                NetEvent.error("AppUtil failed to bringActivityToFront. ", e)
            }
        }
    }
}
