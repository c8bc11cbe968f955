package com.didi.sdk.keyreport.tools;

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig;
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Get;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.HashMap;

/** Comments of a road event: the list and the comment box settings. */
public interface RpcServiceComment extends RpcService {

    @Path("/comment/list")
    void fetchCommentList(@Get("") HashMap<String, Object> params,
                          @TargetThread(ThreadType.MAIN) RpcService.Callback<ExpCommentResult> callback);

    @Path("/comment/config")
    void fetchCommentConfig(@Get("") HashMap<String, Object> params,
                            @TargetThread(ThreadType.MAIN) RpcService.Callback<ExpCommentConfig> callback);
}
