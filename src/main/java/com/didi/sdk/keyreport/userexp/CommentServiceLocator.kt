/*
 * Supplies a CommentRepositoryImpl that wraps a CommentRpcService from RpcServiceFactory, and
 * serves as the default locator behind UserExpCommentServiceLocator.getInstance.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.RpcServiceFactory
import com.didi.sdk.keyreport.tools.CommentRpcService
import com.didi.sdk.keyreport.userexp.repository.CommentRepositoryImpl

class CommentServiceLocator : UserExpCommentServiceLocator() {
    /**
     * Each call requests the service at a fixed base address and wraps it in a new repository, so
     * this method keeps no state between calls.
     */
    override fun getCommentServiceLocator(context: Context): CommentRepositoryImpl {
        val rpcService: CommentRpcService =
            RpcServiceFactory.getCommentRpcService(context, CommentRpcService::class.java, "https://comments.example/")
        return CommentRepositoryImpl(rpcService)
    }
}
