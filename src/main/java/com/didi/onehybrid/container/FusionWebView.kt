package com.didi.onehybrid.container

import android.content.Context
import android.webkit.JavascriptInterface
import com.didi.onehybrid.BaseHybridModule
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.jsbridge.hundredtwentyfivefwmfwlvky
import com.didi.onehybrid.util.fusion.FusionLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * 带 JS 桥的 WebView：页面通过 window.FusionBridge.invoke(模块, 方法, 参数, 回调id) 调用注册的模块
 */
open class FusionWebView(context: Context) : FusionBaseWebView(context) {

    private val TAG = "FusionWebView"
    private val modules = mutableMapOf<String, BaseHybridModule>()

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(this, BRIDGE_NAME)
    }

    fun registerModule(name: String, module: BaseHybridModule) {
        modules[name] = module
    }

    @JavascriptInterface
    fun invoke(moduleName: String, methodName: String, params: String?, callbackId: String?) {
        val module = modules[moduleName]
        if (module == null) {
            FusionLog.log(TAG, "no module $moduleName")
            return
        }
        val callback = hundredtwentyfivefwmfwlvky { args ->
            if (callbackId != null) {
                val result = JSONArray(args.map { JSONObject.wrap(it) })
                post { evaluateJavascript("window.FusionBridge && FusionBridge.callback('$callbackId', $result)", null) }
            }
        }
        post {
            try {
                if (!module.invoke(methodName, JSONObject(params ?: "{}"), callback)) {
                    FusionLog.log(TAG, "no method $methodName in $moduleName")
                }
            } catch (e: Exception) {
                FusionLog.log(TAG, "invoke $moduleName.$methodName failed: ${e.message}")
            }
        }
    }

    /** 页面关闭后释放模块与 JS 桥 */
    fun release() {
        modules.clear()
        removeJavascriptInterface(BRIDGE_NAME)
    }

    companion object {
        const val BRIDGE_NAME = "FusionBridge"
    }
}
