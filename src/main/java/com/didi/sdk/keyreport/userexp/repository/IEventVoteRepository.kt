/*
 * Declares the event-vote data source: a parameter map goes in, and an EventVoteDetail comes back
 * through an RpcService callback.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService
import java.util.HashMap

interface IEventVoteRepository {
    fun fetchEventVoteDetail(params: HashMap<String, Any>,
                             callBack: RpcService.Callback<EventVoteDetail>)
}
