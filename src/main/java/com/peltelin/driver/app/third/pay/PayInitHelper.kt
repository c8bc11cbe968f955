package com.peltelin.driver.app.third.pay

import android.app.Application
import android.content.Context
import com.didi.onehybrid.FusionWebActivity
import com.didi.payment.base.bridge.ActionHost
import com.didi.payment.base.bridge.HeaderHost
import com.didi.payment.base.web.WebViewRequest
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.business.api.PayConfig
import com.didi.sdk.business.api.PayManager
import com.kf.universal.base.hybrid.PayHybridModule
import com.kf.universal.base.pay.PayTokenBridge
import com.kf.universal.base.pay.provider.PayContextProvider
import com.peltelin.driver.app.AppSession

/**
 * Registers the pay configuration with [PayManager], and fills the pay SDK's host slots: pay pages open through
 * the app's [H5Navigator], pay requests carry the driver's token; the kf pay SDK gets the token and the driver's
 * common parameters through [PayTokenBridge]; the pay pages' JS module [PayHybridModule] is exported to the hybrid
 * container.
 */
object PayInitHelper {

    @JvmStatic
    fun init(app: Application) {
        PayManager.getInstance().setConfig(object : PayConfig.Provider {
            override fun getToken(): String? {
                return AppSession.getToken()
            }

            override fun getAppId(): String {
                return String.format("101-%s-001", DebugSwitch.getInstance().getProductId())
            }

            override fun getHost(): String {
                return HostProvider.getInstance().payHost
            }

            override fun getSourceType(): Int {
                return 2
            }
        })
        ActionHost.setProvider { request ->
            if (request.type == WebViewRequest.TYPE_OPEN || request.type == WebViewRequest.TYPE_SHOW
                    || request.type == WebViewRequest.TYPE_RELOAD) {
                val context = request.activity ?: request.fragment?.activity ?: app
                H5Navigator.getInstance().openUrl(context, request.url)
            }
        }
        HeaderHost.setProvider {
            val headers = HashMap<String, String>()
            AppSession.getToken()?.let { headers["token"] = it }
            headers
        }
        PayTokenBridge.getInstance().setContextProvider(object : PayContextProvider {
            override fun getToken(context: Context): String? {
                return AppSession.getToken()
            }

            override fun getParams(context: Context): HashMap<String, Any> {
                return PayBaseParamUtil.getCommonParams(context)
            }
        })
        FusionWebActivity.export(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule::class.java)
    }
}
