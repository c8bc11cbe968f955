package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;

/** The results a grab can end with. */
public final class BaseStriveCallback {
    private BaseStriveCallback() {
    }

    public interface BaseStriveListener {
        void onStriveSucceed(BroadOrderStriveResult result);

        void onOrderStrived(BroadOrderStriveResult result);

        void onOrderCanceled(BroadOrderStriveResult result);

        void onGetOtherStriveResult(BroadOrderStriveResult result);
    }

    /** Hands each result on to the param's listener. */
    public static class BaseStriveResultCallback implements BaseStriveListener {
        protected final BroadOrderRefuser.RefuseOrderListener listener;

        public BaseStriveResultCallback(StriveCallbackParam param) {
            listener = param.getListener();
        }

        @Override
        public void onStriveSucceed(BroadOrderStriveResult result) {
            listener.onStriveSucceed(result);
        }

        @Override
        public void onOrderStrived(BroadOrderStriveResult result) {
            listener.onOrderStrived(result);
        }

        @Override
        public void onOrderCanceled(BroadOrderStriveResult result) {
            listener.onOrderCanceled(result);
        }

        @Override
        public void onGetOtherStriveResult(BroadOrderStriveResult result) {
            listener.onGetOtherStriveResult(result);
        }
    }
}
