/*
 * Unzips a downloaded bundle archive into a folder per name and version, as one link in a download
 * chain; a failed unzip ends the chain with an unzip-failed result, otherwise the same request
 * goes to the next link, or success is reported if none follows.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.FileUtils

class UnzipChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val bundleName = chainRequest.bundle.name
        // For example, bundlesDir "/b", name "home" and version "1.2" give "/b/home/1.2/".
        val unzipPath = chainRequest.bundlesDir + "/" + bundleName + "/" + chainRequest.bundle.version + "/"
        val aesZipFilePath = chainRequest.aesZipDir + "/" + chainRequest.aesZipFileName
        DownloadLog.info("aesZipFilePath = $aesZipFilePath")
        val isUnzipSuccess = FileUtils.unzipFile(aesZipFilePath, unzipPath)
        DownloadLog.info("isUnzipSuccess = $isUnzipSuccess, bundleName = $bundleName")
        if (!isUnzipSuccess) {
            DownloadLog.error("解压失败，bundleName = ${bundleName}, url = ${chainRequest.bundle.url}")
            // Returning here means no later link runs for an archive that failed to unzip.
            return getChainResult {
                setState(BundleDownloadState.UnzipFailed.get())
                setMessage("zip解压失败, bundleName = ${bundleName}, url = ${chainRequest.bundle.url}")
            }
        }
        val nextChain = getNextChain()
        // With no next link this is the final step, so success covers both download and unzip.
        return if (nextChain == null) {
            getChainResult {
                setState(BundleDownloadState.Success.get())
                setMessage("bundle下载并解压成功, bundleName = ${bundleName}, url = ${chainRequest.bundle.url}")
            }
        } else {
            nextChain.handle(chainRequest)
        }
    }
}
