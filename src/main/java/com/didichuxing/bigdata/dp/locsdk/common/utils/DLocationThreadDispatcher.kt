/*
 * Runs work on one lazily started HandlerThread and a Handler bound to its looper. Every accessor
 * and posting method first calls checkAndStart, so the thread starts on first use and starts again
 * after stop. Work posted from the dispatcher's own thread runs inline; delayed work does so only
 * when the delay is zero or less. Work tagged with an int is queued under a shared token so
 * removeCallbacks(what) cancels it as a group.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock

class DLocationThreadDispatcher(private val threadName: String) : IThreadDispatcher {

    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    /**
     * Read only when an exception is thrown, so a handler set after start still takes effect.
     */
    private var exceptionHandler: ((Thread, Throwable) -> Unit)? = null
    // one boxed token per what: the handler removes callbacks by the token's identity
    private val whatTokens = java.util.concurrent.ConcurrentHashMap<Int, Any>()


    @Synchronized
    override fun start() {

        // Later calls do nothing until stop clears the field.
        if (handlerThread == null) {
            handlerThread = HandlerThread(threadName)
            handlerThread?.setUncaughtExceptionHandler { t, e ->
                exceptionHandler?.invoke(t, e)
            }
            handlerThread?.start()
            // getLooper waits until the new thread has prepared its looper, so handler is set
            // before start returns.
            handlerThread?.looper?.let {
                handler = Handler(it)
            }
        }

    }

    @Synchronized
    override fun stop() {
        if (handlerThread != null) {
            // quitSafely lets messages already due run; quit drops all pending ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread?.quitSafely()
            } else {
                handlerThread?.quit()
            }

            // With both fields cleared, the next checkAndStart builds a fresh thread.
            handlerThread = null
            handler = null
        }
    }

    override fun isAlive(): Boolean {
        return handlerThread?.isAlive ?: false
    }

    override fun isCurrentThread(): Boolean {
        // With no thread the id is null and never matches, so this returns false.
        return handlerThread?.id == Thread.currentThread().id
    }

    override fun getHandler(): Handler? {
        checkAndStart()
        return handler
    }

    override fun getLooper(): Looper? {
        checkAndStart()
        return handlerThread?.looper
    }

    override fun getThread(): HandlerThread? {
        checkAndStart()
        return handlerThread
    }

    override fun post(runnable: Runnable?) {
        if (runnable == null) return
        checkAndStart()
        if (isCurrentThread()) {
            runnable.run()
        } else {
            handler?.post(runnable)
        }
    }

    override fun run(runnable: Runnable?) {
        if (runnable == null) return
        checkAndStart()
        if (isCurrentThread()) {
            runnable.run()
        } else {
            handler?.post(runnable)
        }
    }

    override fun postDelayed(runnable: Runnable?, delayMillis: Long) {
        if (runnable == null) return
        checkAndStart()
        // Positive delays are always queued, even on the dispatcher thread.
        if (isCurrentThread() && delayMillis <= 0) {
            runnable.run()
        } else {
            handler?.postDelayed(runnable, delayMillis)
        }
    }

    override fun postDelayed(what: Int, runnable: Runnable?, delayMillis: Long) {
        if (runnable == null) return
        checkAndStart()
        if (isCurrentThread() && delayMillis <= 0) {
            runnable.run()
        } else {
            handler?.postAtTime(
                runnable,
                whatTokens.getOrPut(what) { what },
                SystemClock.uptimeMillis() + delayMillis
            )
        }
    }

    override fun removeCallbacks(runnable: Runnable?) {
        if (runnable == null) return
        // Does not start the thread; without a handler nothing is pending.
        handler?.removeCallbacks(runnable)
    }

    override fun removeCallbacks(what: Int) {
        // A what never posted has no token, so return early rather than pass null, which would
        // remove every callback.
        handler?.removeCallbacksAndMessages(whatTokens[what] ?: return)
    }

    override fun onUncaughtExceptionHandler(e: (Thread, Throwable) -> Unit) {
        exceptionHandler = e
    }

    // Starts the handler thread on first use if it is not running yet.
    @Synchronized
    private fun checkAndStart() {
        start()
    }
}
