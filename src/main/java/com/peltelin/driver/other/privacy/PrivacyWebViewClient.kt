/*
 * WebView client for privacy protocol pages. It registers the hosting activity with WebPageHelper
 * and offers each navigated URL to PrivacyProtocolManager's web handler, loading it in this view
 * only when the handler declines. Resource URLs are resolved through NetConfigManager first.
 */
package com.peltelin.driver.other.privacy

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient

import com.didi.sdk.business.api.WebPageHelper
import com.didi.sdk.foundation.net.NetConfigManager

class PrivacyWebViewClient(view: WebView) : WebViewClient() {
    init {
        // A context that is not an Activity is passed as null.
        WebPageHelper.getInstance().setActivity(view.context as? Activity)
    }

    //h5中的协议页面地址
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!PrivacyProtocolManager.webHandler.handleUrl(view.context, url)) {
            view.loadUrl(url)
        }
        // Returning true stops the WebView's own loading.
        return true
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        var newUrl = url
        // A failing resolve is caught, keeping the original URL.
        val resultUrl = runCatching { NetConfigManager.resolveUrl(url) }
        if (resultUrl.getOrNull() != null) {
            newUrl = resultUrl.getOrNull()
        }
        // A null URL skips the super call.
        newUrl?.let { super.onLoadResource(view, it) }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        WebPageHelper.getInstance().onPageFinished(view?.context as? Activity)
    }
}
