/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): the response an RpcClient receives.
 */
package com.didichuxing.foundation.rpc;

public interface RpcResponse {
    boolean isSuccessful();
}
