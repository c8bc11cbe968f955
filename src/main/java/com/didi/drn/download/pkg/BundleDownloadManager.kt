/*
 * Builds a fresh handler chain for each call and runs it on a background coroutine, turning a
 * bundle into a BundleDownloadResult. The download path runs the cache, MD5, decrypt and unzip
 * handlers; the asset path runs the asset decrypt and unzip handlers. Each call fills a new
 * ChainRequest and returns a Deferred holding what chain.handle returns.
 */
package com.didi.drn.download.pkg

import android.content.Context
import com.didi.drn.download.pkg.chain.DownloadChainBuilder
import com.didi.drn.download.pkg.impl.AssetFileDecryptChain
import com.didi.drn.download.pkg.impl.CheckCacheHandler
import com.didi.drn.download.pkg.impl.CheckMD5Chain
import com.didi.drn.download.pkg.impl.DecryptChain
import com.didi.drn.download.pkg.impl.UnzipChain
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.model.DownloadModel
import com.didi.drn.download.pkg.utils.FileUtils
import com.didi.drn.download.pkg.utils.exceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 *
 * 基础bundle下载
 */
object BundleDownloadManager {


    /**
     * 校验本地缓存
     */
    fun download(context: Context, downloadModel: DownloadModel): Deferred<BundleDownloadResult> {
        // Launched in GlobalScope on Dispatchers.IO, so the work is not tied to the caller's
        // lifecycle; the Deferred comes back at once and the caller awaits it.
        return GlobalScope.async(Dispatchers.IO + exceptionHandler) {
            // Handlers run in the order they are added, so the MD5 check comes before decrypting
            // and unzipping.
            val chain = DownloadChainBuilder()
                    .addChain(CheckCacheHandler())
                    .addChain(CheckMD5Chain())
                    //CheckMD5之后，解密，解压
                    .addChain(DecryptChain())
                    .addChain(UnzipChain())
                    .build()
            val chainRequest = ChainRequest()
            chainRequest.context = context
            chainRequest.downloadModel = downloadModel
            chain.handle(chainRequest)
        }
    }

    //获取bundle下载路径
    fun getDRNBundlesPath(context: Context): String = FileUtils.getDRNBundlesPath(context)


    /**
     * 处理assets中的bundle，解密后解压
     */
    //这里是assets
    fun handleAssetBundle(context: Context, assetBundleModel: AssetBundleModel): Deferred<BundleDownloadResult> {
        return GlobalScope.async(Dispatchers.IO + exceptionHandler) {
            val chain = DownloadChainBuilder()
                    .addChain(AssetFileDecryptChain())
                    .addChain(UnzipChain())
                    .build()
            val request = ChainRequest()
            request.context = context
            // Marks the request as coming from packaged assets rather than a download.
            request.isAssetBundle = true
            request.bundleName = assetBundleModel.bundleName
            // Copies the asset fields into a DownloadModel, so later handlers such as UnzipChain
            // read the same model type on both paths; name takes bundleName.
            val downloadModel = DownloadModel()
            downloadModel.url = assetBundleModel.url
            downloadModel.md5 = assetBundleModel.md5
            downloadModel.name = assetBundleModel.bundleName
            downloadModel.version = assetBundleModel.version
            request.downloadModel = downloadModel
            chain.handle(request)
        }
    }

}
