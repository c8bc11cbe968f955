package com.didi.sdk.tools.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * 进程信息
 */
object ProcessUtil {

    object AppState {

        /**
         * 本进程是否在前台
         */
        fun isAppForeground(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            val pid = Process.myPid()
            return manager.runningAppProcesses?.any {
                it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            } ?: false
        }
    }
}
