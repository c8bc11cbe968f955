package com.didi.onehybrid

import android.app.Activity
import android.os.Bundle
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.container.HybridableContainer
import java.util.concurrent.ConcurrentHashMap

/**
 * 打开 intent 中 "url" 的 H5 页面
 */
open class FusionWebActivity : Activity(), HybridableContainer {

    private var webView: FusionWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FusionEngine.init(application)
        val view = FusionWebView(this)
        webView = view
        for ((name, module) in exported) {
            view.registerModule(name, module.getConstructor(HybridableContainer::class.java).newInstance(this))
        }
        setContentView(view)
        intent.getStringExtra("url")?.let { view.loadUrl(it) }
    }

    override fun onDestroy() {
        webView?.release()
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    override fun getActivity(): Activity = this

    override fun getWebView(): FusionWebView? = webView

    companion object {
        private val exported = ConcurrentHashMap<String, Class<out BaseHybridModule>>()

        /** Makes the module callable from the pages under the name. */
        @JvmStatic
        fun export(name: String, module: Class<out BaseHybridModule>) {
            exported[name] = module
        }
    }
}
