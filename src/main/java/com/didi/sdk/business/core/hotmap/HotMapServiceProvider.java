package com.didi.sdk.business.core.hotmap;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.driver.utils.ThirdNavUtils;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.sdk.business.api.MapConfig;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.hotmap.api.HotMapService;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/** The hot-map service: going to a hot spot opens the driver's navigation app on it, as the order pages do. */
@ServiceProvider(HotMapService.class)
public class HotMapServiceProvider implements HotMapService {

    @Override
    public void init(Context context) {
    }

    /** No page of its own to name. */
    @Override
    public MapConfig.Settings getSettings() {
        return null;
    }

    @Override
    public void showMap(FragmentActivity activity, MapServiceProvider.NavInfo info) {
        ThirdNavUtils.launchThirdNav(activity, XOrderManager.getInstance().getNavPath(activity),
                new LatLng(info.getLat(), info.getLng()), info.getTitle(), false, null);
    }

    @Override
    public void showMapWithCallback(FragmentActivity activity, MapServiceProvider.NavInfo info, EventListener l,
                                    Listener listener, Callback callback) {
        showMap(activity, info);
    }

    @Override
    public void showMapWithListener(FragmentActivity activity, MapServiceProvider.NavInfo info,
                                    EventListener eventListener, Listener listener) {
        showMap(activity, info);
    }
}
