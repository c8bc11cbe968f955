package com.peltelin.driver.other.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.KvStoreFactory

/**
 * 隐私协议：是否已签署，以及协议页中链接的处理
 */
object PrivacyProtocolManager {
    private const val STORE_NAME = "privacy_protocol"
    private const val KEY_SIGNED = "privacy_protocol_signed"

    val webHandler: WebHandler by lazy(WebHandlerFactory)

    @JvmStatic
    fun isPrivacyProtocolSigned(): Boolean =
        KvStoreFactory.getInstance().getStore(STORE_NAME).getBoolean(KEY_SIGNED, false)

    /**
     * 协议页里的链接：网页地址留在页内加载，其它（电话、邮件等）交给系统打开
     */
    open class WebHandler {
        open fun handleUrl(context: Context, url: String): Boolean {
            val scheme = Uri.parse(url).scheme
            if (scheme == "http" || scheme == "https") {
                return false
            }
            return runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }.isSuccess
        }
    }
}
