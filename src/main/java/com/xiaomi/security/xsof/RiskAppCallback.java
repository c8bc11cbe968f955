/*
 * Receives the service's answer to a request with API code 10 and wraps the reply string and
 * status number in a TrustDeviceStatusResultImpl for that task's listener.
 */
package com.xiaomi.security.xsof;

import com.xiaomi.security.xsof.internal.StatusCode;
import com.xiaomi.security.xsof.internal.safetydetect.TrustDeviceStatusResultImpl;

public final class RiskAppCallback extends DetectCallback.DetectCallbackStub {
    public final SafetyDetectClientImpl.ClientHandler handler;
    public final DetectTask task;

    public RiskAppCallback(SafetyDetectClientImpl.ClientHandler clientHandler, DetectTask detectTask) {
        super();
        this.handler = clientHandler;
        this.task = detectTask;
    }

    @Override
    public final void onResult(String str, int i) {
        synchronized (SafetyDetectClientImpl.class) {
            TrustDeviceStatusResultImpl trustDeviceStatusResultImpl = new TrustDeviceStatusResultImpl(str, new StatusCode(i));
            // endHandlingTasks nulls the callback when it has already failed the task, so a late
            // answer does not reach the listener a second time. A listener exception is swallowed
            // so the cleanup below still runs.
            if (this.task.callback != null && this.task.response != null) {
                try {
                    this.task.response.setResult(trustDeviceStatusResultImpl);
                    this.task.callback.onComplete(this.task.response);
                } catch (Exception e) {
                }
            }
            // The cleanup runs whether or not the listener was called, which frees code 10 for the
            // next request.
            this.handler.outer.handlingTasks.remove(this.task);
            SafetyDetectClientImpl.pendingRequests.remove(Integer.valueOf(this.task.apiCode));
        }
    }
}
