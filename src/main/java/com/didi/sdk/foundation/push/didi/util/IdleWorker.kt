/*
 * Runs a task once on the main thread, either when the main looper's queue next goes idle or after
 * a backup delay, whichever comes first. start posts the delayed runnable and registers this idle
 * handler, and each path cancels the other before executing the task.
 */
package com.didi.sdk.foundation.push.didi.util

import android.os.Looper
import android.os.MessageQueue
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.tools.utils.UiThreadHandler

/**
 * 主线程空闲时执行任务；若迟迟不空闲，则在兜底延迟后执行
 */
class IdleWorker @JvmOverloads constructor(private val task: Task, private val backupDelayTimeMs: Long = BACKUP_EXECUTE_DELAY_TIME_MS) : MessageQueue.IdleHandler {

    companion object {

        private const val BACKUP_EXECUTE_DELAY_TIME_MS = 5000L
    }

    private var backUpRunnable: Runnable? = null

    fun start() {
        // Clearing any earlier registration first keeps repeated start calls from leaving two
        // pending paths.
        stop()
        val runnable = Runnable {
            PushLogger.info("PushConnService -> ", "IdleWorker backup execute")
            Looper.getMainLooper().queue.removeIdleHandler(this)
            task.execute()
        }
        UiThreadHandler.postDelayed(runnable, backupDelayTimeMs)
        backUpRunnable = runnable
        Looper.getMainLooper().queue.addIdleHandler(this)
    }

    fun stop() {
        backUpRunnable?.let {
            UiThreadHandler.removeCallbacks(it)
        }
        Looper.getMainLooper().queue.removeIdleHandler(this)
    }

    override fun queueIdle(): Boolean {
        backUpRunnable?.let {
            UiThreadHandler.removeCallbacks(it)
        }
        task.execute()
        // Returning false unregisters this handler after its first idle callback.
        return false
    }

    interface Task {
        fun execute()
    }

}
