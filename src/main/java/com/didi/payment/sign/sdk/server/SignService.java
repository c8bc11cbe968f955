/*
 * Declares the four sign operations, bind, cancel, status polling and status query, each reporting
 * asynchronously through an RpcService callback rather than a return value.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

public interface SignService {

    void bind(int channelId, int bindType, String channelAppid, String returnUrl, String callbackParams,
                 RpcService.Callback<SignResult> callback);

    /**
     * SignServiceImpl names the first argument bindType and sends it as channel_id.
     */
    void cancel(int channelId, int actionType, RpcService.Callback<SignCancelResult> callback);

    void pollStatus(int bindType, int timesFromServer, int havingTime, RpcService.Callback<SignStatus> callback);

    void queryStatus(RpcService.Callback<SignStatus> callback);

}
