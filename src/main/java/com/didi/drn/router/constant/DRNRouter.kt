package com.didi.drn.router.constant

import android.net.Uri
import android.os.Bundle
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.router.adapter.Const
import com.didi.drn.util.DrnConstants
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * DRN 页面路由：由页面地址 drn://router/page?drnBundle=<bundle>&drnPage=<模块>[&drnURLs=<地址,...>]
 * 生成容器的启动参数
 */
object DRNRouter {

    private val delegates = ConcurrentHashMap<String, DRNBusinessDelegate>()

    /**
     * @return 启动参数：页面配置与业务代理；地址不是 DRN 页面时返回 null
     */
    @JvmStatic
    fun createBundle(url: String, delegate: DRNBusinessDelegate?): Bundle? {
        val uri = Uri.parse(url)
        if (uri.scheme != DrnConstants.DRN_TAG || uri.host != DrnConstants.ROUTER_HOST || uri.path != DrnConstants.PAGE_PATH) {
            return null
        }
        val bundleName = uri.getQueryParameter(Const.DRN_BUNDLE_PARAM) ?: ""
        val urls = (uri.getQueryParameter(Const.DRN_URLS_PARAM) ?: uri.getQueryParameter(Const.DRN_URL_PARAM) ?: "")
            .split(',').filter { it.isNotEmpty() }
        if (bundleName.isEmpty() && urls.isEmpty()) {
            return null
        }
        val config = DRNInstanceConfig.DRNInstanceConfigBuilder()
            .bundleId(bundleName)
            .moduleName(uri.getQueryParameter(Const.DRN_PAGE_PARAM) ?: bundleName)
            .urls(urls)
            .build()
        return Bundle().apply {
            putSerializable(Const.DRN_INSTANCE_CONFIG, config)
            if (delegate != null) {
                val key = UUID.randomUUID().toString()
                delegates[key] = delegate
                putString(Const.DRN_CONTAINER_DELEGATE, key)
            }
        }
    }

    /** 容器取出启动参数中的业务代理（只能取一次） */
    @JvmStatic
    fun takeDelegate(bundle: Bundle?): DRNBusinessDelegate? =
        bundle?.getString(Const.DRN_CONTAINER_DELEGATE)?.let { delegates.remove(it) }
}
