package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.OrderTracker;
import com.didi.sdk.business.core.broadorder.api.common.BroadOrderRequests;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.utils.TaskScheduler;

/**
 * Sends one refuse request, then polls the strive status until a final result arrives. While
 * serving is false, every callback is ignored.
 */
public class BroadOrderRefuser {

    private static final String TAG = "BroadOrderRefuser -> ";


    private BroadOrder order;
    private boolean serving;

    private RefuseOrderListener listener;

    /**
     * Tokens for the in-flight status and refuse requests. stop uses them to cancel both.
     */
    private Object queryToken;

    private final RefuseResponseCallback refuseCallback = new RefuseResponseCallback();
    private final StriveStatusCallback striveStatusCallback = new StriveStatusCallback();

    private Object refuseToken;
    /**
     * Each run replaces queryToken with the latest status request. It does nothing if no order has
     * been set.
     */
    private final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            if (order != null) {
                queryToken = BroadOrderRequests.queryStriveStatus(order, striveStatusCallback);
            }
        }
    };

    /**
     * Counts scheduled status queries. It is only written to the log.
     */
    private int retryCount = 0;


    /**
     * broadOrder must not be null, since its mOid is read. serving is set before the request goes
     * out, so its callback passes the serving check.
     */
    public void startRefuse(BroadOrder broadOrder, boolean freeze,
                            RefuseOrderListener listener) {
        order = broadOrder;
        this.listener = listener;
        serving = true;
        refuseToken = BroadOrderRequests.refuseOrder(broadOrder, freeze, refuseCallback);
        OrderTracker.getInstance().record(broadOrder.mOid);
    }


    /**
     * Repeat calls do nothing. Clearing listener together with serving means no callback reaches
     * the old listener afterwards.
     */
    public void stop() {
        if (serving) {
            serving = false;
            listener = null;

            if (refuseToken != null) {
                BroadOrderRequests.cancelRequest(refuseToken);
                refuseToken = null;
            }

            if (queryToken != null) {
                BroadOrderRequests.cancelRequest(queryToken);
                queryToken = null;
            }
        }
    }

    /**
     * A delay of zero or less runs the query on the next post. All callers pass RETRY_DELAY_MS, 3
     * s.
     */
    private void scheduleQueryStatus(long delay) {
        retryCount += 1;
        log("BroadOrderRefuser -> queryOrderStriveStatus retry count: " + retryCount);

        if (delay <= 0) {
            TaskScheduler.post(queryRunnable);
        } else {
            TaskScheduler.postDelayed(queryRunnable, delay);
        }
    }

    private boolean canRefuse() {
        return true;
    }


    private static void log(String msg) {
        AppLogger.getInstance().info(msg);
    }

    private class RefuseResponseCallback implements NetRequestCallback<BroadOrderRefuseResponse> {

        @Override
        public void onReceiveError(String requestId, BaseNetResponse error) {
            // A failed refuse request falls back to polling the strive status rather than
            // reporting an error.
            if (serving) {
                log(TAG + " onReceiveError -> queryOrderStriveStatus");
                scheduleQueryStatus(BroadOrderConstants.RETRY_DELAY_MS);
            }
        }

        @Override
        public void onReceiveResponse(String requestId, BroadOrderRefuseResponse response) {
            handleRefuseResponse(requestId, response);
        }

        public void handleRefuseResponse(String requestId,
                                         BroadOrderRefuseResponse refuseResponse) {
            if (!serving) {
                log(TAG + " onReceive refuse Response ignored. (no serving)");
                return;
            }

            // An empty response is not treated as final. The outcome is taken from a status query
            // instead.
            if(refuseResponse == null) {
                log(TAG + " onReceive refuse Response ignored. (empty result)");
                scheduleQueryStatus(BroadOrderConstants.RETRY_DELAY_MS);
                return;
            }

            // 停止查询状态
            TaskScheduler.cancel(queryRunnable);

            // Stamps the current order id so the listener knows which order the response belongs
            // to. It stays null if no order is set.
            refuseResponse.oid = order != null ? order.mOid : null;

            // errno 0 ends the flow without polling. A non-zero errno is reported, but polling
            // continues because the order outcome is still open.
            if (refuseResponse.errno == 0) {
                // listener is only cleared together with serving, so it is the one passed to
                // startRefuse here.
                listener.onRefuseSucceed(refuseResponse);
            } else {
                listener.onRefuseFailed(refuseResponse);
                log(TAG + " onReceive refuse Response errno=" + refuseResponse.errno + ". " +
                        "(start query result)");
                scheduleQueryStatus(BroadOrderConstants.RETRY_DELAY_MS);
            }
        }
    }

    private class StriveStatusCallback
            implements NetRequestCallback<String> {

        BroadOrderStriveResult result;


        @Override
        public void onReceiveError(String requestId, BaseNetResponse error) {
            if (serving) {
                BroadOrderRefuser.log(TAG + this.getClass().getSimpleName() + " " +
                        "onReceiveError -> queryOrderStriveStatus");
                scheduleQueryStatus(BroadOrderConstants.RETRY_DELAY_MS);
            }
        }

        @Override
        public void onReceiveResponse(
                String requestId, String response) {
            handleStriveResponse(requestId, response);
        }

        public void handleStriveResponse(String requestId,
                                         String response) {
            if (!serving) {
                BroadOrderRefuser.log(TAG + this.getClass().getSimpleName() + " " +
                        "onReceiveResponse ignore. (no serving)");
                return;
            }

            // 停止查询状态
            TaskScheduler.cancel(queryRunnable);

            // A response that fails to parse is retried after 3 s instead of being reported.
            result = BroadOrderStriveResult.parse(response);

            if(result == null) {
                BroadOrderRefuser.log(TAG + this.getClass().getSimpleName() + " " +
                        "onReceiveResponse ignore. (empty result)");
                scheduleQueryStatus(BroadOrderConstants.RETRY_DELAY_MS);
                return;
            }

            if (StringUtils.isEmpty(result.getOrderID())) {
                // Fills a missing order id from the current order. The order must still be set
                // here.
                result.setOrderID(order.mOid);
            }

            final StriveOrderResultCode resultCode = result.getStriveOrderResultCode();

            // Only WAIT schedules another query. SUCCESS, STRIVED_ORDER, ORDER_CANCEL and any
            // other code end polling after notifying the listener.
            if (resultCode == StriveOrderResultCode.SUCCESS) {
                // 抢到订单
                if (listener != null) {
                    listener.onStriveSucceed(result);
                }

            } else if (resultCode == StriveOrderResultCode.STRIVED_ORDER) {
                // 被人抢到
                if (listener != null) {
                    listener.onOrderStrived(result);
                }

            } else if (resultCode == StriveOrderResultCode.ORDER_CANCEL) {
                if (listener != null) {
                    listener.onOrderCanceled(result);
                }
            } else if (resultCode == StriveOrderResultCode.WAIT) {
                scheduleQueryStatus(BroadOrderConstants.RETRY_DELAY_MS);
            } else {
                if (listener != null) {
                    // Covers every result code not handled above.
                    listener.onGetOtherStriveResult(result);
                }
            }
        }
    }


    /**
     * Adds the refuse outcome to the strive callbacks from BaseStriveListener.
     */
    public interface RefuseOrderListener
            extends BaseStriveCallback.BaseStriveListener {
        void onRefuseSucceed(BroadOrderRefuseResponse response);

        void onRefuseFailed(BroadOrderRefuseResponse response);
    }


    /**
     * Logs each event before forwarding it. Refuse events go to the inherited listener, and strive
     * events go through the superclass.
     */
    public static class RefuseOrderCallback
            extends BaseStriveCallback.BaseStriveResultCallback
            implements RefuseOrderListener {

        private static final String TAG = "RefuseOrderCallback -> ";

        public RefuseOrderCallback(StriveCallbackParam param) {
            super(param);
        }

        @Override
        public void onRefuseSucceed(BroadOrderRefuseResponse response) {
            log(TAG + "onRefuseSucceed");
            listener.onRefuseSucceed(response);
        }

        @Override
        public void onRefuseFailed(BroadOrderRefuseResponse response) {
            log(TAG + "onRefuseFailed");
            listener.onRefuseFailed(response);
        }

        @Override
        public void onStriveSucceed(BroadOrderStriveResult result) {
            log(TAG + "onStriveSucceed");
            super.onStriveSucceed(result);
        }

        @Override
        public void onOrderStrived(BroadOrderStriveResult result) {
            log(TAG + "onOrderStrived");
            super.onOrderStrived(result);
        }

        @Override
        public void onOrderCanceled(BroadOrderStriveResult result) {
            log(TAG + "onOrderCanceled");
            super.onOrderCanceled(result);
        }

        @Override
        public void onGetOtherStriveResult(BroadOrderStriveResult result) {
            log(TAG + "onGetOtherStriveResult");
            super.onGetOtherStriveResult(result);
        }

    }

}
