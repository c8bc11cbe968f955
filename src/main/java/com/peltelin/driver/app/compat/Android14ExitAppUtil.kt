/*
 * Ends the app's own process when an activity is destroyed, but only if a remote toggle, its
 * experiment parameters, the device API level and the time since app entry all allow it and no top
 * activity remains. entryAppHome records a monotonic start time and registers this singleton for
 * activity lifecycle callbacks. Each later onActivityDestroyed logs, then runs the checks in order
 * and returns at the first one that fails. getKillProcessMinTime folds the toggle, experiment and
 * API-level checks into one value, with -1 meaning "do not kill". The start timestamp is the only
 * shared state.
 */
package com.peltelin.driver.app.compat

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DomeEnv
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.business.api.ActivityTracker

import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

/**
 * 页面销毁时，若开关、系统版本与进入应用时长均满足条件且已没有 top activity，则主动结束进程。
 */
object Android14ExitAppUtil : Application.ActivityLifecycleCallbacks {
    /**
     * Stays zero until entryAppHome runs, so a destroy event seen before then is cancelled.
     */
    private var entryAppTimePoint = 0L

    private const val MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS = 34

    @JvmStatic
    fun entryAppHome(app: Application) {
        // elapsedRealtime is monotonic and keeps counting during deep sleep, so wall-clock changes
        // cannot skew the elapsed-time check.
        entryAppTimePoint = SystemClock.elapsedRealtime()
        // 先注销再注册，避免重复注册回调
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        AppLogger.getInstance().info("onActivityStarted ${activity::class.java.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        AppLogger.getInstance().info("onActivityStopped ${activity::class.java.simpleName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLogger.getInstance().info("onActivityDestroyed ${activity::class.java.simpleName}")
        // While DomeEnv reports enabled, no check runs and the process is never killed.
        if (DomeEnv.getInstance().isEnabled()) {
            return
        }

        if (entryAppTimePoint <= 0) {
            AppLogger.getInstance().info("ProcessKillDetectTask", "cancel for illegal entryAppTimePoint ($entryAppTimePoint)")
            return
        }
        // A non-positive result means the toggle, the experiment or the API level ruled out
        // killing.
        val killProcessMinTime = getKillProcessMinTime()
        if (killProcessMinTime <= 0) {
            AppLogger.getInstance().info("ProcessKillDetectTask", "cancel for illegal killProcessMinTime ($killProcessMinTime)")
            return
        }

        val curEntryAppTime = SystemClock.elapsedRealtime() - entryAppTimePoint
        // Uses <=, so an equal time also cancels; e.g. with a 2000 ms minimum, 1500 ms or exactly
        // 2000 ms since entry cancels, while 2500 ms goes on to the top-activity check.
        if (curEntryAppTime <= killProcessMinTime) {
            AppLogger.getInstance().info("ProcessKillDetectTask", "cancel for limit of minTime (killProcessMinTime = $killProcessMinTime, curEntryAppTime = $curEntryAppTime)")
            return
        }

        val topActivity = ActivityTracker.getInstance().getTopActivity()
        if (topActivity == null) {
            // 当top activity为空时，手动杀掉进程
            AppLogger.getInstance().info("ProcessKillDetectTask", "run ~ topActivity is null")
            // Kills the current pid; exitProcess(0) follows as a second way to stop the process.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }

    /**
     * 获取触发进程杀死操作的最小时间
     */
    private fun getKillProcessMinTime(): Long {
        val toggle =
            ToggleManager.getInstance().getToggle("kfdriver_auto_kill_process")
        if (!toggle.allow()) {
            AppLogger.getInstance().info("ProcessKillDetectTask", "toggle disallow")
            return -1L
        }

        val experiment =
            toggle.getExperiment() ?: run {
                AppLogger.getInstance().info("ProcessKillDetectTask", "experiment is null")
                return -1L
            }

        // Defaults to 34 when the experiment lacks the parameter; on a device with SDK 33 the
        // default gives -1, so no kill.
        val apiLevel =
            experiment.getParam("api_level", MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS)
        val curApiLevel = Build.VERSION.SDK_INT
        if (curApiLevel < apiLevel) {
            AppLogger.getInstance().info("ProcessKillDetectTask", "sys api-level($apiLevel) version")
            return -1L
        }

        // Compared against elapsedRealtime differences, so the value is in milliseconds; the
        // default is 2000 ms, widened to Long.
        return experiment.getParam("min_time", 2 * 1000).toLong()
    }
}
