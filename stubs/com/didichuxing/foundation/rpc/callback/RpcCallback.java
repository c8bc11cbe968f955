/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): the callback of an RPC call, as the navigation SDK
 * names it.
 */
package com.didichuxing.foundation.rpc.callback;

import com.didichuxing.foundation.rpc.RpcService;

public interface RpcCallback<T> extends RpcService.Callback<T> {
}
