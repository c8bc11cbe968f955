package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.FragmentNameManager;
import com.didi.sdk.business.api.ToggleManager;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderData;
import com.didi.sdk.business.core.broadorder.api.BroadOrderRequests;
import com.didi.sdk.business.core.broadorder.filter.BroadOrderFilter;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderState;
import com.didi.sdk.business.core.broadorder.view.speed.BroadOrderSpeedFragment;
import com.didi.sdk.business.core.broadorder.view.show.BroadOrderGrabFragment;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.math.BigInteger;

@ServiceProvider(api = BroadOrderApi.class)
public class BroadOrderApiImpl implements BroadOrderApi {

    private BroadOrderBusinessConfig broadOrderManager;

    private final FragmentNameManager.Resolver fragmentNameProvider = new FragmentNameResolver();


    @Override
    public void setBroadOrderManager(BroadOrderBusinessConfig broadOrderManager) {
        this.broadOrderManager = broadOrderManager;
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
