/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): the thread on which a callback is called: the main (UI) thread or a worker thread.
 */
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
