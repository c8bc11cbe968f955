/*
 * Hosts a navigation map screen as a RelativeLayout: it builds a MapView in navigation mode,
 * forwards the host's lifecycle calls to the map, and stores the views, margins and settings that
 * a MapRouterPresenter reads back through the MapRouterView.Host interface. The DidiMap handle
 * arrives asynchronously after onCreate, so map settings given earlier, such as the language, are
 * kept in fields and applied once the map is ready. A business view is stacked above the map, with
 * an optional line-margin overlay kept above it. Play-order mode hides that business view for at
 * most ten seconds. EventBus links the view to other components: it posts margin, fee-label and
 * sticky full-screen events, and it receives line-margin sizes.
 */
package com.didi.nav.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapOptions;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.sdk.fullscreen.FullScreenEvents;
import com.didi.map.sdk.fullscreen.FullScreenListeners;
import com.didi.map.sdk.fullscreen.FullScreenUtils;
import com.didi.map.setting.sdk.MapSettingManager;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.test.FourIntHolder;
import com.didi.nav.sdk.common.utils.LayerUtils;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavSwitches;
import com.didi.nav.sdk.common.utils.SdkFlags;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.driver.data.DriverDataManager;
import com.didi.nav.sdk.driver.data.event.BottomMarginEvent;
import com.didi.nav.sdk.driver.data.event.FeeLabelEvent;
import com.didi.nav.sdk.driver.widget.BackKeyHandler;
import com.didi.navi.outer.navigation.TrafficForPushListener;
import com.didichuxing.map.maprouter.sdk.base.MapCardContainerViewV2;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.PagePresenterContract;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;
import com.didichuxing.map.maprouter.sdk.base.IMapOperationCardListener;
import com.didichuxing.map.maprouter.sdk.base.CardLayerType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图视图
 */
public class MapRouterViewV9 extends RelativeLayout implements MapRouterView.Host {

    public static final int MAP_STATE_DEFAULT = 0;
    public static final int MAP_STATE_FIRST = 1;
    public static final int MAP_STATE_SECOND = 2;

    private MapView mapView;
    private View bottomView;
    private View titleBarView;
    private View statusbarView;
    private View msgView;
    private View passengerInfoView;
    private View businessView;
    private MapCardContainerViewV2 cardContainer;
    private DidiMap didiMap;
    private View lineMarginView;
    private MapRouterPresenter presenter;
    private WidgetViewOptions widgetViewOptions;
    private View passengerInfoContainer;
    /**
     * Sized for three values.
     */
    private int[] marginValues = new int[3];
    /**
     * Holds -1 until a best-view margin is applied. The outer copy below changes only when a
     * caller outside this view sets the value, so it can be told apart from margins the view
     * applies for itself.
     */
    private int bestViewBottomMargin = -1;
    private int outerBestViewBottomMargin = -1;
    /**
     * Also serves as the starting height of passengerInfoContainer, so the container is zero
     * pixels tall until applyButtonBottomMargin changes it.
     */
    private int buttonBottomMargin = 0;
    private int outerButtonBottomMargin = 0;
    /**
     * Holds -1 while no language is pending; onMapReady applies a stored language only if
     * isValidMapLanguage accepts it.
     */
    private int mapLanguage = -1;

    private com.didi.nav.sdk.driver.data.FeeLabelData  feeLabelData;
    private IMapOperationCardListener operationCardListener;
    private boolean showBackInLightNavCard;
    private boolean isInPlayOrderMode;
    private View.OnClickListener backBtnClickListener;
    private long playOrderStartTime;
    private long playOrderStopTime;
    private int playOrderBottomMargin;
    private int playOrderMapBottomMargin;
    private int playOrderMapLeftMargin;
    private int playOrderMapRightMargin;
    private List<PassengerInfo> passengerInfoList;
    private View playOrderStartView;
    private View playOrderEndView;
    private String hhSfcType = "";
    private RectF sfcTravelDetailBestView;

    private static final String TAG = "MapRouterViewV2";
    /**
     * Set first thing in onDestroy, so a full-screen callback that arrives later posts nothing.
     */
    private boolean isDestroyed;
    /**
     * Holds the last sticky event that was posted, so onDestroy can remove exactly that event from
     * EventBus.
     */
    private FullScreenEvents.FullScreenRectEvent fullScreenRectEvent;
    private ViewGroup customDependenciesView;
    private TrafficForPushListener trafficForPushListener;
    private View widget;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so initView runs
     * exactly once. Their log lines therefore print innermost-first.
     */
    public MapRouterViewV9(Context context) {
        this(context, null);
        LogUtils.log(TAG,"MapRouterViewV9: MapRouterViewV9 ("+context+")");
    }

    public MapRouterViewV9(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        LogUtils.log(TAG,"MapRouterViewV9: MapRouterViewV9 ("+context+","+attrs+")");
    }

    /**
     * initView runs only after super has finished, so getContext() and getId() are already usable
     * inside it.
     */
    public MapRouterViewV9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        LogUtils.log(TAG,"MapRouterViewV9: MapRouterViewV9 ("+context+","+attrs+","+defStyleAttr+")");
    }

    /**
     * Builds the child views in z-order: the MapView goes in first, so it sits below every view
     * added later. This includes the line-margin overlay and any business view.
     */
    private void initView() {
        LogUtils.log(TAG, "MapRouterView init");
        // Assigns the resource id only when none came from XML or code; an id that is already set
        // is kept.
        if (getId() <= 0) {
            setId(R.id.didi_map_router_view_id);
        }
        SdkFlags.setDebugMode(false);

        MapOptions options = new MapOptions();
        options.setNavigationMode(true);
        mapView = new MapView(getContext(),options);
        LayerUtils.setCardLayerType(CardLayerType.DEFAULT);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mapView, params);

        NavConfig.getInstance().setTag("");
        String driverId = DriverDataManager.getInstance().getDriverInfo().getDriverId();
        NavConfig.getInstance().setDriverId(driverId);

        // With widgets switched off, the options start out invisible, and setWidgetViewOptions
        // later refuses to replace them.
        if (NavSwitches.isWidgetDisabled()) {
            widgetViewOptions = new WidgetViewOptions();
            widgetViewOptions.isVisible = false;
        }

        // The overlay exists and the view subscribes to EventBus only while this switch is on, so
        // onLineMarginChangedEvent is delivered only in that case.
        if (NavSwitches.isLineMarginEnabled()) {
            lineMarginView = LayoutInflater.from(getContext()).inflate(R.layout.layout_nav_linemargin, null);
            addView(lineMarginView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            EventBus.getDefault().register(this);
        }

        // On API 28 and above the context must be an Activity, or this cast throws during
        // construction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FullScreenUtils.register(((Activity) getContext()), new FullScreenListeners.FullScreenCallback() {
                @Override
                public void onRectChanged(Rect rect) {
                    if (isDestroyed) {
                        return;
                    }
                    fullScreenRectEvent = new FullScreenEvents.FullScreenRectEvent(rect);
                    // The event is posted as sticky so that subscribers registering later still
                    // receive the latest rect.
                    EventBus.getDefault().postSticky(fullScreenRectEvent);
                }
            });
        }

        // The passenger view is a LinearLayout that wraps a full-width container whose height
        // tracks buttonBottomMargin. It is not added to this layout here and is only handed out
        // through getPassengerInfoView.
        passengerInfoView = new LinearLayout(getContext());
        passengerInfoContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, buttonBottomMargin);
        passengerInfoContainer.setLayoutParams(containerParams);
        ((LinearLayout)passengerInfoView).addView(passengerInfoContainer);
        setPassengerInfoView(passengerInfoView);

        // Created here but not added as a child; it is exposed through getDependenciesViewV2 and
        // receives the operation-card listener.
        cardContainer = new MapCardContainerViewV2(getContext());

    }

    /**
     * Creates the presenter lazily on first use. After onDestroy clears it, a later call would
     * build a fresh one.
     */
    @Override
    public PagePresenterContract.Presenter getPresenter() {
        LogUtils.log(TAG,"MapRouterViewV9: getPresenter ()");
        if (null == presenter) {
            presenter = new MapRouterPresenter(this);
        }
        LogUtils.log(TAG, "getPresenter :" + presenter);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(TAG,"MapRouterViewV9: onCreate ("+savedInstanceState+")");
        // The callback may arrive after onDestroy. By then mapView is null, and the handle is
        // dropped instead of being stored.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap didiMap) {
                if (mapView == null) {
                    return;
                }

                if (didiMap != null) {
                    didiMap.setTrafficEnabled(MapSettingManager.getInstance(getContext()).isTrafficEnabled());
                    didiMap.getUiSettings().setZoomControlsEnabled(false);
                    didiMap.getUiSettings().setCompassEnabled(false);
                    // Once this field is stored, isReady returns true, and the lifecycle methods
                    // begin forwarding to the DidiMap as well.
                    MapRouterViewV9.this.didiMap = didiMap;

                    // Applies a language given through setMapLanguage before the map existed; the
                    // initial -1 is skipped.
                    if (isValidMapLanguage(mapLanguage)) {
                        didiMap.setLanguage(mapLanguage);
                    }
                }
            }
        });
    }


    @Override
    public void onStart() {
        LogUtils.log(TAG,"MapRouterViewV9: onStart ()");
        // Before the map is ready, didiMap is still null, so only the MapView receives the call.
        if (mapView != null) {
            mapView.onStart();
        }

        if (didiMap != null) {
            didiMap.onStart();
        }

    }

    @Override
    public void onResume() {
        LogUtils.log(TAG,"MapRouterViewV9: onResume ()");
        if (mapView != null) {
            mapView.onResume();
        }

        if (didiMap != null) {
            didiMap.onResume();
        }

        // The presenter is only switched if it was already requested; this call never creates one.
        if (presenter != null) {
            presenter.setActive(true);
        }
    }

    @Override
    public void onPause() {
        LogUtils.log(TAG,"MapRouterViewV9: onPause ()");
        // The map keeps running while this setting is on, so nothing is paused.
        if (!MapSettingManager.getInstance(getMapContext()).isKeepMapRunningInBackground()) {
            if (mapView != null) {
                mapView.onPause();
            }

            if (didiMap != null) {
                didiMap.onPause();
            }

            // Because this sits inside the setting check, the presenter also stays active in the
            // background while the map is kept running.
            if (presenter != null) {
                presenter.setActive(false);
            }
        }
    }

    @Override
    public void onStop() {
        LogUtils.log(TAG,"MapRouterViewV9: onStop ()");
        if (mapView != null) {
            mapView.onStop();
        }

        if (didiMap != null) {
            didiMap.onStop();
        }

    }

    @Override
    public void onDestroy() {
        LogUtils.log(TAG,"MapRouterViewV9: onDestroy ()");
        // The flag and the removal of the sticky event come first, so nothing new is published
        // while the map and presenter are being torn down.
        isDestroyed = true;
        if (fullScreenRectEvent != null) {
            EventBus.getDefault().removeStickyEvent(fullScreenRectEvent);
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        if (didiMap != null) {
            didiMap.onDestroy();
            didiMap = null;
        }

        // After this the field is null, so onResume and onPause skip the presenter unless
        // getPresenter creates a new one.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        removeBusinessView();

        // The view registers only when the line-margin switch is on, so the check prevents
        // unregistering an object that was never registered.
        if (EventBus.getDefault().isRegistered(MapRouterViewV9.this)) {
            EventBus.getDefault().unregister(MapRouterViewV9.this);
        }
    }

    @Override
    public Context getMapContext() {
        LogUtils.log(TAG,"MapRouterViewV9: getMapContext ()");
        return getContext();
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public View setBottomView(View view) {
        LogUtils.log(TAG,"MapRouterViewV9: setBottomView ("+view+")");
        bottomView = view;
        return view;
    }

    /**
     * Values of zero or below are ignored, so outer callers cannot bring the margin back to its
     * initial -1. Accepted values are recorded as outer values and broadcast as a
     * BottomMarginEvent.
     */
    @Override
    public void setBestViewBottomMargin(int bottomMargin) {
        LogUtils.log(TAG,"MapRouterViewV9: setBestViewBottomMargin ("+bottomMargin+")");
        if (bottomMargin <= 0)
            return;
        applyBestViewBottomMargin(bottomMargin, true);
        EventBus.getDefault().post(new BottomMarginEvent(bottomMargin));
    }

    @Override
    public void applyBestViewBottomMargin(int bottomMargin, boolean isFromOuter) {
        bestViewBottomMargin = bottomMargin;
        if (isFromOuter) {
            outerBestViewBottomMargin = bottomMargin;
        }
        LogUtils.log(TAG, "setBestViewBottomMargin bottomMargin=" + bottomMargin + "isFromOuter=" + isFromOuter);
    }

    @Override
    public void setButtonBottomMargin(int bottomMargin) {
        LogUtils.log(TAG,"MapRouterViewV9: setButtonBottomMargin ("+bottomMargin+")");
        if (bottomMargin <= 0) {
            return;
        }
        applyButtonBottomMargin(bottomMargin, true);
    }

    @Override
    public void applyButtonBottomMargin(int bottomMargin, boolean isFromOuter) {
        // The outer value is recorded before the equality check, so it updates even when the
        // current margin is unchanged. Example: current 120 and an outer call with 120 records 120
        // as outer, then returns without touching layout.
        if (isFromOuter) {
            outerButtonBottomMargin = bottomMargin;
        }
        if (buttonBottomMargin == bottomMargin) {
            LogUtils.log(TAG, "setButtonBottomMargin same bottomMargin =" + bottomMargin);
            return;
        }
        buttonBottomMargin = bottomMargin;
        // Resizes the spacer container to the new margin; its layout params were set in initView,
        // so they are present here.
        if (passengerInfoContainer != null) {
            ViewGroup.LayoutParams containerLayoutparams = passengerInfoContainer.getLayoutParams();
            containerLayoutparams.height = bottomMargin;
            passengerInfoContainer.setLayoutParams(containerLayoutparams);
        }
    }

    @Override
    public int getBestViewBottomMargin() {
        return bestViewBottomMargin;
    }

    @Override
    public int getButtonBottomMargin() {
        return buttonBottomMargin;
    }

    @Override
    public int getOuterBestViewBottomMargin() {
        return outerBestViewBottomMargin;
    }

    @Override
    public int getOuterButtonBottomMargin() {
        return outerButtonBottomMargin;
    }

    @Override
    public View setTitleBarView(View view) {
        LogUtils.log(TAG,"MapRouterViewV9: setTitleBarView ("+view+")");
        titleBarView = view;
        return view;
    }

    @Override
    public View setMsgView(View view) {
        LogUtils.log(TAG,"MapRouterViewV9: setMsgView ("+view+")");
        msgView = view;
        return view;
    }

    @Override
    public View setPassengerInfoView(View view) {
        LogUtils.log(TAG,"MapRouterViewV9: setPassengerInfoView ("+view+")");
        passengerInfoView = view;
        return view;
    }

    /**
     * Makes the view the current business view and stacks it above the map. The business view that
     * was current before is not removed here; only the field now points to the new view.
     */
    @Override
    public void addBusinessView(View view) {
        LogUtils.log(TAG,"MapRouterViewV9: addBusinessView ("+view+")");
        LogUtils.log(TAG, "addBusinessView-view:" + view + " isInPlayOrderMode=" + isInPlayOrderMode);
        // Removing the view from this layout first lets the same view be added again without
        // addView failing because it already has this parent.
        removeView(view);
        businessView = view;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(businessView, params);
        DisplayUtils2.adjustView(businessView);
        // Keep the line margin overlay above the business view.
        if (lineMarginView != null) {
            removeView(lineMarginView);
            addView(lineMarginView,  new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A view added during play-order mode is hidden at once and gets its own ten-second timer,
        // so it also reappears if stopPlayOrder is never called.
        if (isInPlayOrderMode) {
            if (businessView != null) {
                businessView.setVisibility(View.INVISIBLE);
                businessView.removeCallbacks(stopPlayOrderRunnable);
                businessView.postDelayed(stopPlayOrderRunnable, 10000);
            }
        }
    }

    /**
     * Enters play-order mode and hides the business view. Calling removeCallbacks before
     * postDelayed means a repeated call restarts the 10000 ms window instead of queuing a second
     * stop.
     */
    @Override
    public void startPlayOrder(int bottom) {
        LogUtils.log(TAG,"MapRouterViewV9: startPlayOrder ("+bottom+")");
        playOrderBottomMargin = bottom;
        isInPlayOrderMode = true;
        playOrderStartTime = System.currentTimeMillis();
        LogUtils.log(TAG, "startPlayOrder startPlayOrderTime=" + playOrderStartTime);
        if (businessView != null) {
            businessView.setVisibility(View.INVISIBLE);
            businessView.removeCallbacks(stopPlayOrderRunnable);
            businessView.postDelayed(stopPlayOrderRunnable, 10000);
        }
    }

    /**
     * Leaves play-order mode. It makes the current business view visible again and cancels the
     * pending timeout on that view.
     */
    @Override
    public void stopPlayOrder() {
        LogUtils.log(TAG,"MapRouterViewV9: stopPlayOrder ()");
        isInPlayOrderMode = false;
        playOrderStopTime = System.currentTimeMillis();
        LogUtils.log(TAG, "startPlayOrder startPlayOrderTime=" + playOrderStartTime + " stopPlayOrderTime=" + playOrderStopTime + " diff=" + (playOrderStopTime - playOrderStartTime));
        if (businessView != null) {
            businessView.setVisibility(View.VISIBLE);
            businessView.removeCallbacks(stopPlayOrderRunnable);
        }
    }

    @Override
    public boolean getPlayOrderMode() {
        LogUtils.log(TAG,"MapRouterViewV9: getPlayOrderMode ()");
        return isInPlayOrderMode;
    }

    @Override
    public int getPlayOrderBottomMargin() {
        LogUtils.log(TAG,"MapRouterViewV9: getPlayOrderBottomMargin ()");
        return playOrderBottomMargin;
    }

    @Override
    public void setPlayOrderBottom(int bottom) {
        LogUtils.log(TAG,"MapRouterViewV9: setPlayOrderBottom ("+bottom+")");
        playOrderBottomMargin = bottom;
    }

    @Override
    public void setShowBackInLightNavCard(boolean showBack, View.OnClickListener backBtnClickListener) {
        LogUtils.log(TAG,"MapRouterViewV9: setShowBackInLightNavCard ("+showBack+","+backBtnClickListener+")");
        this.showBackInLightNavCard = showBack;
        this.backBtnClickListener = backBtnClickListener;
    }


    @Override
    public boolean isShowBackBtn() {
        LogUtils.log(TAG,"MapRouterViewV9: isShowBackBtn ()");
        return showBackInLightNavCard;
    }

    @Override
    public View.OnClickListener getBackBtnClickListener() {
        LogUtils.log(TAG,"MapRouterViewV9: getBackBtnClickListener ()");
        return backBtnClickListener;
    }

    @Override
    @Deprecated
    public int getPassengerInfoContainerHeight(int orderStatus) {
        LogUtils.log(TAG,"MapRouterViewV9: getPassengerInfoContainerHeight ("+orderStatus+")");
        LogUtils.log(TAG, "getPassengerInfoContainerHeight orderStatus=" + orderStatus);
        return 0;
    }

    @Override
    public void updateFeeLabelData(com.didi.nav.sdk.driver.data.FeeLabelData data) {
        LogUtils.log(TAG,"MapRouterViewV9: updateFeeLabelData ("+data+")");
        feeLabelData = data;
        EventBus.getDefault().post(new FeeLabelEvent(data));
    }

    @Override
    public com.didi.nav.sdk.driver.data.FeeLabelData getFeeLabelData() {
        LogUtils.log(TAG,"MapRouterViewV9: getFeeLabelData ()");
        return feeLabelData;
    }

    @Override
    public DidiMap getDidiMap() {
        return didiMap;
    }

    @Override
    public void setIMapOperationCardListener(IMapOperationCardListener listener) {
        this.operationCardListener = listener;
        // cardContainer is created in initView, so in practice the listener is always forwarded to
        // it as well as stored.
        if (cardContainer != null) {
            cardContainer.setIMapOperationCardListener(operationCardListener);
        }
    }

    @Override
    public void removeBusinessView() {
        LogUtils.log(TAG,"MapRouterViewV9: removeBusinessView ()");
        LogUtils.log(TAG, "removeBusinessView-view:" + businessView);
        removeView(businessView);
    }

    @Override
    public ViewGroup getDependenciesView() {
        LogUtils.log(TAG, "MapRouterViewV9: getDependenciesView ()");
        if (customDependenciesView != null) {
            return customDependenciesView;
        }
        return this;
    }

    /**
     * Passing null reverts getDependenciesView to this layout. A supplied container with no id
     * gets the card-container resource id.
     */
    @Override
    public void setCustomDependenciesView(ViewGroup viewGroup) {
        LogUtils.log(TAG, "MapRouterViewV9: setCustomDependenciesView (" + viewGroup + ")");
        customDependenciesView = viewGroup;
        if (customDependenciesView != null && customDependenciesView.getId() <= 0) {
            customDependenciesView.setId(R.id.didi_map_router_view_card_container_id);
        }
    }

    /** The map has come (onMapReady). */
    @Override
    public boolean isReady() {
        return didiMap != null;
    }

    @Override
    public ViewGroup getDependenciesViewV2() {
        LogUtils.log(TAG,"MapRouterViewV9: getDependenciesViewV2 ()");
        return cardContainer;
    }

    @Override
    public View getBottomView() {
        LogUtils.log(TAG,"MapRouterViewV9: getBottomView ()");
        return bottomView;
    }

    @Override
    public View getTitleView() {
        LogUtils.log(TAG,"MapRouterViewV9: getTitleView ()");
        return titleBarView;
    }

    @Override
    public View getMsgView() {
        LogUtils.log(TAG,"MapRouterViewV9: getMsgView ()");
        return msgView;
    }

    @Override
    public View getPassengerInfoView() {
        LogUtils.log(TAG,"MapRouterViewV9: getPassengerInfoView ()");
        return  passengerInfoView;
    }

    @Override
    public TrafficForPushListener getTrafficForPushListener() {
        LogUtils.log(TAG,"MapRouterViewV9: getTrafficForPushListener ()");
        return trafficForPushListener;
    }

    @Override
    public void setTrafficForPushListener(TrafficForPushListener l) {
        LogUtils.log(TAG,"MapRouterViewV9: setTrafficForPushListener ("+l+")");
        this.trafficForPushListener = l;
    }


    @Override
    public List<PassengerInfo> getPassengerInfoList() {
        LogUtils.log(TAG,"MapRouterViewV9: getPassengerInfoList ()");
        return passengerInfoList;
    }

    /**
     * Ignored while widgets are switched off, so the invisible options created in initView stay in
     * place.
     */
    @Override
    public void setWidgetViewOptions(WidgetViewOptions options) {
        LogUtils.log(TAG,"MapRouterViewV9: setWidgetViewOptions ("+options+")");
        if (NavSwitches.isWidgetDisabled()) {
            return;
        }
        widgetViewOptions = options;
    }

    /**
     * Lazily creates default options, so callers never receive null.
     */
    @Override
    public WidgetViewOptions getWidgetViewOptions() {
        LogUtils.log(TAG,"MapRouterViewV9: getWidgetViewOptions ()");
        if (widgetViewOptions == null) {
            widgetViewOptions = new WidgetViewOptions();
        }
        return widgetViewOptions;
    }

    /**
     * Invalid languages are dropped without changing the stored value. Example: setMapLanguage(1)
     * before the map is ready only stores 1, and onMapReady applies it. setMapLanguage(5) changes
     * nothing.
     */
    @Override
    public void setMapLanguage(int language) {
        LogUtils.log(TAG,"MapRouterViewV9: setMapLanguage ("+language+")");
        if (!isValidMapLanguage(language)) {
            return;
        }

        if (didiMap != null) {
            didiMap.setLanguage(language);
        }
        mapLanguage = language;
    }

    @Override
    public  void  setPassengerInfoList(List<PassengerInfo> infoList){
            LogUtils.log(TAG,"MapRouterViewV9: setPassengerInfoList ("+infoList+")");
            passengerInfoList = infoList;
    }


    @Override
    public boolean isOnKeyDownAction(){
        LogUtils.log(TAG, "MapRouterViewV9: isOnKeyDownAction ()");
        try{
            BackKeyHandler childHandler = (BackKeyHandler)businessView;
            if(childHandler!=null){
               return ( childHandler).handleBack();
            }
        }catch (Exception e){
        }
        return  false;
    }

    /**
     * Uses the business view's own key handling when it implements BackKeyHandler. Otherwise the
     * cast fails, the exception is caught, and the RelativeLayout default runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.log(TAG, "MapRouterViewV9: onKeyDown (" + keyCode + "," + event + ")");
        try {
            BackKeyHandler childHandler = (BackKeyHandler) businessView;
            if (childHandler != null) {
                return (childHandler).onKeyDown(keyCode, event);
            }
        } catch (Exception e){
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void relayout() {
        LogUtils.log(TAG,"MapRouterViewV9: relayout ()");
        if (businessView != null) {
            businessView.invalidate();
            businessView.requestLayout();
            businessView.post(new Runnable() {
                @Override
                public void run() {
                    // The field is read again here because the business view may have been
                    // replaced between posting and running.
                    if (businessView != null) {
                        businessView.invalidate();
                        businessView.requestLayout();
                    }
                }
            });
        }
    }

    /**
     * Runs on the main thread because it changes layout params. The event's first and second
     * values are the widths of the left and right strips, and the third and fourth are the heights
     * of the top and bottom strips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineMarginChangedEvent(FourIntHolder event) {
        LogUtils.log(TAG,"MapRouterViewV9: onLineMarginChangedEvent ("+event+")");
        if (lineMarginView != null) {
            View left = lineMarginView.findViewById(R.id.margin_left);
            // The other dimension is passed as -1, which equals MATCH_PARENT. Example: an event of
            // (10, 20, 30, 40) makes the left strip 10 px wide and as tall as the overlay.
            setViewSize(left, event.first, -1);
            View right = lineMarginView.findViewById(R.id.margin_right);
            setViewSize(right, event.second, -1);
            View top = lineMarginView.findViewById(R.id.margin_top);
            setViewSize(top, -1, event.third);
            View bottom = lineMarginView.findViewById(R.id.margin_bottom);
            setViewSize(bottom, -1, event.fourth);
        }
    }

    /**
     * Requires that v was found in the inflated overlay and already has layout params; a missing
     * id would leave v null here.
     */
    private void setViewSize(View v, int w, int h) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        v.setLayoutParams(layoutParams);
    }

    @Override
    public View setStatusbarView(View view) {
        LogUtils.log(TAG,"MapRouterViewV9: setStatusbarView ("+view+")");
        statusbarView = view;
        return view;
    }

    @Override
    public View getStatusbarView() {
        LogUtils.log(TAG,"MapRouterViewV9: getStatusbarView ()");
        return statusbarView;
    }

    /**
     * Only stores the three values; the presenter reads them back through the matching getters.
     */
    @Override
    public void setPlayOrderMapMargin(int bottom, int left, int right) {
        LogUtils.log(TAG,"MapRouterViewV9: setPlayOrderMapMargin ("+bottom+","+left+","+right+")");
        playOrderMapBottomMargin = bottom;
        playOrderMapLeftMargin = left;
        playOrderMapRightMargin =  right;
    }

    @Override
    public int getPlayOrderMapBottomMargin() {
        LogUtils.log(TAG,"MapRouterViewV9: getPlayOrderMapBottomMargin ()");
        return playOrderMapBottomMargin;
    }

    @Override
    public int getPlayOrderMapLeftMargin() {
        LogUtils.log(TAG,"MapRouterViewV9: getPlayOrderMapLeftMargin ()");
        return  playOrderMapLeftMargin;
    }

    @Override
    public int getPlayOrderMapRightMargin() {
        LogUtils.log(TAG,"MapRouterViewV9: getPlayOrderMapRightMargin ()");
        return playOrderMapRightMargin;
    }

    @Override
    public void setPlayOrderStartEndMarkerView(View start, View end) {
        LogUtils.log(TAG,"MapRouterViewV9: setPlayOrderStartEndMarkerView ("+start+","+end+")");
        playOrderStartView = start;
        playOrderEndView = end;
    }

    @Override
    public View getPlayOrderStartView() {
        LogUtils.log(TAG,"MapRouterViewV9: getPlayOrderStartView ()");
        return playOrderStartView;
    }

    @Override
    public View getPlayOrderEndView() {
        LogUtils.log(TAG,"MapRouterViewV9: getPlayOrderEndView ()");
        return playOrderEndView;
    }

    @Override
    public void setHHSfcType(String sfcType) {
        LogUtils.log(TAG,"MapRouterViewV9: setHHSfcType ("+sfcType+")");
        hhSfcType = sfcType;
    }

    @Override
    public String getHHSfcType() {
        LogUtils.log(TAG,"MapRouterViewV9: getHHSfcType ()");
        return hhSfcType;
    }

    @Override
    public void updateSfcTravelDetailBestView(RectF bestView) {
        LogUtils.log(TAG,"MapRouterViewV9: updateSfcTravelDetailBestView ("+bestView+")");
        sfcTravelDetailBestView = bestView;

    }

    @Override
    public RectF getSfcTravelDetailBestView() {
        LogUtils.log(TAG,"MapRouterViewV9: getSfcTravelDetailBestView ()");
        return sfcTravelDetailBestView;
    }

    /**
     * Accepts 0, 1 and 2 only, so the initial -1 counts as no language set.
     */
    private boolean isValidMapLanguage(int language) {
        return language >= 0 && language < 3;
    }

    @Override
    public ViewGroup getMainView() {
        LogUtils.log(TAG,"MapRouterViewV9: getMainView ()");
        return this;
    }

    @Deprecated
    @Override
    public int getPassengerHeaderHeight() {
        // Always returns 0, whatever setPassengerHeaderHeight was given.
        return 0;
    }

    @Override
    public boolean isNewStyleView() {
        return true;
    }

    @Deprecated
    @Override
    public void setPassengerHeaderHeight(int passengerHeaderHeight) {
        // Only logs; the value is not stored.
        LogUtils.log(TAG,"MapRouterViewV9: setPassengerHeaderHeight ("+passengerHeaderHeight+")");
    }

    /**
     * The widget goes through addBusinessView, so it also becomes the business view and follows
     * play-order hiding and the line-margin stacking.
     */
    @Override
    public void setWidget(View widget) {
        LogUtils.log(TAG, "MapRouterViewV9: setWidget (" + widget + ")");
        this.widget = widget;
        addBusinessView(widget);
    }

    @Override
    public void dismiss() {
        LogUtils.log(TAG, "MapRouterViewV9: dismiss (" + widget + ")");
        if (widget != null) {
            removeView(widget);
            widget = null;
        }
    }

    // Leaves play-order mode if it is still active when the posted delay runs out.
    private Runnable stopPlayOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // A timer posted on an earlier business view can still fire after the mode has ended;
            // this check makes such a late run do nothing.
            if (isInPlayOrderMode) {
                stopPlayOrder();
            }
        }
    } ;
}
