package com.didi.onehybrid

import android.content.Context
import com.didi.onehybrid.model.RequestModel
import com.didi.sdk.foundation.net.NetConfigManager
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fusion 混合引擎：应用上下文与资源加载
 */
class FusionEngine private constructor() {

    private val offlineBundle = OfflineBundle()

    fun getOfflineBundle(): OfflineBundle = offlineBundle

    /**
     * 为页面加载资源（经过主机覆盖设置）
     */
    class OfflineBundle {
        private val client = OkHttpClient()

        fun fetch(requestModel: RequestModel): ResourceResponse? {
            return try {
                val builder = Request.Builder().url(NetConfigManager.resolveUrl(requestModel.url))
                requestModel.headers.forEach { (k, v) -> builder.header(k, v) }
                client.newCall(builder.build()).execute().use { response ->
                    val body = response.body()
                    ResourceResponse(
                        response.code(),
                        response.message(),
                        response.headers().names().associateWith { response.header(it) ?: "" },
                        body?.contentType()?.charset()?.name(),
                        body?.bytes(),
                    )
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    class ResourceResponse(
        private val statusCode: Int,
        private val reasonPhrase: String,
        private val headers: Map<String, String>,
        private val encoding: String?,
        private val data: ByteArray?,
    ) {
        fun getStatusCode(): Int = statusCode
        fun getReasonPhrase(): String = reasonPhrase
        fun getHeaders(): Map<String, String> = headers
        fun getEncoding(): String? = encoding
        fun getData(): ByteArray? = data
        fun getInputStream(): InputStream? = data?.inputStream()
    }

    companion object {
        private val INSTANCE = FusionEngine()

        @Volatile
        private var application: Context? = null

        @JvmStatic
        fun init(context: Context) {
            application = context.applicationContext
        }

        @JvmStatic
        fun getInstance(): FusionEngine = INSTANCE

        @JvmStatic
        fun getApplication(): Context? = application
    }
}
