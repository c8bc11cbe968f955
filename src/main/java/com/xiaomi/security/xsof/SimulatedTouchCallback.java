/*
 * Receives the service's answer to a request with API code 12. It wraps the reply string and
 * status number in a SimulatedTouchResultImpl and completes the task's listener unless teardown
 * has already nulled the callback. Under the client class lock it then removes the task from
 * handlingTasks and frees code 12, so the next such call is accepted; listener exceptions are
 * swallowed.
 */
package com.xiaomi.security.xsof;

import com.xiaomi.security.xsof.internal.StatusCode;
import com.xiaomi.security.xsof.internal.safetydetect.SimulatedTouchResultImpl;

public final class SimulatedTouchCallback extends DetectCallback.DetectCallbackStub {
    public final SafetyDetectClientImpl.ClientHandler handler;
    public final DetectTask task;

    public SimulatedTouchCallback(SafetyDetectClientImpl.ClientHandler handler, DetectTask task) {
        super();
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void onResult(String str, int i) {
        synchronized (SafetyDetectClientImpl.class) {
            SimulatedTouchResultImpl result = new SimulatedTouchResultImpl(str, new StatusCode(i));
            if (this.task.callback != null && this.task.response != null) {
                try {
                    this.task.response.setResult(result);
                    this.task.callback.onComplete(this.task.response);
                } catch (Exception e) {
                }
            }
            this.handler.outer.handlingTasks.remove(this.task);
            SafetyDetectClientImpl.pendingRequests.remove(Integer.valueOf(this.task.apiCode));
        }
    }
}
