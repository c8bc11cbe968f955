/*
 * Decrypts the downloaded bundle file into a copy beside it, passes the request to the next chain
 * node under the copy's name, and returns that node's result, or a DecryptFailed result when
 * decryption fails or no next node exists.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.chain.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.BundleUtils
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.deleteFile
import java.io.File

/**
 * 这是一个解密处理的职责链类。
 */
class DecryptChain : AbsDownloadChain() {

    /**
     * 任务处理
     */
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        // 这里使用AES解密（解密文件名为aes_xxx），原文件保持不变。
        val originFile = File("${chainRequest.bundlePath}/${chainRequest.fileName}")
        // For a fileName of "a.zip" the copy is "aes_a.zip" in the same bundlePath directory.
        val decryptName = "aes_${chainRequest.fileName}"
        val decryptPath = "${chainRequest.bundlePath}/$decryptName"
        val decryptFile = File(decryptPath)
        val result = BundleUtils.decryptFile(originFile, decryptFile)
        DownloadLog.log("aes解密 ${result}, url = ${chainRequest.bundle.url}")
        if (result) {
            // Later nodes build their path from fileName, so they read the decrypted copy instead
            // of the original.
            chainRequest.fileName = decryptName // 修改名称
            // 解密成功，交给下一个节点处理。
            val nextChain = getNextChain()
            if (nextChain != null) {
                val downloadResult = nextChain.handle(chainRequest)
                // Runs only after the next node has returned, because that node reads this file,
                // and runs whatever result it gave.
                deleteFile(decryptPath) // 清除解密的文件
                return downloadResult
            }
        }
        // 解密失败或没有下一个节点时，返回解密失败结果
        return getChainResult {
            state = BundleDownloadState.DecryptFailed.state
            message = "解密失败， downloadURL=${chainRequest.bundle.url}"
        }
    }
}
