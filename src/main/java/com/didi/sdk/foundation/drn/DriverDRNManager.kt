/*
 * Initializes the DRN framework behind a remote toggle and opens DRN pages in DriverRNActivity.
 * init stores the config, starts the toggle, and only when it is enabled builds DRN parameters
 * whose logger forwards to AppLogger. Routing by page scheme looks up a URL in the toggle config
 * and then routes by URL. That step checks availability, context and URL, builds a launch bundle
 * with a delegate, and starts the activity. The delegate keeps the created activity so that load
 * results can be passed to it or can trigger the caller's fallback.
 */
package com.didi.sdk.foundation.drn

import android.app.Activity
import android.content.Context
import com.didi.drn.ApplicationProvider
import com.didi.drn.api.logger.DRNLogger
import com.didi.drn.business.delegate.BizProcessResponse
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.business.delegate.PageLoadResult
import com.didi.drn.core.DRNParams
import com.didi.drn.router.constant.DRNRouter
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.foundation.drn.container.DriverRNActivity
import com.didi.sdk.foundation.drn.container.IRNContainer
import com.didi.sdk.foundation.drn.core.DriverDRNApollo
import com.didi.sdk.tools.utils.StringUtils
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object DriverDRNManager {
    const val TAG = ""

    /**
     * Set before the toggle check, so getConfig returns it even when DRN stays uninitialized.
     */
    private var config: DRNConfig? = null

    /**
     * 初始化
     */
    @JvmStatic
    fun init(config: DRNConfig) {
        this.config = config

        /* 先检测apollo, 如果没打开，直接返回*/
        DriverDRNApollo.init()
        if (DriverDRNApollo.enable()) {
            val drnParams = DRNParams.Builder().apply {
                setRNLogger(object : DRNLogger {
                    override fun log(msg: String) {
                        AppLogger.getInstance().log(TAG, msg)
                    }
                })
                //工具开关打开后，开启DRN内部异常日志和开发环境
                if (DebugSwitch.getInstance().isDebugOpen()) {
                    alwaysLogInternalException(true)
                    setDRNDevelopEnvironment(true)
                }
            }.build()
            ApplicationProvider.init(config.getApplication(), drnParams)
        } else {
            AppLogger.getInstance().log(TAG, "")
        }
    }

    fun getConfig() = config

    /**
     * 打开DRN页面 (包括开关控制)
     *
     * @param pageScheme 标识符号
     */
    @JvmStatic
    fun routeToDRNPageWithPageScheme(
        context: Context?,
        pageScheme: String?,
        failCallback: Function0<Unit>? = null
    ): Boolean {
        // A scheme with no configured URL returns false without trying to route.
        val pageUrl = DriverDRNApollo.getDrnPageConfig(pageScheme)
        if (StringUtils.isEmpty(pageUrl)) {
            return false
        }
        return routeToDRNPageWithURL(context, pageUrl, failCallback)
    }

    /**
     * @param url DRN页面地址，必须写
     */
    @JvmStatic
    fun routeToDRNPageWithURL(
        context: Context?,
        url: String?,
        failCallback: Function0<Unit>? = null
    ): Boolean {

        AppLogger.getInstance().log(TAG, "" + url + "]")

        //检测DRN是否可用
        if (!ApplicationProvider.isAvailable()) {
            AppLogger.getInstance().log(TAG, "" + url + "]")
            return false
        }

        if (context == null) {
            AppLogger.getInstance().log(TAG, "")
            return false
        }

        if (StringUtils.isEmpty(url)) {
            AppLogger.getInstance().log(TAG, "")
            return false
        }

        // Filled in by the delegate once the page activity exists. The weak reference keeps the
        // delegate from holding the activity past its lifetime.
        var rnActivity: WeakReference<Activity>? = null

        // 根据DRN页面地址生成启动参数
        val bundle = DRNRouter.createBundle(url ?: "", object : DRNBusinessDelegate() {
            override fun onActivityCreated(activity: Activity?) {
                rnActivity = WeakReference(activity)
            }

            override fun onPageLoadSuccess(result: PageLoadResult?) {
                AppLogger.getInstance().log(TAG, "打开DRN页面成功[$url]")

                // This is null if the activity was never reported or has been collected. Only
                // IRNContainer activities are notified.
                val instance = rnActivity?.get()
                if (instance is IRNContainer) {
                    instance.onLoadSuccess(result)
                }
            }

            override fun onPageLoadFailed(result: PageLoadResult?): BizProcessResponse {
                AppLogger.getInstance().log(TAG, "打开DRN页面失败[$url]，errorMsg=${result?.getErrorMsg()}，errorCode=${result?.getErrorCode()}")

                val instance = rnActivity?.get()
                if (instance is IRNContainer) {
                    instance.onLoadError(result)
                } 
                // If a fallback is given, the DRN activity is closed, the fallback runs, and a
                // downgrade response is returned. Without one, downgrade stays false.
                if (failCallback != null) {
                    val curActivity = rnActivity?.get()
                    curActivity?.finish()
                    failCallback.invoke()
                    return BizProcessResponse().setBizDownGrade(true)
                }
                return BizProcessResponse().setBizDownGrade(false)
            }

        })
        // With no bundle, nothing is launched and the caller gets false.
        if (bundle == null) {
            return false
        }

        // true means only that the activity was started. The load outcome comes later through the
        // delegate callbacks.
        DriverRNActivity.start(context, bundle)
        return true
    }
}
