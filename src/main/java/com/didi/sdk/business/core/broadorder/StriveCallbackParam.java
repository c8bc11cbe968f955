package com.didi.sdk.business.core.broadorder;

/** Who hears a grab's and a refusal's results. */
public class StriveCallbackParam {
    private final BroadOrderRefuser.RefuseOrderListener listener;

    public StriveCallbackParam(BroadOrderRefuser.RefuseOrderListener listener) {
        this.listener = listener;
    }

    public BroadOrderRefuser.RefuseOrderListener getListener() {
        return listener;
    }
}
