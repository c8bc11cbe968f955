package com.didi.drn.download.pkg.chain

import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest

/**
 * 下载链
 */
interface IBundleDownloadChain {

    /**
     * 设置下一个链，并返回下一个链。
     *
     * @param chain 下一个链
     * @return 返回下一个链
     */
    fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain

    /**
     * 获取下一个链
     *
     * @return 返回下一个链
     */
    fun getNext(): IBundleDownloadChain?

    /**
     * 执行本链。
     *
     * @param chainRequest 请求参数
     * @return 返回下载结果
     */
    suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult
}
