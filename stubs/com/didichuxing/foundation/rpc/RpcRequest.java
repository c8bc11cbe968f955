/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): a request that an RpcClient sends.
 */
package com.didichuxing.foundation.rpc;

public interface RpcRequest {
    String getUrl();
}
