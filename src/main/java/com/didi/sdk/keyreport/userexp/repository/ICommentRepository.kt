/*
 * Declares the comment data source that CommentRepositoryImpl fulfils. Callers pass a HashMap of
 * request parameters and receive an ExpCommentResult or an ExpCommentConfig through an RpcService
 * callback, with no return value.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import java.util.HashMap

interface ICommentRepository {
    fun fetchCommentList(params: HashMap<String, Any>,
                         callBack: RpcService.Callback<ExpCommentResult>)

    fun fetchCommentConfig(params: HashMap<String, Any>,
                         callBack: RpcService.Callback<ExpCommentConfig>)
}
