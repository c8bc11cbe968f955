/*
 * Keeps a pool of ready FusionBaseWebView instances, built through FusionPool with the argument 4.
 * setAllowPool sets the pooling flag and queues a one-shot idle task on the calling thread. That
 * task builds one view, loads it, recycles it into the pool and registers a GC watcher that halves
 * the pool under low memory. recycle resets a used view before handing it to the base pool, and
 * release cancels a pending idle task.
 */
package com.didi.onehybrid.android.webpool

import android.content.MutableContextWrapper
import android.os.Looper
import android.os.MessageQueue
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.util.fusion.FusionLog
import com.didi.onehybrid.util.ViewUtil
import com.didi.onehybrid.util.MemoryUtil
import com.didi.onehybrid.util.gc.GcWatcher
import com.didi.onehybrid.util.pool.FusionPool

import kotlin.jvm.JvmStatic

object FusionWebViewPool : FusionPool<FusionBaseWebView>(4) {

    private var allowPool = false
    private var idleHandler: MessageQueue.IdleHandler? = null
    private var TAG: String = "FusionWebViewPool"

    @JvmStatic
    fun setAllowPool(allow: Boolean) {

        allowPool = allow

        // The handler is built once and reused, but every call to setAllowPool queues it again at
        // the end.
        if (idleHandler == null) {
            idleHandler = MessageQueue.IdleHandler {
                try {
                    // With pooling off, the idle task still creates one view from the application
                    // context and destroys it at once, adding nothing to the pool.
                    if (!allowPool) {
                        val context = FusionEngine.getApplication()
                        if (context != null) {
                            FusionBaseWebView(context).destroy()
                        }
                    }

                    if (!MemoryUtil.isLowMemory() && allowPool) {
                        FusionEngine.getApplication()?.let {
                            // The application is wrapped in MutableContextWrapper, whose base
                            // context can later be replaced through setBaseContext.
                            val fusionBaseWebView = FusionBaseWebView(MutableContextWrapper(it))
                            fusionBaseWebView.loadUrl("<!DOCTYPE html>\n" +
                                    "<html>\n" +
                                    "    <head>\n" +
                                    "        <meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">\n" +
                                    "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">\n" +
                                    "        <title>default</title>\n" +
                                    "    </head>\n" +
                                    "    <body>\n" +
                                    "\n" +
                                    "    </body>\n" +
                                    "</html>")
                            recycle(fusionBaseWebView)
                        }

                        // Each idle run that reaches this point registers one more watcher. With 5
                        // pooled views under low memory, 5/2 = 2 are destroyed; with 1 view,
                        // integer division gives 0.
                        GcWatcher.watch(Runnable {

                            FusionLog.log(TAG, "GC happened, webView pool size ${size()}")

                            if (MemoryUtil.isLowMemory()) {
                                val destroySize = this.size()/2
                                destroy(destroySize)
                                FusionLog.log(TAG, "webView pool destroy ,size ${size()}")
                            }
                        })


                        FusionLog.log(TAG, "webView pool init finish ,size ${size()}")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Returning false makes the MessageQueue drop the handler after this run, so it
                // fires once per setAllowPool call.
                return@IdleHandler false
            }
        }

        // Looper.myQueue() uses the calling thread's queue, so the task runs on that thread and
        // release must be called there to remove it.
        idleHandler?.let { Looper.myQueue().addIdleHandler(it) }
    }

    @JvmStatic
    fun isAllowPool() = allowPool

    @JvmStatic
    fun release() {
        idleHandler?.let { Looper.myQueue().removeIdleHandler(it) }
    }

    /**
     * Pools the view only if ViewUtil.isRecyclable accepts it and pooling is on. Returns the base
     * pool's result, or false when skipped or on any throwable.
     */
    override fun recycle(instance: FusionBaseWebView): Boolean {
        FusionLog.log(TAG, "recycle webView $allowPool...")
        var recycled = false
        try {
            if (ViewUtil.isRecyclable(instance) && allowPool) {
                val settings = instance.webSettings
                // Resets the user agent to the platform default for the view's context.
                settings.userAgentString = WebSettings.getDefaultUserAgent(instance.context)

                settings.javaScriptEnabled = false;
                settings.blockNetworkImage = false;
                instance.stopLoading();
                instance.loadUrl("")
                instance.webViewClient = WebViewClient();
                instance.webChromeClient = null;
                // 清除历史记录
                instance.postDelayed({ instance.clearHistory() }, 100)
                //移除webView的所有子视图。
                instance.removeAllViews();
                recycled = super.recycle(instance)
                FusionLog.log(TAG, "recycle webView  suc ...")
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return recycled
    }


}
