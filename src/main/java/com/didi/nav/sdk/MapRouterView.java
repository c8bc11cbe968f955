package com.didi.nav.sdk;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.driver.data.FeeLabelData;
import com.didi.navi.outer.navigation.TrafficForPushListener;
import com.didichuxing.map.maprouter.sdk.base.IMapOperationCardListener;
import com.didichuxing.map.maprouter.sdk.base.PagePresenterContract;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.List;

/**
 * The map page that hosts the order's navigation: its map, the views the business lays over it (bottom card,
 * title bar, message bar, passenger info, status bar), the margins the map keeps free of them, and the play-order
 * and fee-label state the order views share.
 */
public interface MapRouterView {

    /** The map page as its order views and presenters use it (MapRouterViewV9 is one). */
    interface Host {

        PagePresenterContract.Presenter getPresenter();

        void onCreate(Bundle savedInstanceState);

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        Context getMapContext();

        MapView getMapView();

        View setBottomView(View view);

        void setBestViewBottomMargin(int bottomMargin);

        void applyBestViewBottomMargin(int bottomMargin, boolean isFromOuter);

        void setButtonBottomMargin(int bottomMargin);

        void applyButtonBottomMargin(int bottomMargin, boolean isFromOuter);

        int getBestViewBottomMargin();

        int getButtonBottomMargin();

        int getOuterBestViewBottomMargin();

        int getOuterButtonBottomMargin();

        View setTitleBarView(View view);

        View setMsgView(View view);

        View setPassengerInfoView(View view);

        void addBusinessView(View view);

        void startPlayOrder(int bottom);

        void stopPlayOrder();

        boolean getPlayOrderMode();

        int getPlayOrderBottomMargin();

        void setPlayOrderBottom(int bottom);

        void setShowBackInLightNavCard(boolean showBack, View.OnClickListener backBtnClickListener);

        boolean isShowBackBtn();

        View.OnClickListener getBackBtnClickListener();

        int getPassengerInfoContainerHeight(int orderStatus);

        void updateFeeLabelData(FeeLabelData data);

        FeeLabelData getFeeLabelData();

        DidiMap getDidiMap();

        void setIMapOperationCardListener(IMapOperationCardListener listener);

        void removeBusinessView();

        ViewGroup getDependenciesView();

        void setCustomDependenciesView(ViewGroup viewGroup);

        ViewGroup getDependenciesViewV2();

        boolean isEnabled();

        boolean isReady();

        View getBottomView();

        View getTitleView();

        View getMsgView();

        View getPassengerInfoView();

        TrafficForPushListener getTrafficForPushListener();

        void setTrafficForPushListener(TrafficForPushListener l);

        List<PassengerInfo> getPassengerInfoList();

        void setWidgetViewOptions(WidgetViewOptions options);

        WidgetViewOptions getWidgetViewOptions();

        void setMapLanguage(int language);

        void setPassengerInfoList(List<PassengerInfo> infoList);

        boolean isOnKeyDownAction();

        void relayout();

        View setStatusbarView(View view);

        View getStatusbarView();

        void setPlayOrderMapMargin(int bottom, int left, int right);

        int getPlayOrderMapBottomMargin();

        int getPlayOrderMapLeftMargin();

        int getPlayOrderMapRightMargin();

        void setPlayOrderStartEndMarkerView(View start, View end);

        View getPlayOrderStartView();

        View getPlayOrderEndView();

        void setHHSfcType(String sfcType);

        String getHHSfcType();

        void updateSfcTravelDetailBestView(RectF bestView);

        RectF getSfcTravelDetailBestView();

        ViewGroup getMainView();

        int getPassengerHeaderHeight();

        boolean isNewStyleView();

        void setPassengerHeaderHeight(int passengerHeaderHeight);

        /** Lays a business widget (the send-off page's) over the map, in place of the business view. */
        void setWidget(View widget);

        /** Takes the widget set by setWidget off the page. */
        void dismiss();
    }
}
