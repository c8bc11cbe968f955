package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.utils.exceptionHandler
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.repo.BundleRepo
import com.draberio.bundle.manager.transform.BundleLogger
import com.draberio.bundle.manager.transform.result
import com.draberio.bundle.manager.transform.transToDownloadModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 获取一个 bundle：preferLocal 时本地已有的版本直接返回，否则向服务端查询该版本（version 为空时为最新版本），
 * 下载安装后返回
 */
internal object BundleDownloader {

    fun download(bundleName: String, bundleVersion: String, preferLocal: Boolean, callback: (DRNBundleResult) -> Unit) {
        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            if (preferLocal) {
                val localVersion = if (bundleVersion.isEmpty()) BundleSource.latestVersion(bundleName) else bundleVersion
                val localMeta = localVersion?.let { MetaParser.getBundleListResult(bundleName, it) }
                if (localMeta != null) {
                    callback.result {
                        status = GetBundleStatus.Success.create()
                        message = "本地bundle"
                        meta = localMeta
                    }
                    return@launch
                }
            }
            val response = BundleRepo().requestSingleBundle(bundleName, bundleVersion)
            val bundle = response?.data
            if (response == null || response.code != 0 || bundle == null) {
                BundleLogger.warn("single 接口失败, bundleName = $bundleName, response = $response")
                callback.result {
                    status = GetBundleStatus.FetchFailed.create()
                    message = "查询bundle失败, bundleName = $bundleName"
                }
                return@launch
            }
            val downloadResult = BundleDownloadManager.download(DRNBundleManager.context, bundle.transToDownloadModel()).await()
            if (downloadResult.state != BundleDownloadState.Success.state) {
                callback.result {
                    status = GetBundleStatus.DownloadFailed.create()
                    message = downloadResult.message ?: ""
                }
                return@launch
            }
            val bundleMeta = MetaParser.getBundleListResult(bundle.name, bundle.version)
            callback.result {
                status = if (bundleMeta != null) GetBundleStatus.Success.create() else GetBundleStatus.MetaMissing.create()
                message = downloadResult.message ?: ""
                meta = bundleMeta
            }
        }
    }
}
