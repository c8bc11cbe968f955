package com.didi.sdk.foundation.push.didi.connection

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.foundation.push.didi.util.IdleWorker
import com.didi.sdk.foundation.push.didi.util.PushIdleActionApollo
import com.didi.sdk.foundation.push.didi.util.PushOptActionControlApollo
import com.didi.sdk.push.PushClient
import com.didi.sdk.tools.utils.UiThreadHandler

/**
 * 推送长连接前台服务：打开长连接（主线程空闲时，若 Apollo 允许），并以前台通知展示连接状态
 */
class PushConnService : Service() {

    private val notification = PushConnStateNotification()

    private val stateListener by lazy { PushConnStateListener(this, notification) }

    private val idleWorker by lazy {
        IdleWorker(object : IdleWorker.Task {
            override fun execute() {
                PushClient.getClient().startPush()
            }
        }, PushIdleActionApollo.getBackTimeMs().toLong())
    }

    private var lastForegroundTime = 0L
    private var pendingForeground: Runnable? = null

    override fun onCreate() {
        super.onCreate()
        PushClient.getClient().addConnectionListener(stateListener)
        notification.show(PushClient.getClient().state, this)
        if (PushIdleActionApollo.allowIdleAction()) {
            idleWorker.start()
        } else {
            PushClient.getClient().startPush()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        idleWorker.stop()
        pendingForeground?.let { UiThreadHandler.removeCallbacks(it) }
        PushClient.getClient().removeConnectionListener(stateListener)
        PushConnStateNotification.cancelAll()
        super.onDestroy()
    }

    /**
     * startForeground, at most once per minimum interval (Apollo): a notification that comes sooner is shown
     * when the interval ends, in place of any other one still waiting.
     */
    fun startForegroundCompat(id: Int, notification: Notification) {
        pendingForeground?.let { UiThreadHandler.removeCallbacks(it) }
        val wait = lastForegroundTime + PushOptActionControlApollo.getMinInterval() - SystemClock.elapsedRealtime()
        val show = Runnable {
            pendingForeground = null
            lastForegroundTime = SystemClock.elapsedRealtime()
            startForeground(id, notification)
        }
        if (lastForegroundTime == 0L || wait <= 0) {
            show.run()
        } else {
            pendingForeground = show
            UiThreadHandler.postDelayed(show, wait)
        }
    }
}
