/*
 * Verifies a downloaded bundle file against the expected MD5 in the request's download info, as
 * one link of a download chain. A passing check forwards the same request to the next link and
 * returns that link's result. Otherwise the link builds its own result with the MD5CheckFailed
 * state and a message carrying the URL.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.FileUtils

class CheckMD5Chain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val filePath = chainRequest.getFilePath()
        val fileName = chainRequest.getFileName()
        val md5: String? = chainRequest.getDownloadInfo().getMd5()
        val isCheckSuccess: Boolean = FileUtils.checkFileMD5(filePath, fileName, md5)
        // The outcome is logged with the URL before branching, so both passing and failing checks
        // leave a trace.
        DownloadLog.log("isCheckMD5Success = " + isCheckSuccess + ", url = " + chainRequest.getDownloadInfo().getUrl())
        if (isCheckSuccess) {
            val nextChain = getNextChain()
            if (nextChain != null) {
                return nextChain.handle(chainRequest)
            }
        }
        return getChainResult {
            setState(BundleDownloadState.MD5CheckFailed.get())
            setMessage("MD5验证失败, url = " + chainRequest.getDownloadInfo().getUrl())
        }
    }
}
