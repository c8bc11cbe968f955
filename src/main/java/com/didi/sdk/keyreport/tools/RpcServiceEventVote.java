package com.didi.sdk.keyreport.tools;

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Get;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.HashMap;

/** Votes of the drivers on a reported road event. */
public interface RpcServiceEventVote extends RpcService {

    @Path("/event/vote/detail")
    void fetchEventVoteDetail(@Get("") HashMap<String, Object> params,
                              @TargetThread(ThreadType.MAIN) RpcService.Callback<EventVoteDetail> callback);
}
