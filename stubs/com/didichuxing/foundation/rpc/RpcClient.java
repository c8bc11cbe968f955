/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): a client of one scheme ("http"), as returned by
 * RpcServiceFactory.getRpcClient.
 */
package com.didichuxing.foundation.rpc;

public interface RpcClient<Req extends RpcRequest, Res extends RpcResponse> {
}
