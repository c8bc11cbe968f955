/*
 * Serves IEventVoteRepository by forwarding the parameter map and callback to RpcServiceEventVote.
 * The EventVoteDetail arrives only through that callback.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.tools.RpcServiceEventVote
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService
import java.util.HashMap

class EventVoteRepositoryImpl(private val rpcService: RpcServiceEventVote) : IEventVoteRepository {

    override fun fetchEventVoteDetail(params: HashMap<String, Any>, callBack: RpcService.Callback<EventVoteDetail>) {
        rpcService.fetchEventVoteDetail(params, callBack)
    }
}
