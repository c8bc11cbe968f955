/*
 * Stand-in for the DiDi foundation network SDK (outside code): turns the body value of an RPC call into an
 * HTTP request body (the classes named by @Serialization).
 */
package com.didichuxing.foundation.net.http;

import java.io.IOException;

public interface HttpBodySerializer<T> {
    HttpBody serialize(T value) throws IOException;
}
