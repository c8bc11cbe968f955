package com.didi.sdk.business.core.broadorder.manager;

import android.app.Activity;
import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.AppStateMonitor;
import com.didi.sdk.business.api.OrderPolicies;
import com.didi.sdk.business.api.serving.model.OrderI;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderConstants;
import com.didi.sdk.business.core.broadorder.BroadOrderRecovery;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderData;
import com.didi.sdk.business.core.broadorder.api.common.BroadOrderRequests;
import com.didi.sdk.business.core.broadorder.filter.BroadOrderFilter;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderState;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStatus;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode;
import com.didi.sdk.business.core.broadorder.view.show.BroadOrderGrabFragment;
import com.didi.sdk.business.core.broadorder.view.speed.BroadOrderSpeedFragment;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.TaskScheduler;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The broadcast order the driver sees: shown on the top page when it comes, grabbed (polling its result every
 * few seconds while the server decides), refused (BroadOrderRefuser), kept while the app is in the background
 * (BroadOrderCache) and restored when the driver comes back (BroadOrderRecovery).
 */
public final class BroadOrderManager {
    private static final String TAG = "BroadOrderManager";
    private static volatile BroadOrderManager instance;

    private final BroadOrderState state = new BroadOrderState();
    private final List<BroadOrderApi.BroadOrderListener> listeners = new CopyOnWriteArrayList<>();
    private BroadOrderApi.BroadOrderContext context;
    private BroadOrder order;
    private Runnable pendingQuery;

    private BroadOrderManager() {
        AppStateMonitor.getInstance().addForegroundStateChangeListener(new BroadOrderRecovery());
    }

    public static BroadOrderManager getInstance() {
        if (instance == null) {
            synchronized (BroadOrderManager.class) {
                if (instance == null) {
                    instance = new BroadOrderManager();
                }
            }
        }
        return instance;
    }

    /** After a served order finished with no other waiting, broadcast orders may be shown again. */
    public static void restore(OrderI servedOrder) {
        AppLogger.getInstance().info(TAG, "restore after " + (servedOrder == null ? null : servedOrder.getOrderId()));
        getInstance().setState(null, BroadOrderStatus.IDLE);
    }

    public boolean isEnabled() {
        return true;
    }

    public BroadOrderState getOrderState() {
        return state;
    }

    public BroadOrder getCurrentOrder() {
        return order;
    }

    public void setContext(BroadOrderApi.BroadOrderContext context) {
        this.context = context;
    }

    public BroadOrderApi.BroadOrderContext getContext() {
        return context;
    }

    /** The current order's dispatch policy, or the context's when no order is shown. */
    public OrderPolicies.Policy getOrderPolicy() {
        BroadOrderData.BroadOrderInfo info = state.getInfo();
        if (info != null) {
            return new OrderPolicies.Policy(info.policyType, info.policyDesc);
        }
        return context == null ? null : context.getPolicy();
    }

    public void registerListener(BroadOrderApi.BroadOrderListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(BroadOrderApi.BroadOrderListener listener) {
        listeners.remove(listener);
    }

    /** A broadcast order came: shown on the top page unless filtered out or another one is being grabbed. */
    public boolean onOrderReceived(BroadOrderData.BroadOrderInfo info, int broadcastType) {
        if (!BroadOrderFilter.accept(info) || state.getStatus() == BroadOrderStatus.STRIVING) {
            return false;
        }
        show(new BroadOrder(info, broadcastType));
        return true;
    }

    public void show(BroadOrder broadOrder) {
        order = broadOrder;
        BroadOrderCache.getInstance().getOrderHolder().hold(broadOrder);
        setState(broadOrder.mInfo, BroadOrderStatus.SHOWING);
        Activity top = ActivityTracker.getInstance().getTopActivity();
        if (top != null) {
            start(top);
        }
    }

    /** Shows the current order's grab page on the activity; false when there is none to show. */
    public boolean start(Activity activity) {
        if (order == null || !(activity instanceof FragmentActivity) || !state.isActive()) {
            return false;
        }
        BroadOrderGrabFragment page = order.mType == BroadOrderConstants.BroadOrderTypes.TYPE_SPEED
                ? new BroadOrderSpeedFragment() : new BroadOrderGrabFragment();
        BroadOrderGrabFragment.show((FragmentActivity) activity, order, page);
        return true;
    }

    /** Grabs the current order; its result reaches the listeners (and the grab page). */
    public void strive() {
        final BroadOrder target = order;
        if (target == null || state.getStatus() != BroadOrderStatus.SHOWING) {
            return;
        }
        setState(target.mInfo, BroadOrderStatus.STRIVING);
        BroadOrderRequests.striveOrder(target, new StatusCallback(target));
    }

    /** A grab's (or the cache's) result: the order is the driver's, someone else's, cancelled or still open. */
    public void onStriveResult(BroadOrderStriveResult result) {
        StriveOrderResultCode code = result.getStriveOrderResultCode();
        BroadOrderData.BroadOrderInfo info = order == null ? null : order.mInfo;
        if (code == StriveOrderResultCode.SUCCESS) {
            setState(info, BroadOrderStatus.SUCCEED);
        } else {
            setState(info, BroadOrderStatus.FAILED);
        }
        order = null;
        BroadOrderCache.getInstance().getOrderHolder().hold(null);
    }

    /**
     * The key of the order's broadcast: its numeric id (or the hash of another id) with the broadcast type in the
     * lowest byte, so one order broadcast twice in two ways gives two keys.
     */
    public BigInteger getOrderKey(BroadOrderData.BroadOrderInfo info, int broadcastType) {
        String id = info == null || info.getOrderId() == null ? "" : info.getOrderId();
        BigInteger number = id.matches("\\d+") ? new BigInteger(id) : BigInteger.valueOf(id.hashCode() & 0xffffffffL);
        return number.shiftLeft(8).or(BigInteger.valueOf(broadcastType & 0xff));
    }

    /** Plays the order's sound; the player's audio session, or 0 when it can't be played. */
    public int playSound(BroadOrder order, int rawRes) {
        MediaPlayer player = MediaPlayer.create(ActivityTracker.getInstance().getApplication(), rawRes);
        if (player == null) {
            return 0;
        }
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        return player.getAudioSessionId();
    }

    private void setState(BroadOrderData.BroadOrderInfo info, int status) {
        state.update(info, status);
        for (BroadOrderApi.BroadOrderListener listener : listeners) {
            listener.onOrderStateChanged(state);
        }
    }

    /** The grab's answers: a WAIT (or an unreadable answer) asks again after a while. */
    private final class StatusCallback implements NetRequestCallback<String> {
        private final BroadOrder target;

        StatusCallback(BroadOrder target) {
            this.target = target;
        }

        @Override
        public void onReceiveResponse(String requestId, String response) {
            BroadOrderStriveResult result = BroadOrderStriveResult.parse(response);
            if (result == null || result.getStriveOrderResultCode() == StriveOrderResultCode.WAIT) {
                queryLater();
            } else if (target == order) {
                onStriveResult(result);
            }
        }

        @Override
        public void onReceiveError(String requestId, BaseNetResponse error) {
            queryLater();
        }

        private void queryLater() {
            if (target != order) {
                return;
            }
            if (target.isExpired()) {
                onStriveResult(new BroadOrderStriveResult(target.mOid));
                return;
            }
            if (pendingQuery != null) {
                TaskScheduler.cancel(pendingQuery);
            }
            pendingQuery = () -> BroadOrderRequests.queryStriveStatus(target, this);
            TaskScheduler.postDelayed(pendingQuery, BroadOrderConstants.RETRY_DELAY_MS);
        }
    }
}
