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
import com.didichuxing.foundation.loader.ProviderLoader;

import java.math.BigInteger;

/**
 * Forwards each BroadOrderApi call to the implementation found by ProviderLoader. If no provider
 * is found, every call does nothing and returns null, false or 0.
 */
public final class BroadOrderApiProxy implements BroadOrderApi {

    /**
     * Null when no provider is registered. It is never reassigned after construction, so the null
     * checks below fix the behaviour of every call for the life of the process.
     */
    private final BroadOrderApi delegate;

    private BroadOrderApiProxy() {
        // Runs once, on the first getInstance call. A provider registered after that is never
        // picked up.
        delegate = ProviderLoader.load(BroadOrderApi.class).get();
    }

    public static final BroadOrderApiProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on first access to getInstance, and JVM class initialisation
     * guarantees it is built only once.
     */
    private static final class InstanceHolder {

        static final BroadOrderApiProxy INSTANCE = new BroadOrderApiProxy();
    }

    @Override
    public final void setOrderInfo(BroadOrderContext info) {
        if (delegate != null) {
            delegate.setOrderInfo(info);
        }
    }

    @Override
    public final BroadOrderContext getOrderInfo() {
        return delegate == null ? null : delegate.getOrderInfo();
    }

    @Override
    public final boolean isBroadOrderActive() {
        return delegate != null && delegate.isBroadOrderActive();
    }

    @Override
    public final BroadOrderInfo getCurrentOrder() {
        return delegate == null ? null : delegate.getCurrentOrder();
    }

    @Override
    public final boolean tryShowBroadOrder(Activity activity) {
        return delegate != null && delegate.tryShowBroadOrder(activity);
    }

    @Override
    public final boolean tryHandleIntent(FragmentActivity activity, Intent intent) {
        return delegate != null && delegate.tryHandleIntent(activity, intent);
    }

    @Override
    public final BigInteger calculatePrice(BroadOrderInfo info, int maxLength) {
        // Null without a provider, so callers must check the result before using the BigInteger.
        return delegate == null ? null : delegate.calculatePrice(info, maxLength);
    }

    @Override
    public final void setMode(int mode) {
        if (delegate != null) {
            delegate.setMode(mode);
        }
    }

    @Override
    public final OrderPolicies.Policy getOrderPolicy() {
        return delegate == null ? null : delegate.getOrderPolicy();
    }

    @Override
    public final boolean isBroadOrderEnabled() {
        return delegate != null && delegate.isBroadOrderEnabled();
    }

    @Override
    public final int getOrderType(BroadOrder order) {
        // Returns 0 without a provider, so a 0 from a real provider looks the same to the caller.
        return delegate == null ? 0 : delegate.getOrderType(order);
    }

    @Override
    public final BroadOrderStatus getOrderStatus() {
        return delegate == null ? null : delegate.getOrderStatus();
    }

    /**
     * Without a provider no request is sent, the token is null and this proxy never invokes
     * callback.
     */
    @Override
    public final Object requestOrder(BroadOrderInfo order, NetRequestCallback<String> callback) {
        return delegate == null ? null : delegate.requestOrder(order, callback);
    }

    @Override
    public final void setCallback(BroadOrderListener listener) {
        if (delegate != null) {
            delegate.setCallback(listener);
        }
    }

    @Override
    public final void setBroadOrderManager(BroadOrderBusinessConfig broadOrderManager) {
        if (delegate != null) {
            delegate.setBroadOrderManager(broadOrderManager);
        }
    }

    @Override
    public final BroadOrderBusinessConfig getBroadOrderManager() {
        return delegate == null ? null : delegate.getBroadOrderManager();
    }

    @Override
    public final BroadOrderData.BroadOrderInfo getCurrentOrderInfo() {
        return delegate == null ? null : delegate.getCurrentOrderInfo();
    }

    @Override
    public final boolean startBroadOrder(Activity activity) {
        return delegate != null && delegate.startBroadOrder(activity);
    }

    @Override
    public final boolean startSpeedPage(FragmentActivity activity, Intent speedData) {
        return delegate != null && delegate.startSpeedPage(activity, speedData);
    }

    @Override
    public final BigInteger getOrderKey(BroadOrderData.BroadOrderInfo info, int broadcastType) {
        return delegate == null ? null : delegate.getOrderKey(info, broadcastType);
    }

    @Override
    public final void setFilterMode(int filterMode) {
        if (delegate != null) {
            delegate.setFilterMode(filterMode);
        }
    }

    @Override
    public final FragmentNameManager.Resolver getFragmentNameProvider() {
        return delegate == null ? null : delegate.getFragmentNameProvider();
    }

    @Override
    public final int playOrderSound(BroadOrder order) {
        return delegate == null ? 0 : delegate.playOrderSound(order);
    }

    @Override
    public final BroadOrderState getOrderState() {
        return delegate == null ? null : delegate.getOrderState();
    }

    @Override
    public final Object queryOrderInfo(BroadOrderData.BroadOrderInfo info, NetRequestCallback<String> callback) {
        return delegate == null ? null : delegate.queryOrderInfo(info, callback);
    }

    @Override
    public final void registerListener(BroadOrderListener broadOrderListener) {
        if (delegate != null) {
            delegate.registerListener(broadOrderListener);
        }
    }

    @Override
    public final boolean isSerialOrderPerfEnabled() {
        return delegate != null && delegate.isSerialOrderPerfEnabled();
    }
}
