/*
 * Supplies web views, preferring one taken from FusionWebViewPool and otherwise building a new
 * FusionBaseWebView around a MutableContextWrapper of the caller's context. A pooled view whose
 * context is a MutableContextWrapper is re-pointed at the caller's context before being returned.
 * Both paths log whether the pool supplied a view.
 */
package com.didi.onehybrid.android.factory

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.webpool.FusionWebViewPool
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.factory.IWebViewFactory
import com.didi.onehybrid.util.fusion.FusionLog

open class FusionWebViewFactory : IWebViewFactory {
    private val TAG = "FusionWebViewFactory"
    override fun createWebView(context: Context): IWebView {
        var webView:FusionBaseWebView? = FusionWebViewPool.acquire()
        // The is-check also passes over a null context when the pool returned nothing.
        webView?.view?.context.let {
            if (it is MutableContextWrapper)
                it.baseContext = context
        }
        FusionLog.log(TAG,"web pool is hit "  +(webView!=null))
        if(webView == null){
            // 不从缓存池取
            webView = FusionBaseWebView(MutableContextWrapper(context))
        }
        return webView
    }
}
