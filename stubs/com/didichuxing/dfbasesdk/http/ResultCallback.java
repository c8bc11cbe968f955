/*
 * Stand-in for the DiDi dfbasesdk (outside code): callback of an RPC whose answer is a NewBaseResult. onSuccess(T)/onFailure(IOException) take the
 * raw outcome (the shape of RpcService.Callback) and hand on to onSuccess(data, code, msg) when the gateway
 * answered 200, else to onFailure(code, msg).
 */
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.data.NewBaseResult;

import java.io.IOException;

public abstract class ResultCallback<T extends NewBaseResult<D>, D extends BaseInnerResult>
        implements com.didichuxing.foundation.rpc.RpcService.Callback<T> {
    public static final int CODE_NETWORK_ERROR = -1;

    public void onSuccess(T result) {
        if (result == null) {
            onFailure(CODE_NETWORK_ERROR, "empty response");
        } else if (result.apiCode == NewBaseResult.API_SUCCESS) {
            D data = result.data;
            onSuccess(data, data == null ? result.apiCode : data.code, data == null ? result.apiMsg : data.message);
        } else {
            onFailure(result.apiCode, result.apiMsg);
        }
    }

    public void onFailure(IOException e) {
        onFailure(CODE_NETWORK_ERROR, e.getMessage());
    }

    protected abstract void onSuccess(D data, int code, String msg);

    protected abstract void onFailure(int code, String msg);
}
