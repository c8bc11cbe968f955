package com.didi.sdk.foundation.hybrid.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.hybrid.utils.WebViewUtils
import com.didi.sdk.foundation.net.NetConfigManager

/**
 * 承载 H5 页面的 Fragment：参数 webview_url 为页面地址；页面放在布局中 id 为 layout_web_view 的容器里
 * （没有时放在根布局里）
 */
open class HybridFragment : Fragment(), WebViewContainer {

    private var webView: HybridWebView? = null
    protected var url: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString(KEY_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val web = HybridWebView(view.context)
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                onPageFinished(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request == null || request.isForMainFrame) {
                    onReceiveError(request?.url?.toString(), error?.errorCode ?: -1, error?.description?.toString())
                }
            }
        }
        webView = web
        val host = view.findViewById<ViewGroup>(com.peltelin.driver.R.id.layout_web_view) ?: view as ViewGroup
        host.addView(web, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        url?.takeIf { it.isNotEmpty() }?.let { web.loadUrl(NetConfigManager.resolveUrl(it)) }
    }

    override fun getWebView(): HybridWebView? = webView

    open fun onPageStarted(url: String?) {
    }

    open fun onPageFinished(url: String?) {
    }

    open fun onReceiveError(url: String?, errorCode: Int, description: String?) {
    }

    override fun onDestroyView() {
        WebViewUtils.destroyFusionWebView(webView)
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_URL = "webview_url"
        const val KEY_HAS_TITLE_BAR = "webview_has_title_bar"
        const val KEY_HAS_GO_BACK = "webview_has_go_back"
    }
}
