package com.didi.nav.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.navi.outer.navigation.TrafficForPushListener;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.List;

/**
 * The map page that hosts the order's navigation: its map, the views the business lays over it (bottom card,
 * title bar, message bar, passenger info, status bar) and the margins the map keeps free of them.
 */
public interface MapRouterView {

    /** What the map page gives to the order's navigation views and presenters (MapRouterViewV9 is one). */
    interface Host {

        Context getMapContext();

        MapView getMapView();

        DidiMap getDidiMap();

        View getBottomView();

        View getTitleView();

        View getMsgView();

        View getPassengerInfoView();

        View getStatusbarView();

        ViewGroup getDependenciesView();

        WidgetViewOptions getWidgetViewOptions();

        TrafficForPushListener getTrafficForPushListener();

        List<PassengerInfo> getPassengerInfoList();

        int getOuterBestViewBottomMargin();

        int getOuterButtonBottomMargin();

        void applyBestViewBottomMargin(int bottomMargin, boolean isFromOuter);

        void applyButtonBottomMargin(int bottomMargin, boolean isFromOuter);
    }
}
