/*
 * Implements ICarCircleRepository by forwarding each call unchanged to the injected
 * RpcServiceCarCircle. Results reach the caller only through the supplied callback, never as a
 * return value.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.tools.RpcServiceCarCircle
import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.rpc.RpcService

class CarCircleRepositoryImpl(private val rpcService: RpcServiceCarCircle) : ICarCircleRepository {
    override fun postExpComment(request: ExpPostCommentRequest, callBack: RpcService.Callback<ExpPostCommentEntry>) {
        return rpcService.postExpComment(request, callBack)
    }

    /**
     * addExpGreat and delExpGreat both take the same ExpGreatRequest, and report through the same
     * ExpPostCommentEntry callback type that posting a comment uses.
     */
    override fun addExpGreat(request: ExpGreatRequest, callBack: RpcService.Callback<ExpPostCommentEntry>) {
        rpcService.addExpGreat(request, callBack)
    }

    override fun delExpGreat(request: ExpGreatRequest, callBack: RpcService.Callback<ExpPostCommentEntry>) {
        rpcService.delExpGreat(request, callBack)
    }
}
