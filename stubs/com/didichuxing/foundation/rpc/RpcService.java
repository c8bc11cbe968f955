/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): the super-interface of the annotated service
 * interfaces that RpcServiceFactory turns into HTTP calls, and their callback.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    /** Called once per call: with the deserialized response, or with the failure. */
    interface Callback<T> {
        void onSuccess(T response);

        void onFailure(IOException e);
    }
}
