/*
 * Chain link that decrypts a bundle packaged in assets from DRNBundles/ into DRNBundles/temp/
 * under an aes_-prefixed name. On success it points the request at the decrypted file and the
 * bundle directories, hands the request to the next link, then deletes a temp path. Otherwise it
 * returns DecryptFailed.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.BundleUtils
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.FileUtils

/**
 * 解密assets资源下载链
 */
class AssetFileDecryptChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        chainRequest.context?.let {
            // For example, zipName "x.zip" gives a decrypted copy named "aes_x.zip".
            val assetAesName = "aes_${chainRequest.zipName}"
            val decrypted = BundleUtils.decryptAsset(it,
                "DRNBundles/", chainRequest.zipName, "DRNBundles/temp/", assetAesName)
            DownloadLog.log("asset, aes解密 $decrypted, zipName = ${chainRequest.zipName}")
            if (decrypted) {
                // Later links find the decrypted file through this name, so it must be set before
                // the next handle call.
                chainRequest.zipName = assetAesName
                chainRequest.context?.let {
                    chainRequest.tempDir = BundleDownloadManager.getDRNBundlesPath(it) + "/temp/"
                    chainRequest.bundleDir = BundleDownloadManager.getDRNBundlesPath(it)
                }
                val nextChain = getNextChain()
                if (nextChain != null) {
                    // Cleanup runs only after the next link returns.
                    val result = nextChain.handle(chainRequest)
                    //删除文件夹
                    FileUtils.deleteFile(chainRequest.bundleDir + "/" + chainRequest.tempDir)
                    return result
                }
            }
        }
        // Reached when the context is null, decryption fails, or no next link is set.
        return getChainResult {
            state = BundleDownloadState.DecryptFailed.state
            message = "assetBundle 解密失败， zipName=${chainRequest.zipName}"
        }
    }
}
