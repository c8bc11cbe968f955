/*
 * Receives the service's answer to a request with API code 11. parseAppList turns the reply JSON
 * into a RiskAppResultImpl with the status number, which completes the task's listener while the
 * callback and response are still set. It then removes the task from handlingTasks and frees code
 * 11, all under the client class lock that the teardown paths also use.
 */
package com.xiaomi.security.xsof;

import com.xiaomi.security.xsof.internal.safetydetect.RiskAppResultImpl;

public final class TrustDeviceCallback extends DetectCallback.DetectCallbackStub {
    public final SafetyDetectClientImpl.ClientHandler handler;
    public final DetectTask task;

    public TrustDeviceCallback(SafetyDetectClientImpl.ClientHandler clientHandler, DetectTask detectTask) {
        super();
        this.handler = clientHandler;
        this.task = detectTask;
    }

    @Override
    public final void onResult(String str, int i) {
        synchronized (SafetyDetectClientImpl.class) {
            RiskAppResultImpl parseAppList = SafetyDetectClientImpl.parseAppList(this.handler.outer, str, i);
            if (this.task.callback != null && this.task.response != null) {
                try {
                    this.task.response.setResult(parseAppList);
                    this.task.callback.onComplete(this.task.response);
                } catch (Exception e) {
                }
            }
            this.handler.outer.handlingTasks.remove(this.task);
            SafetyDetectClientImpl.pendingRequests.remove(Integer.valueOf(this.task.apiCode));
        }
    }
}
