/*
 * Implements ICommentRepository by passing the caller's parameter map and callback straight to
 * RpcServiceComment, for both the comment list and the comment configuration.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import java.util.HashMap

class CommentRepositoryImpl(private val rpcService: RpcServiceComment) : ICommentRepository {
    /**
     * The map is handed over as it is, so which keys it must hold is not checked here.
     */
    override fun fetchCommentList(
        params: HashMap<String, Any>,
        callBack: RpcService.Callback<ExpCommentResult>
    ) {
        rpcService.fetchCommentList(params, callBack)
    }

    override fun fetchCommentConfig(
        params: HashMap<String, Any>,
        callBack: RpcService.Callback<ExpCommentConfig>
    ) {
        rpcService.fetchCommentConfig(params, callBack)
    }
}
