/*
 * Base class for download chain links: it stores the next link, which both the interface methods
 * and the getNextChain/setNextChain accessors read and write. Subclasses supply only handle.
 */
package com.didi.drn.download.pkg.chain

import com.didi.drn.download.pkg.model.BundleDownloadResult

/**
 * 抽象类，实现部分方法
 */
abstract class AbsDownloadChain : IBundleDownloadChain {

    private var nextChain: IBundleDownloadChain? = null

    fun getNextChain(): IBundleDownloadChain? {
        return nextChain
    }

    fun setNextChain(chain: IBundleDownloadChain?) {
        nextChain = chain
    }

    /**
     * Returns the chain it was given, so calls can be chained as a.setNext(b).setNext(c).
     */
    override fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain {
        nextChain = chain
        return chain
    }

    override fun getNext(): IBundleDownloadChain? {
        return nextChain
    }

    /**
     * Lets a handler build a fresh result and set its fields inline.
     */
    fun getChainResult(result: BundleDownloadResult.() -> Unit): BundleDownloadResult {
        return BundleDownloadResult().apply(result)
    }

}
