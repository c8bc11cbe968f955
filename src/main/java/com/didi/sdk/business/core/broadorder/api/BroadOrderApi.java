package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.FragmentNameManager;
import com.didi.sdk.business.api.OrderPolicies;
import com.didi.sdk.business.core.broadorder.api.common.BroadOrderInfo;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderState;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStatus;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.spi.annotation.Service;

import java.math.BigInteger;

/**
 * The broadcast-order module: the orders the server broadcasts to the driver, shown to grab or refuse. The module's
 * implementation ({@code BroadOrderApiImpl}) is found through the SPI loader; {@link BroadOrderApiProxy} hands it out.
 */
@Service
public interface BroadOrderApi {

    void setBroadOrderManager(BroadOrderBusinessConfig broadOrderManager);

    BroadOrderBusinessConfig getBroadOrderManager();

    boolean isBroadOrderEnabled();

    BroadOrderData.BroadOrderInfo getCurrentOrderInfo();

    boolean startBroadOrder(Activity activity);

    boolean startSpeedPage(FragmentActivity activity, Intent speedData);

    BigInteger getOrderKey(BroadOrderData.BroadOrderInfo info, int broadcastType);

    void setFilterMode(int filterMode);

    FragmentNameManager.Resolver getFragmentNameProvider();

    int playOrderSound(BroadOrder order);

    BroadOrderState getOrderState();

    Object queryOrderInfo(BroadOrderData.BroadOrderInfo info, NetRequestCallback<String> callback);

    void registerListener(BroadOrderListener broadOrderListener);

    boolean isSerialOrderPerfEnabled();

    void setOrderInfo(BroadOrderContext info);

    BroadOrderContext getOrderInfo();

    boolean isBroadOrderActive();

    BroadOrderInfo getCurrentOrder();

    boolean tryShowBroadOrder(Activity activity);

    boolean tryHandleIntent(FragmentActivity activity, Intent intent);

    BigInteger calculatePrice(BroadOrderInfo info, int maxLength);

    void setMode(int mode);

    OrderPolicies.Policy getOrderPolicy();

    int getOrderType(BroadOrder order);

    BroadOrderStatus getOrderStatus();

    Object requestOrder(BroadOrderInfo order, NetRequestCallback<String> callback);

    void setCallback(BroadOrderListener listener);

    /** Hears the broadcast order change state (see {@link BroadOrderState}). */
    interface BroadOrderListener {
        void onOrderStateChanged(BroadOrderState state);
    }

    /** Where the driver is when an order is broadcast: the page's business and the order's dispatch policy. */
    class BroadOrderContext {
        private final int businessId;
        private final OrderPolicies.Policy policy;

        public BroadOrderContext(int businessId, OrderPolicies.Policy policy) {
            this.businessId = businessId;
            this.policy = policy;
        }

        public int getBusinessId() {
            return businessId;
        }

        public OrderPolicies.Policy getPolicy() {
            return policy;
        }
    }
}
