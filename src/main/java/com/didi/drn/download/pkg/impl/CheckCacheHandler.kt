package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.FileDownloader
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.FileUtils
import com.didi.drn.download.pkg.utils.getFileNameFromUrl
import java.io.File

/**
 * 本地已安装该版本时直接成功；否则把 bundle 下载到临时目录，交给下一个节点
 */
class CheckCacheHandler : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val bundle = chainRequest.bundle
        val bundlesDir = FileUtils.getDRNBundlesPath(chainRequest.context)
        chainRequest.bundlesDir = bundlesDir
        if (File("$bundlesDir/${bundle.name}/${bundle.version}/meta.json").isFile) {
            DownloadLog.info("bundle已在本地, bundleName = ${bundle.name}, version = ${bundle.version}")
            return getChainResult {
                state = BundleDownloadState.Success.state
                message = "bundle本地已存在, bundleName = ${bundle.name}"
            }
        }
        val downloadDir = File("$bundlesDir/temp/${bundle.name}_${bundle.version}").apply { mkdirs() }
        val fileName = bundle.url.getFileNameFromUrl()
        chainRequest.bundlePath = downloadDir.path
        chainRequest.fileName = fileName
        if (!FileDownloader.downloadFile(bundle.url, downloadDir.path, fileName)) {
            return getChainResult {
                state = BundleDownloadState.DownloadFailed.state
                message = "下载失败, url = ${bundle.url}"
            }
        }
        return getNextChain()?.handle(chainRequest) ?: getChainResult {
            state = BundleDownloadState.Success.state
            message = "下载成功, url = ${bundle.url}"
        }
    }
}
