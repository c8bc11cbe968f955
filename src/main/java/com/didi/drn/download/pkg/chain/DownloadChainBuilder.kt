/*
 * Links download chain handlers into a single list: each added handler is attached after the
 * current last one, and build returns the head.
 */
package com.didi.drn.download.pkg.chain

class DownloadChainBuilder {

   private var firstChain: IBundleDownloadChain? = null

    fun addChain(chain: IBundleDownloadChain): DownloadChainBuilder {
        if (firstChain == null) {
            firstChain = chain
        } else {
            var nextChain = firstChain
            // Follows the links from the head to the tail on every add.
            while (nextChain?.getNext() != null) {
                nextChain = nextChain.getNext()
            }
            nextChain?.setNext(chain)
        }
        return this
    }

    fun build(): IBundleDownloadChain {
        // Throws if addChain was never called.
        return firstChain ?: throw IllegalStateException("没有下载链.")
    }
}
