package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.FragmentNameManager;
import com.didi.sdk.business.api.OrderPolicies;
import com.didi.sdk.business.api.ToggleManager;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderData;
import com.didi.sdk.business.core.broadorder.api.common.BroadOrderInfo;
import com.didi.sdk.business.core.broadorder.api.common.BroadOrderRequests;
import com.didi.sdk.business.core.broadorder.filter.BroadOrderFilter;
import com.didi.sdk.business.core.broadorder.manager.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderState;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStatus;
import com.didi.sdk.business.core.broadorder.view.speed.BroadOrderSpeedFragment;
import com.didi.sdk.business.core.broadorder.view.show.BroadOrderGrabFragment;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.math.BigInteger;

@ServiceProvider(api = BroadOrderApi.class)
public class BroadOrderApiImpl implements BroadOrderApi {

    /**
     * Holds the business config passed in from outside, not the BroadOrderManager singleton,
     * despite the field name.
     */
    private BroadOrderBusinessConfig broadOrderManager;

    /**
     * Created once per instance, so every call to getFragmentNameProvider returns the same
     * resolver.
     */
    private final FragmentNameManager.Resolver fragmentNameProvider = new FragmentNameResolver();


    @Override
    public void setBroadOrderManager(BroadOrderBusinessConfig broadOrderManager) {
        this.broadOrderManager = broadOrderManager;
        // The returned instance is discarded. The call only touches the singleton so it exists
        // once a config has been set.
        BroadOrderManager.getInstance();
    }

    @Override
    public BroadOrderBusinessConfig getBroadOrderManager() {
        return broadOrderManager;
    }

    @Override
    public boolean isBroadOrderEnabled() {
        return BroadOrderManager.getInstance().isEnabled();
    }

    @Override
    public BroadOrderData.BroadOrderInfo getCurrentOrderInfo() {
        return BroadOrderManager.getInstance().getOrderState().getInfo();
    }

    @Override
    public boolean startBroadOrder(Activity activity) {
        return BroadOrderManager.getInstance().start(activity);
    }

    @Override
    public boolean startSpeedPage(FragmentActivity activity, Intent speedData) {
        return BroadOrderSpeedFragment.start(activity, speedData);
    }

    @Override
    public BigInteger getOrderKey(BroadOrderData.BroadOrderInfo info, int broadcastType) {
        return BroadOrderManager.getInstance().getOrderKey(info, broadcastType);
    }

    @Override
    public void setFilterMode(int filterMode) {
        // This writes a static field, so the mode applies to every BroadOrderFilter user, not just
        // this instance.
        BroadOrderFilter.filterMode = filterMode;
    }

    @Override
    public FragmentNameManager.Resolver getFragmentNameProvider() {
        return fragmentNameProvider;
    }

    @Override
    public int playOrderSound(BroadOrder order) {
        return BroadOrderManager.getInstance()
                .playSound(order, R.raw.hh_broadorder_accept_succeed);
    }

    @Override
    public BroadOrderState getOrderState() {
        return BroadOrderManager.getInstance().getOrderState();
    }

    @Override
    public Object queryOrderInfo(BroadOrderData.BroadOrderInfo info,
                                 NetRequestCallback<String> callback) {
        return BroadOrderRequests.queryOrderInfo(info, callback);
    }

    @Override
    public void registerListener(BroadOrderListener broadOrderListener) {
        BroadOrderManager.getInstance().registerListener(broadOrderListener);
    }

    @Override
    public boolean isSerialOrderPerfEnabled() {
        return ToggleManager.getInstance().getToggle("hhdriver_serialorder_perf").isAllow();
    }

    @Override
    public void setOrderInfo(BroadOrderContext info) {
        BroadOrderManager.getInstance().setContext(info);
    }

    @Override
    public BroadOrderContext getOrderInfo() {
        return BroadOrderManager.getInstance().getContext();
    }

    @Override
    public boolean isBroadOrderActive() {
        return getOrderState().isActive();
    }

    @Override
    public BroadOrderInfo getCurrentOrder() {
        return getCurrentOrderInfo();
    }

    @Override
    public boolean tryShowBroadOrder(Activity activity) {
        return startBroadOrder(activity);
    }

    @Override
    public boolean tryHandleIntent(FragmentActivity activity, Intent intent) {
        return startSpeedPage(activity, intent);
    }

    @Override
    public BigInteger calculatePrice(BroadOrderInfo info, int maxLength) {
        // Any info that is not a BroadOrderData.BroadOrderInfo reaches getOrderKey as null.
        // maxLength is passed on as the broadcast type.
        return getOrderKey(info instanceof BroadOrderData.BroadOrderInfo ? (BroadOrderData.BroadOrderInfo) info : null, maxLength);
    }

    @Override
    public void setMode(int mode) {
        setFilterMode(mode);
    }

    @Override
    public OrderPolicies.Policy getOrderPolicy() {
        return BroadOrderManager.getInstance().getOrderPolicy();
    }

    @Override
    public int getOrderType(BroadOrder order) {
        // order must not be null. The type is read straight from the field.
        return order.mType;
    }

    @Override
    public BroadOrderStatus getOrderStatus() {
        // The same BroadOrderState object that getOrderState returns, exposed through its
        // BroadOrderStatus type.
        return getOrderState();
    }

    @Override
    public Object requestOrder(BroadOrderInfo order, NetRequestCallback<String> callback) {
        // Sends the same request as queryOrderInfo.
        return BroadOrderRequests.queryOrderInfo(order, callback);
    }

    @Override
    public void setCallback(BroadOrderListener listener) {
        registerListener(listener);
    }

    /**
     * Maps the two broad-order fragments to fixed tags. It returns null for any other fragment and
     * for every activity.
     */
    private static class FragmentNameResolver implements FragmentNameManager.Resolver {
        @Override
        public String getFragmentTag(Fragment fragment) {
            if (fragment instanceof BroadOrderSpeedFragment) {
                return "broadorder_speed";
            }
            if (fragment instanceof BroadOrderGrabFragment) {
                return "broadorder_grab";
            }
            return null;
        }

        @Override
        public String getActivityTag(Activity activity) {
            return null;
        }
    }
}
