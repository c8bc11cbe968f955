/*
 * Declares the contract between a navigation presenter, its views and the order pages that drive
 * it, as constants, abstract methods and default methods only; all behaviour lives in the
 * implementing classes. NavigationContract is the presenter side. A view is attached through
 * attachView and read back through getView, listeners are registered through its set methods, and
 * events reach them through its nested callback types. NavigationPresenter is the view side and
 * extends BaseContract<NavigationContract>, so each view is typed to the presenter it serves.
 * DiDiNavigationNavigation reuses NavigationContract's nested listener types and
 * NavigationPresenter.ClickListener, so one set of callback types is shared by presenter, views
 * and pages.
 */
package com.didi.nav.sdk.common.navigation;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.MapElement;
import com.didi.map.core.element.MapTrafficIcon;
import com.didi.map.core.element.TrafficEvent;
import com.didi.nav.sdk.common.model.Banner;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.Event;
import com.didi.nav.sdk.common.model.MultiRouteEtaEdaInfo;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.model.NavMessage;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.TextMessage;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.navi.outer.navigation.StartMarkerInfo;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapRoute;
import com.didi.map.sdk.assistant.AssistantCallback;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.BaseContract;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.assistant.AssistantInfo;
import com.didi.nav.sdk.common.model.RouteIdInfo;
import com.didi.nav.sdk.common.model.RouteItem;
import com.didi.nav.sdk.common.data.NavData;
import com.didi.nav.sdk.common.data.RouteDetail;
import com.didi.nav.sdk.common.data.RouteInfo;
import com.didi.nav.sdk.common.data.RouteStyle;
import com.didi.nav.sdk.common.data.TrafficLightData;
import com.didi.nav.sdk.common.data.TtsData;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionBar;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.event.RouteEvent;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.HighwayInfo;
import com.didi.navi.outer.navigation.CameraEvent;
import com.didi.navi.outer.navigation.LaneInfo;
import com.didi.navi.outer.navigation.NavigationInfoData;
import com.didi.navi.outer.navigation.NaviEventInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.TtsInfo;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DiDiNavigationContract {
  /**
   * The TYPE_ values run from 1 to 4 but are not declared in that order. Callers compare the int
   * values, so the order of declaration carries no meaning.
   */
  int TYPE_ONE = 1;
  int TYPE_FOUR = 4;
  int TYPE_THREE = 3;
  int TYPE_TWO = 2;

  /**
   * Fields declared in an interface are implicitly public static final, so STATE_, SCENE_ and
   * ERROR_CODE are compile-time constants shared by every implementer. The STATE_ and SCENE_
   * families reuse the values 1 to 3, and STATE_ adds 4. A bare int therefore does not tell which
   * family it came from; only the parameter it is passed to does.
   */
  interface NavigationContract {
    int STATE_ONE = 1;
    int SCENE_TWO = 2;
    int STATE_FOUR = 4;
    /**
     * ERROR_CODE is a String, so a code arriving from elsewhere must be compared with equals. A ==
     * test can fail on an equal text held in another String instance.
     */
    String ERROR_CODE = "999";
    int SCENE_THREE = 3;
    int SCENE_ONE = 1;
    int STATE_THREE = 3;
    int STATE_TWO = 2;

    boolean isGuidelineDestSet();

    /**
     * Default no-op, so an implementer that ignores setting changes need not override it.
     */
    default void onSettingWindowChanged() {}

    boolean isInFullNav();

    List<Integer> getAvoidCircleParams();

    void dismissNaviMissionDialog();

    List<Long> getOptionalNavRouteIds();

    boolean isDriverDistanceInfoValid();

    boolean isPanelReady();

    void voiceCancelFastRoad();

    String getRouteStatus();

    void voiceChooseFastRoad();

    void rejectChargeRoute();

    String getOrderId();

    void setTrafficGuideBar(double offsetRate, PointF predictRect, PointF realRect, double scaleRate);

    void setOmegaOrderStage(int subOrderStage);

    void setLineMargins(int left, int top, int right, int bottom);

    /**
     * The listener is typed NavigationCallbacks.RefreshRouteListener. DiDiNavigationNavigation
     * offers its own refreshRoute overloads, one without a listener and one with a
     * NavigationCallbacks.RefreshCallback. The int source comes first in each of them.
     */
    void refreshRoute(int naviSource, NavigationCallbacks.RefreshRouteListener refreshRouteListener);

    void selectMapLine(long routeId);

    void setAccidentDialogState(long routeEventId, boolean isShow);

    void setQuickSettingListener(View.OnClickListener listener);

    void attachViewContainer(ViewGroup container);

    /**
     * Takes both the container and the view, while attachViewContainer takes the container alone.
     * getView returns the NavigationPresenter type accepted here.
     */
    void attachView(ViewGroup container, NavigationPresenter view);

    void setNavigationPoi(NaviPoi poi);

    void updateNavigationPoi(NaviPoi poi, NavigationCallbacks.PoiChangeListener listener);

    void setGuideInfo(NaviPoi poi, String routeCategoryList);

    default void onMapElementClick(MapElement element) {}

    void setMapCallback(MapCallback mapCallback);

    void setGuidelineDest(LatLng latLng);

    void setNavigationModel(NavigationAdapter.ViewMode type);

    void setNavigationModel(NavigationAdapter.ViewMode type, boolean isCarPool);

    /**
     * Receives one of the four TouchToCloseStatus constants. The listener set through
     * setTouchToCloseListener is a NavTouchToCloseView.CloseListener, which is a different type
     * from the CloseStatusListener taken by DiDiNavigationNavigation.setTouchCloseListener.
     */
    void onCloseStatusChanged(TouchToCloseStatus status);

    void setCloseClickCallBack(CloseClickCallback callback);

    void setNavEventListener(NavEventListener listener);

    void setProjectListener(ProjectListener projectListener);

    void setPlateCallback(PlateCallback callback);

    void setTrafficDialogListener(TrafficDialogListener listener);

    /**
     * The parameter is OrderViewCallback, with a lower-case b, whose getOrderView returns an int.
     * It is not the method-less OrderViewCallBack that
     * DiDiNavigationNavigation.setOrderViewCallBack takes.
     */
    void setOrderViewCallBack(OrderViewCallback orderViewCallback);

    void setZoomParamsGetter(ZoomParamsGetter getter);

    /**
     * The BooleanCallback handed in reports through onResult, whose argument is named isBackstage.
     * setBackstage(boolean) further down is a separate setter and takes no callback.
     */
    void setBackstageCallback(BooleanCallback callback);

    /**
     * ArrivedCallback and ArrivedListener (setArrivedListener below) share onArrived() and
     * onLeave(). They differ in the two-argument onArrived: ArrivedCallback takes the arrival info
     * plus a success flag, while ArrivedListener takes a route id plus the info.
     */
    void setArrivedCallback(ArrivedCallback callback);

    void setOnRouteChangeListener(RouteChangeListener listener);

    /**
     * OffRouteListener extends OffRouteCallback. An implementer must write onOffRoute(NaviRoute,
     * String) and onOffRoute(String), and inherits no-op defaults for the RouteInfo-based
     * onOffRoute and for onOffRouteError.
     */
    void setOffRouteListener(OffRouteListener offRouteListener);

    void setNavCallbacks(NavCallbacks callbacks);

    /**
     * Takes NavInfoListener, the over-speed and naviType listener.
     * DiDiNavigationNavigation.setNavigationInfoListener instead takes the GPS-based
     * NavigationInfoListener, and the two types are unrelated.
     */
    void setNavigationInfoListener(NavInfoListener navInfoListener);

    void setNavTtsCallback(NavTtsCallback navTtsCallback);

    void setArrivedListener(ArrivedListener listener);

    /**
     * EtaEdaInfoCallback has onSizeChanged as its only abstract method, so a lambda can implement
     * it. onEtaChanged then stays the inherited no-op.
     */
    void setEtaEdaInfoCallback(EtaEdaInfoCallback callback);

    void setChangeListener(ChangeListener listener);

    /**
     * Registers a NavigationPresenter.ViewListener. A view also receives one through
     * NavigationPresenter.setView, which takes the same type.
     */
    void setViewListener(NavigationPresenter.ViewListener viewListener);

    void setTouchToCloseListener(NavTouchToCloseView.CloseListener listener);

    void setDynamicRouteListener(DynamicRouteListener listener);

    void setNaviMissionListener(NaviMissionListener listener);

    void updateRoute(NaviRoute route, String source);

    /**
     * Typed NavigationCallbacks.RouteUpdateListener here. The method of the same name on
     * DiDiNavigationNavigation takes NavigationContract.RouteChangeNaviInnerListener instead.
     */
    void setOnRouteChangeNaviInnerListener(NavigationCallbacks.RouteUpdateListener routeUpdateListener);

    void updateDefaultPosition(DIDILocation didiLocation);

    void chooseDynamicRoute(String ruleId);

    void setTips(String tips, boolean show);

    void syncPassengerRoute(List<DriverRouteParamReq.RouteParam> params);

    /**
     * Margins come in the order left, top, right, bottom, the same as setLineMargins and
     * setMapPadding.
     */
    void zoomToRoutes(List<MapRoute> routes, int left, int top, int right, int bottom);

    /**
     * Same parameter list as updateFullScreenViewBounds: bounds, a type, distance, expected time
     * and two further ints, all positional.
     */
    void initFullScreenViewBoundsInBigInfo(List<DidiMap.ViewBounds> bounds, int type, int distance, int expectedTime, int skycon, int newEnergy);

    void zoomToRoutesAndPoints(List<MapRoute> routes, List<LatLng> points, int padding);

    /**
     * Takes a single padding and four separate margins in the order left, top, right, bottom.
     * Swapping two int arguments still compiles, so the order must be kept by hand.
     */
    void zoomToRoutesWithBounds(List<MapRoute> routes, List<LatLng> points, int padding,
                                List<DidiMap.ViewBounds> bounds, int left, int top, int right, int bottom);

    /**
     * The map is keyed by MapRoute, so lookups depend on MapRoute's equals and hashCode. A route
     * object built afresh matches a key only if those methods say so.
     */
    void updateRouteLevels(Map<MapRoute, Integer> routeLevels, boolean refresh);

    void audioPermissionForbidden(boolean forbidden);

    void updateButtonState(boolean visible, int type, String text);

    void hideNavEndBigPicture(boolean isForeground, String reason);

    /**
     * Six positional booleans with no names at the call site. Every caller must pass them in the
     * declared order, because a swap compiles silently.
     */
    void setMapDisplayOptions(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth);

    boolean isCurrentRoute(NaviRoute route);

    /**
     * Its last four parameters match those of NavigationPresenter.showAssistant, which also takes
     * an isShow flag and an AssistantInfo.
     */
    boolean startVoiceAssistant(String sceneId, boolean isHawkeye, AssistantCallback wakeUpListener, WakeScene wakeUpScene,
                                boolean needPreloadBasr);

    String getCurRoadName();

    void showAdvantageRoute();

    void updateSendOffStatus(boolean online);

    boolean changeBetterRoute();

    boolean switchBridge(int naviSource);

    void onPasswayDialogShow(boolean show);

    void setFastNavi(boolean fastNavi);

    boolean isFastNavi();

    String getEtaText();

    NavData getNavData(String key);

    boolean voiceEnterModifyDest();

    void clearData(boolean isCloseNavView);

    /**
     * Route methods that take an index pair with getMaxRouteCount below, whose default returns 3
     * unless an implementer overrides it.
     */
    boolean isRouteAvailable(int index);

    default void setInCarpoolTrip(boolean isCarpoolTrip) {}

    boolean isInCarpoolTrip();

    String getEdaText();

    void setTrafficEnabled(boolean enabled);

    void quitModifyDest();

    int queryStatus(int requestDelay);

    void setNavViewVisible(boolean visible);

    NavigationPresenter getView();

    List<TrafficEventRoutePoint> findTrafficDataByEventId(long routeEventId);

    void setNGVoicePlayMode(int voicePlayMode);

    void updatePassengerTraceId(String traceId);

    void setMapTouchEnabled(boolean enabled);

    void setDolphin(boolean isDolphin);

    boolean isDolphin();

    int getNavType();

    void setMjoEnabled(boolean mjoSelected);

    boolean isMjoEnabled();

    LatLng getLastLatLng();

    void setAutoZoom(boolean autoZoom);

    boolean toggleNaviMode();

    void fullScreenByAssistant(int naviSource);

    void setMuted(boolean muted);

    /**
     * Takes an int selecting which remaining time to return.
     * DiDiNavigationNavigation.getRemainDistance takes the same kind of selector for distance.
     */
    int getRemainTime(int type);

    void playManualVoice();

    void setLocked(boolean locked);

    void setNewTravelV9(boolean enabled);

    boolean isNewTravelV9();

    void forcePassNext();

    void setBackstage(boolean isBackstage);

    void setCountDownActive(boolean active);

    boolean isCountDownActive();

    NavigationStatus getNavigationStatus();

    void setLaneVisible(boolean visible);

    void setDestinationReached(boolean reached);

    boolean isDestinationReached();

    void voiceChooseDynamicRoute();

    void setNavStatus(int status);

    void setCompassVisible(boolean visible);

    void voiceCancelDynamicRoute();

    void setOrderStage(int subOrderStage);

    void setTrafficLightVisible(boolean visible);

    RouteEvent getRouteEvent(long eventId);

    void resetZoomBackTimer();

    boolean useCrossingCache(String crossingId);

    /** Whether an operation from {@code source} is taken by what the page shows (the views ask before changing mode). */
    boolean interceptOperation(String source);

    /** Whether the crossing (enlarged junction) view is shown. */
    boolean isCrossVisible();

    void setRouteSelectable(boolean selectable);

    boolean isRouteVisible(int index);

    void exchangePortraitAndLandscape();

    void highlightRoute(int index);

    void jumpToPay(String source);

    void setNavigating(boolean navigating);

    String getRouteId();

    void doPassPointChangedRequest();

    void setMainRouteIndex(int index);

    void reportAvoidEvent(String eventCode);

    void setDayMode(boolean dayMode);

    String getSessionId();

    void setVoiceAssistMode(boolean enable);

    boolean isVoiceAssistMode();

    void showDynamicWindow();

    void setVoiceVolume(int volume);

    void resumeVoiceAssist(String voiceAssist);

    void setRouteAnimated(boolean animated);

    int getNavStartDistanceState();

    void setAllowTrafficCause(boolean isAllowTrafficCause);

    boolean isAllowTrafficCause();

    NavigationAdapter.ViewMode getViewMode();

    void setPortrait(boolean portrait);

    float getZoomLevel();

    boolean switchViewMode(boolean enable);

    int getRouteDistance(int index);

    void clearTrafficCauseInfo();

    void setDebugMode(boolean debug);

    void setAllowNaviOverspeedAnim(boolean isAllowNaviOverspeedAnim);

    boolean isAllowNaviOverspeedAnim();

    void reportPassbtnGuide();

    /**
     * Default no-op, so only implementers that react to a route tapped in the panel need to
     * override it.
     */
    default void notifyClickRouteInPanel(long routeId) {}

    void setRouteIds(String routeIds);

    void setOffline(boolean offline);

    boolean isRouteSelected(int index);

    void updateRouteCondition();

    void setFollowMode(boolean follow);

    String getTraceId();

    void requestTrafficInfo();

    void setMapStyle(int style);

    void updateOrderId(String orderId);

    void setAssistantShowing(boolean showing);

    void startNavigation();

    /**
     * Default no-op here, whereas NavigationPresenter.setFullScreen is abstract. Every view must
     * therefore implement it, but a presenter need not.
     */
    default void setFullScreen(boolean fullScreen) {}

    void setCurRoadNameVisible(boolean visible);

    boolean isCurRoadNameVisible();

    boolean checkMultiRouteReady();

    void stopNavigation();

    void setSpeedLimit(int speed);

    void setPaused(boolean paused);

    boolean hasRoute(String routeId);

    String getPassengerTraceId();

    void setPassPointEnabled(boolean enabled);

    void release();

    void setRouteType(int type);

    void setOverviewMode(boolean overview);

    boolean containsEvent(String eventId);

    int getCurNavViewType();

    void setCurNavViewType(int type);

    void highLightAvoidJamMapLine(long routeId);

    void notifyTrafficDialogShow(long routeEventId, boolean isShow);

    void setTraceId(String traceId);

    void setSpeedCameraVisible(boolean visible);

    /**
     * Returns 3 unless overridden, which bounds how many routes callers expect to pass by index.
     */
    default int getMaxRouteCount() {
      return 3;
    }

    void setBottomHeight(int height);

    void setMapPadding(int left, int top, int right, int bottom);

    void setRouteSwitchTime(long bigLineShowTime);

    void setTrafficDialogState(long eventId, boolean isShow);

    void setCloseClickListener(View.OnClickListener listener);

    void setDynamicDependenciesView(ViewGroup dependenciesView);

    void setLatLng(LatLng latLng);

    void changeToFullNav(NavigationAdapter.ViewMode type);

    void setScene(String scene);

    void updatePassPoints(List<NavigationNodeDescriptor> list);

    void updateFullScreenViewBounds(List<DidiMap.ViewBounds> bounds, int type, int distance, int expectedTime, int skycon, int newEnergy);

    void setTtsEnabled(boolean enabled);

    void clearRouteState(boolean isModifyDestSuccess, String ruleId);

    void setMapOperating(boolean isOpenOrMapOperation);

    boolean isMapOperating();

    void acceptChargeRoute();

    void refreshTrafficInfo();

    boolean isNavigationStarted();

    void resetMap();

    String getDestinationName();

    String getNavigationInfo();

    boolean isNightMode();

    int getDistanceToNextEvent();

    boolean isLocationValid();

    boolean isArrived();

    /**
     * Returns null unless overridden, so callers must null-check before reading speed data.
     */
    default NavSpeedInfo getLastNavSpeedInfo() {
      return null;
    }

    /**
     * Returns -1 unless overridden. This keeps "not known" apart from a real count of zero lights.
     */
    default int getTrafficLightCount() {
      return -1;
    }

    TrafficCauseInfo getTrafficCauseInfo();

    void dismissDialogs();

    int getRouteIndex();

    String getRouteLabel();

    boolean isPassPointReached();

    void restoreCamera();

    /** What the navigation says: spoken texts and a pass point passed. */
    interface MessageCallback {
      /**
       * Every method here has an empty default, so an implementer overrides only what it needs.
       * The two onMessage overloads take TextMessage and String, so onMessage(null) is ambiguous
       * and does not compile without a cast.
       */
      default void onMessage(TextMessage message) {}

      default void onMessage(String message) {}

      default void onPassed() {}
    }

    /** Off the route: the new route's info and the server's code, or the error code when none came. */
    interface OffRouteCallback {
      /**
       * The parameter is written as com.didi.navi.outer.navigation.RouteInfo because the simple
       * name RouteInfo is imported for com.didi.nav.sdk.common.data.RouteInfo.
       */
      default void onOffRoute(com.didi.navi.outer.navigation.RouteInfo info, String code) {}

      default void onOffRouteError(String code) {}
    }

    /** The GPS signal and the parallel road shown. */
    interface GpsListener {
      /**
       * Both methods are abstract, so a GpsListener cannot be written as a lambda.
       */
      void onGpsValid(boolean isGoodSignal);

      void onParallelRoadShown(boolean show, int roadType);
    }

    /**
     * Adds no methods to GpsListener. A GpsListener instance still cannot be passed where this
     * type is wanted unless its class declares this interface.
     */
    interface NavigationInfoListener extends GpsListener {
    }

    /** The distance (metres) and time (seconds) left. */
    interface EtaEdaCallback {
      default void onEtaChanged(int distance, int time) {}
    }

    /** The end of the navigation: arrived, closed, or to be tried again. */
    interface NavCloseCallback {
      /**
       * All three methods are abstract. DiDiNavigationNavigation.setNavCloseCallback takes this
       * type, while changeDestination takes NavigationCallbacks.NavCloseCallback, which is a
       * different type.
       */
      void onArrive(NavArrivedEventBackInfo info, boolean inFullNav);

      void onNavClose();

      void onRetry();
    }

    /** Pass points and the destination reached. */
    interface ArrivalListener {
      /**
       * The three pass-point methods are abstract and the three arrival and cancel methods default
       * to no-ops. An implementer handling pass points need not handle the destination.
       */
      void onPassPassed(String routeId, NavArrivedEventBackInfo info);

      void onShowPassPointVerify();

      void onHidePassPointVerify();

      default void onArriveEvent(String eventId, NavArrivedEventBackInfo back) {}

      default void onDestArrival() {}

      default void onDestCancel() {}
    }

    /**
     * One abstract method, so a lambda can implement it.
     */
    interface RouteChangeNaviInnerListener {
      void onRouteChanged(NaviRoute route);
    }

    /** The enlarged crossing picture: closed, or its pictures to upload. */
    interface CrossingCallback {
      void onClose();

      void uploadCrossing(String frontPicUrl, String backPicUrl);
    }

    interface MapOperationCallback {
      void onMapOperation(boolean operation);
    }

    /**
     * Adds nothing to MapOperationCallback, yet DiDiNavigationNavigation.setMapOperationCallback
     * accepts only this subtype.
     */
    interface OnMapOperationCallback extends MapOperationCallback {
    }

    interface BottomWindow {
      int getHeight();
    }

    /**
     * Both methods default to no-ops. DiDiNavigationNavigation.addDayNightChangeListener takes
     * this NavView, not Presenter.NavView.
     */
    interface NavView {
      default void setVisible(boolean visible) {}

      default void onEnlargeVisibility(boolean visible) {}
    }

    /**
     * This interface and the eight after it declare no methods. A receiver holding one has nothing
     * to call on it without a cast, so an implementation passes no behaviour through the type
     * itself.
     */
    interface ZoomToBestParamsGetter {
    }

    interface ZoomToBestPointGetter {
    }

    interface ServerErrorListener {
    }

    interface OrderViewCallBack {
    }

    interface UploadListener {
    }

    interface RouteChangeInnerListener {
    }

    interface DestinationListener {
    }

    interface AmapUploaderListener {
    }

    interface MapSettingWindowCallBack {
    }

    /**
     * One abstract method, so a lambda can implement it.
     */
    interface PlateCallback {
      void onPlate(String plate);
    }

    /** The order page's listeners on the navigation, its view mode, its buttons and its routes (cleared on destroy). */
    interface OnNavigationListener {
    }

    interface OnViewModeListener {
    }

    interface OnButtonListener {
    }

    interface OnRouteListener {
    }

    /** The page's report and event-vote windows, as NavViewStateHolder asks them. */
    interface StateQuery {
      /**
       * Offers both hide and dismiss, and leaves how they differ to the implementer.
       * DiDiNavigationNavigation.setMapReportWindowCallBack takes this type.
       */
      boolean isShowing();

      void hide();

      void dismiss();

      boolean isShowingManualEventVoteBottomView();

      boolean isEventVoteDetailDialogShowing();
    }

    /** The page's setting and dynamic-route windows, as NavViewStateHolder asks them. */
    interface WindowCallback {
      /**
       * isShowing and hide match StateQuery's signatures, so one class can implement both
       * interfaces with a single method serving each.
       */
      boolean isShowing();

      void hide();

      boolean isDynamicShowing();

      boolean isRoadYawShowing();
    }

    /**
     * Four methods are abstract. In the onTrafficDialog overloads, null cannot convert to boolean,
     * so onTrafficDialog(null) resolves to the MapElement version. Both setTrafficDialogListener
     * and DiDiNavigationNavigation.setLocalNavigationListener take this type.
     */
    interface TrafficDialogListener {
      void onTrafficDialog(MapElement marker);

      void onTrafficDialog(MapElement marker, boolean isFastRoute);

      void onTrafficDialog(boolean isShowing);

      void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param);

      /** A traffic event shown or hidden in the big (enlarged) mode. */
      default void onBigModeEvent(TrafficEvent event, boolean show) {}

      default void onBigModeChanged(boolean bigMode) {}

      default void onTrafficIconClick(MapTrafficIcon icon) {}
    }

    interface RouteChangeListener {
      /**
       * The single abstract method lets a lambda target onRouteChange(NaviRoute). The String
       * overload stays the default no-op.
       */
      void onRouteChange(NaviRoute lastRoute);

      /** The route-change alert with its title. */
      default void onRouteChange(String title) {}
    }

    /**
     * Unlike the method-less ZoomToBestParamsGetter, this one supplies the routes to zoom to.
     */
    interface ZoomParamsGetter {
      List<MapRoute> getZoomRoutes();
    }

    interface NavEventListener {
      /**
       * All four overloads are abstract, so no lambda can implement it. onEvent(null) is ambiguous
       * among the three reference-typed overloads and needs a cast.
       */
      void onEvent();

      void onEvent(NavLostVoicesInfo voicesInfo);

      void onEvent(NaviEventInfo eventInfo);

      void onEvent(String message, String error);
    }

    interface NavInfoListener {
      void onInfoChanged(boolean isOverSpeed);

      void onInfoChanged(boolean isSbd, int naviType);
    }

    interface OffRouteListener extends OffRouteCallback {
      /**
       * Together with the inherited methods this gives four off-route methods. Only the two
       * declared here must be written.
       */
      void onOffRoute(NaviRoute result, String errorCode);

      void onOffRoute(String errorCode);
    }

    interface ArrivedListener {
      void onArrived();

      void onArrived(String routeId, NavArrivedEventBackInfo info);

      void onLeave();
    }

    interface ChangeListener {
      /**
       * ChangeListener, OrderViewCallback, CloseClickCallback and BooleanCallback each have one
       * abstract method, so each can be a lambda.
       */
      void onChange(boolean navigationMode);
    }

    interface OrderViewCallback {
      int getOrderView();
    }

    interface CloseClickCallback {
      void onClose();
    }

    interface EtaEdaInfoCallback extends EtaEdaCallback {
      /**
       * The size arrives as two ints, width then height.
       */
      void onSizeChanged(int width, int height);
    }

    interface BooleanCallback {
      void onResult(boolean isBackstage);
    }

    interface NavCallbacks {
      /**
       * Eight abstract methods: can and is queries the caller asks before acting, and on notices
       * after the panel or tips change. All must be implemented.
       */
      boolean canShowPanel();

      void onPanelShown();

      boolean isPanelVisible();

      boolean canShowTips();

      void onPanelHidden();

      void onTipsShown();

      boolean isOrderActive();

      boolean isNavigationActive();
    }

    interface ProjectListener {
      /**
       * Four abstract queries and notices about projection, all of which must be implemented.
       */
      boolean isProjecting();

      void onProjectionStopped();

      boolean isConnected();

      boolean isSupported();
    }

    interface NavTtsCallback extends MessageCallback {
      /**
       * onTts() defaults to a no-op, but the TtsData and String overloads are abstract.
       * onTts(null) is ambiguous between those two and needs a cast.
       */
      default void onTts() {}

      void onTts(TtsData ttsWrapper);

      void onTts(String url);
    }

    interface ArrivedCallback {
      /**
       * Compare ArrivedListener: the same onArrived() and onLeave(), with a different two-argument
       * onArrived.
       */
      void onArrived();

      void onArrived(NavArrivedEventBackInfo info, boolean queryBaseInfoSuccess);

      void onLeave();
    }
  }

  /**
   * Passed to NavigationContract.onCloseStatusChanged. Enum constants compare by identity, so ==
   * and switch both work. Reordering the constants changes their ordinal() values.
   */
  enum TouchToCloseStatus { ACTION_DOWN, ACTION_UP_CANCEL, ACTION_UP_EXECUTE, ACTION_CANCEL }

  interface NavigationPresenter extends BaseContract<NavigationContract> {
    /**
     * Several names share a value: MODE_TINY, MODE_CARD and MODE_FULL are 2, MODE_NORMAL and
     * MODE_BIG are 3, and MODE_MINI, MODE_NONE and MODE_SMALL are 1. Code that receives the int
     * cannot tell them apart, and a switch may list only one name per value, since duplicate case
     * labels don't compile.
     */
    int MODE_TINY = 2;
    int MODE_CARD = 2;
    int MODE_NORMAL = 3;
    int MODE_BIG = 3;
    int MODE_MINI = 1;
    int MODE_FULL = 2;
    int MODE_NONE = 1;
    int MODE_SMALL = 1;

    String getRouteTitle();

    void setRouteMode(int mode);

    /**
     * Overload choice follows the argument types. setRouteMode(m, 10, 20) matches (int, int, int)
     * exactly and picks width and height, while setRouteMode(m, 10, 20f) picks this endTime
     * version.
     */
    void setRouteMode(int mode, int endDistance, float endTime);

    void setRouteMode(int mode, int width, int height);

    /**
     * Default no-op, unlike the three abstract setRouteMode overloads above.
     */
    default void setRouteMode(int mode, HighwayInfo hwInfo, String etaText) {}

    void setBitmaps(Bitmap startIconBitmap, Bitmap endIconBitmap);

    /**
     * The String overload defaults to a no-op, so only views that take a bitmap with texts need to
     * override it.
     */
    default void setBitmaps(Bitmap bitmap, String str, String str2) {}

    void addView(View view);

    /**
     * Fourteen positional parameters. Several adjacent ones share a type, such as the boolean
     * runs, so a swap compiles silently.
     */
    void showNavigation(ViewGroup view, long distance, String eta, int styleType, int opType, boolean isSbd, int naviType, boolean canClick, boolean showTrafficList, boolean isAudioMode, long billingDistance, DynamicRouteListener.TextParam textParam, boolean isDialogShowing, boolean isAssistantShowing);

    void showNavigationWithRoute(ViewGroup view, TrafficLightData.RouteMarker trafficLightRouteMarker, boolean isSbd, int naviType, String billingDistance, String billingDurationHour, String billingDurationMinute, long navId, boolean isDialogShowing, int viewHeight);

    void showNavigationWithTimes(ViewGroup view, boolean isSbd, int naviType, String billingDistance, String billingDurationHour, long navId, String extraRouteInfo, String trafficInfo, boolean calculateNextRouteBestViewBounds);

    void showTrafficLights(ViewGroup view, boolean refreshImg, long navId, String predictImg, String resultImg, int constraintId, String parentTag, long startNaviTime);

    /**
     * The two showTrafficLights overloads differ from the third argument on: a single navId with
     * images, or a list of RouteIdInfo.
     */
    void showTrafficLights(ViewGroup view, boolean refreshImg, List<RouteIdInfo> multiRouteBeanList, String parentTag);

    /**
     * With the default NavEndData overload further down there are four setRouteStyle overloads.
     * setRouteStyle(null) is ambiguous among them and needs a cast.
     */
    void setRouteStyle(RouteInfo routeInfo);

    void setRouteStyle(RouteStyle routeStyle);

    void setRouteStyle(RouteDetail routeDetail);

    void setView(ViewListener viewListener);

    void setOrderStage(TrafficCauseInfo trafficCauseInfo);

    void setText(String text);

    /**
     * In a two-argument call the second argument picks the overload. setText("a", null) reaches
     * the (String, String) version, because null fits neither int nor boolean.
     */
    void setText(String text, int stringResId);

    void setText(String str, String str2);

    void setText(String text, boolean shouldNotify);

    void setHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void setExpanded(boolean isCommon);

    void setExpanded(boolean isCommon, int isFastRoute);

    /**
     * The third argument type picks among the three-argument forms: a String reaches this one, and
     * a boolean reaches the (boolean, int, boolean) one.
     */
    void setExpanded(boolean isCommon, int passLet, String standardTitle);

    void setExpanded(boolean isCommon, int scene, boolean needRealTimeOp);

    void setSpeedInfo(boolean isOverSpeed, NavSpeedInfo info);

    default void showHighwayInfo(boolean isOn, HighwayInfo highwayInfo) {}

    void showAssistant(boolean isShow, String sceneId, AssistantInfo appInfo, boolean isHawkeye, AssistantCallback wakeUpListener, WakeScene wakeUpScene, boolean needPreloadBasr);

    /**
     * The four setStatusText overloads differ by their second and third argument types. A boolean
     * second argument leads to one of the two boolean-only forms.
     */
    void setStatusText(boolean isOverGarage, String otherProof, String processStart);

    void setStatusText(boolean isCommonOrder, String newOrderId, boolean isAssistant);

    void setStatusText(boolean newFastRoute, boolean lastFastRoute);

    void setStatusText(boolean newRealTimeGuide, boolean lastRealTimeGuide, boolean forcePush);

    boolean onKeyDown(int keyCode, KeyEvent e);

    void reset();

    void onStop();

    void onAttach();

    void setAttached(boolean attached);

    void onEnter();

    /**
     * Returns an int, while setSource takes a String or, below, a boolean. What is set is not read
     * back through this getter in the same type.
     */
    int getSource();

    void onExit();

    void setSource(String source);

    /**
     * A default setExitMode(int) further down is a no-op, so setExitMode(1) and setExitMode(true)
     * reach different methods.
     */
    void setExitMode(boolean exitMode);

    void onReset();

    int getPanelHeight();

    void refreshPanel();

    void setAutoZoom(boolean isAutoZoom);

    void setProgress(int progress);

    void setRoadName(String roadName);

    void setVisible(boolean visible);

    boolean isShowing();

    void updateRouteCondition();

    void refreshEtaText();

    int getBottomHeight();

    void refreshEdaText();

    void setSkin(boolean skinFollow);

    void setBlinking(boolean start);

    boolean isBlinking();

    void hideAssistant();

    void showTrafficBar();

    void hideTrafficBar();

    void showEndView();

    int getTopHeight();

    void hideHighwayInfo();

    void setNightMode(boolean nightMode);

    void showLoading();

    void setLaneVisible(boolean visible);

    void setSource(boolean isPassiveKill);

    boolean isExpanded();

    boolean containsTag(String tag);

    void setEntered(boolean entered);

    boolean isEntered();

    /**
     * Returns 0 unless a view overrides it.
     */
    default int getOffset() {
      return 0;
    }

    default void onSettingChanged() {}

    void setVoiceMuted(boolean muted);

    boolean isLandscape();

    void hideLoading();

    View getContentView();

    void setCompassVisible(boolean visible);

    void showSpeedView();

    void hideSpeedView();

    void hideEndView();

    RoadConditionBar getRoadConditionBar();

    void setRoadConditionVisible(boolean visible);

    void onPause();

    void onResume();

    void setNextRoadName(String roadName);

    void setFullScreen(boolean fullScreen);

    void showLaneView();

    void hideLaneView();

    void showExitInfo();

    void setTrafficVisible(boolean visible);

    void hideExitInfo();

    void showCrossingView();

    void hideCrossingView();

    void showRouteLabel();

    void setPortrait(boolean portrait);

    void hideRouteLabel();

    void onDestroy();

    void setBackstage(boolean isBackstage);

    String getEDAText();

    void setSpeed(int speed);

    /**
     * Default no-op taking just the text. NavigationContract.setTips takes the text plus a show
     * flag and is abstract.
     */
    default void setTips(String tips) {}

    void setFollowMode(boolean follow);

    void setBlinkingWithModeAndFlag(boolean start, int clickReportType, boolean forceSearch);

    View resolveView(View fromView);

    String getETAText();

    void setNavHighlight(int navHighlight);

    void setTitle(String title);

    void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void setShadowVisible(boolean visible);

    void updateBlinking(boolean start, int updateChannel, boolean force);

    void setButtonsVisible(boolean first, boolean second);

    void hideTips();

    void onExploreCameraEvent(List<CameraEvent> cameras);

    String getFormatETAText();

    RoadConditionHolder getRoadConditionHolder();

    void release();

    void setBigViewProgress(BigViewProgressData progress);

    void setExitEnabled(boolean enabled);

    void setMjoVisible(boolean visible);

    void setNavStatus(int status);

    void setSpeedText(String speed);

    /**
     * An overload with a boolean second argument further down defaults to a no-op, so the type of
     * the second argument decides whether anything is required.
     */
    void setVisibleWithMode(boolean visible, int mode);

    void showHighwayFacilities(ArrayList<NavHighwayFacility> data);

    void showSpeedInfo(boolean visible, NavSpeedInfo speedInfo);

    void showStatusPair(boolean visible, String inner, String title);

    void showTextPair(String big, String small);

    void showTrafficCause(TrafficCauseInfo info);

    // What the views (DefaultNavigationView, NavigationViewStub) implement for the presenter.
    default void setBigViewData(BigViewData data) {}

    default void setRouteStyle(NavEndData style) {}

    default void setCallback(BigViewProgressData callback) {}

    default void showText(String text) {}

    /**
     * Getters in this block return 0, false or null by default. Callers see "none" from a view
     * that doesn't override them and must handle the null ones.
     */
    default int getStyle() {
      return 0;
    }

    default void setStatusText(String text) {}

    default void startAnimation() {}

    default void stopAnimation() {}

    default void setLightEnabled(boolean enable) {}

    default void setLayoutEnabled(boolean enable) {}

    default void recycle() {}

    default void onDetach() {}

    default void setDetached(boolean detached) {}

    /**
     * Returns null by default, as do getSubtitle, getDescription, findViewById2,
     * getRealNavigationView, getNavigationView and wrapView below.
     */
    default String getTitle() {
      return null;
    }

    default void setLightMode(int navMode) {}

    default void onDestroyView() {}

    default void setNavMjoLayoutVisible(boolean visible) {}

    default void clear() {}

    /**
     * Fourteen positional parameters, several of them adjacent booleans, so argument order must be
     * kept by hand.
     */
    default void showNavigationWithFlags(ViewGroup container, long duration, String etaText, int eda, int routeType, boolean etaNowDrive, int mode, boolean edaIsTruck, boolean showTraffic, boolean isPassAnim, long timestamp, DynamicRouteListener.TextParam textParam, boolean setFromTmp, boolean isAutoPilotDevice) {}

    default void showNavigationWithRouteFlags(ViewGroup container, NavRouteInfo.RouteCounters counters, boolean etaNowDrive, int cloudPilotState, String txt, String edaIsTruck, String etaText, long duration, boolean setFromTmp, int totalTrafficLightCount) {}

    default void showNavigationWithTimesFlags(ViewGroup container, boolean etaNowDrive, int eta, String eda, String edaIsTruck, long totalDistance, String beginTime, String duration, boolean setFromTmp) {}

    default void showTextWithFlag(String text, boolean flag) {}

    default void setExitMode(int mode) {}

    default String getSubtitle() {
      return null;
    }

    default void setFlagPair(boolean middleVisible, boolean focusByMiningEnabled) {}

    default void setFlagTriple(boolean isNavi, boolean middleVisible, boolean focusByMiningEnabled) {}

    default void setShowing(boolean showing) {}

    default void clearLanes() {}

    default int getTrafficLevel() {
      return 0;
    }

    default void updateLanes() {}

    default int getLaneCount() {
      return 0;
    }

    default void setBlinkingPair(boolean isNavi, boolean isNaviCenter) {}

    default void setExpandedWithMode(boolean isNavi, int roadType, boolean animate) {}

    default View findViewById2(View view) {
      return null;
    }

    default void close() {}

    default void animateScale(int scaleType, int scale, float duration) {}

    default boolean isNavigating() {
      return false;
    }

    default View getRealNavigationView() {
      return null;
    }

    default void setSize(int width, int height, int type) {}

    default boolean isLightEnabled() {
      return false;
    }

    default void setNavigationClickListener(NavigationPresenter.ClickListener listener) {}

    default boolean hasText(String txt) {
      return false;
    }

    default void showNavigationWithDuration(ViewGroup container, boolean firstZone, long id, String txt, String duration, int roadType, String duration2, long time) {}

    default void showTextWithLevel(String text, int level) {}

    default void setVisibleWithText(boolean isNavi, int type, String text) {}

    default void setVisibleWithModeAndFlag(boolean isNavi, int type, boolean showExitLayout) {}

    default void showStatusWithFlag(boolean isNavi, String text, boolean flag) {}

    default void setCloseEnabled(boolean enabled) {}

    default void setResetEnabled(boolean enabled) {}

    default void setLanesVisible(boolean visible) {}

    default boolean isLayoutEnabled() {
      return false;
    }

    default int getMode() {
      return 0;
    }

    default void setStopped(boolean stopped) {}

    default void onStart() {}

    default void setStarted(boolean started) {}

    default boolean isFullScreen() {
      return false;
    }

    default void resetLayout() {}

    default void refresh() {}

    default void onShow() {}

    default void onHide() {}

    default void show() {}

    default void hide() {}

    default void setHidden(boolean hidden) {}

    default void pause() {}

    default void resume() {}

    default void stop() {}

    default void start() {}

    default void setCleared(boolean cleared) {}

    default void destroy() {}

    default void invalidate() {}

    default String getDescription() {
      return null;
    }

    default void setHintText(String text) {}

    default void setFocused(boolean focused) {}

    default void setExitEnabledWithMode(boolean dynamicViewShow, int fedLineMode, boolean flag) {}

    default boolean isFullView() {
      return false;
    }

    default void setViewVisible(boolean visible) {}

    default boolean isNavShowing() {
      return false;
    }

    default void setBlinkState(boolean blink) {}

    default void showStatusText(boolean visible, String content, boolean flag) {}

    default void showHighwayInfo(int infoType, HighwayInfo highwayInfo, String tag) {}

    default void setSkinMode(boolean nightMode) {}

    default void refreshSpeedInfo() {}

    default View getNavigationView() {
      return null;
    }

    default void refreshNavView() {}

    default void showNavNormalCardView(int navStatus) {}

    default void setExpandedState(boolean expand, boolean allowSomething) {}

    default void onConfigChanged(boolean isLandscape) {}

    default void changeBigToNormal() {}

    default void changeBigVoiceToNormal() {}

    default void clearAnimationCallback() {}

    default void changeNavMode(boolean isOpen, boolean isDolphin) {}

    default void setBlinkingFlag(boolean flag) {}

    default int getNavStatus() {
      return 0;
    }

    default void resetSkin() {}

    /**
     * Overload of the abstract showNavigationWithRoute. A NavRouteInfo.RouteCounters second
     * argument reaches this no-op default, and a TrafficLightData.RouteMarker reaches the abstract
     * one.
     */
    default void showNavigationWithRoute(ViewGroup parent, NavRouteInfo.RouteCounters counters, boolean serviceRecTrafficStatus, int to, String straightLineDistance, String futureRoadName, String roadName, long navigationTime, boolean degradePassUpdate, int deviationFlag) {}

    default boolean isBigViewShowing() {
      return false;
    }

    default void onViewDestroy() {}

    default void setNavEnabled(boolean enabled) {}

    default void setUseCPlanBubble(boolean enabled) {}

    default void onNavigationTimesUpdate(ViewGroup parent, boolean serviceRecTrafficStatus, long navigationTime, String leaveCompanyStr, String remainDistance, int durationVisibility, String durationStr, long navigationRemainDis) {}

    default void logEvent(String e) {}

    default void setAutoHide(boolean hide) {}

    default void setIsAllowVoiceAssist(boolean isAllow) {}

    default void clearRoadConditionState() {}

    default void refreshRouteCondition() {}

    default void showRoadConditionMode() {}

    default void hideRoadConditionMode() {}

    default void showNormalCard() {}

    default void setCardVisible(boolean isVisible) {}

    default void restoreNormalView() {}

    default void hideNormalCard() {}

    default void showNormalRoute() {}

    default void showRoadConditionBar() {}

    default void hideRoadConditionBar() {}

    default void setFullScreenMode(boolean enabled) {}

    default void updateMapScale(int level, int width, float scale) {}

    default void showTip(String text, boolean visible) {}

    default void setCustomView(View customView) {}

    default void resetCustomView() {}

    /**
     * Returns null by default, not the content passed in. A caller that places the result must
     * check it.
     */
    default View wrapView(View content) {
      return null;
    }

    default void clearNavStatus() {}

    default void setRouteVisible(boolean visible) {}

    default void setMapLayerVisible(boolean visible) {}

    default void setIsAllowNaviOverspeedAnim(boolean enabled) {}

    default void clearNavState() {}

    /**
     * Returns 0 by default, and setBigmodeTopMargin is a no-op by default. A view that overrides
     * neither still reports 0 after any set.
     */
    default int getBigmodeTopMargin() {
      return 0;
    }

    default int getPageMode() {
      return 0;
    }

    default boolean isRouteSwitchVisible() {
      return false;
    }

    default void setNavStyle(boolean isNaviExpanded, boolean isMapNorthToTop, boolean isNavUp) {}

    default int getMapMode() {
      return 0;
    }

    default void onRouteChanged(String routeId, int routeIndex) {}

    default void setSpeedVisible(boolean isSpeedVisible) {}

    default void onStatusChanged(boolean degradePassUpdate, int degradeTimeWait, String connectStatus) {}

    default void onMapMoved() {}

    default void onRecalculate() {}

    default void onTrafficClick() {}

    default void onSpeechText(String text) {}

    default void onFinishNav() {}

    default void onNavEndShow() {}

    default void onRouteSwitch() {}


    // What the navigation presenter asks of its view; a view without the part named leaves it as it is.
    default void applyCompactMode(boolean compact, int mode, boolean animate) {}

    default void applyCompactModeSecondary(boolean compact, int mode, boolean animate) {}

    default void clearCrossingBubble() {}

    default void clearHighwayFacilities() {}

    default void clearNavEndBigPicture() {}

    default void clearNoParkHint() {}

    default void clearRouteCard() {}

    default void dismissRouteSelect() {}

    default int getDetailHeight() {
      return 0;
    }

    /**
     * Returns null by default, so getNavEndCard().setNavEndVisible(...) throws
     * NullPointerException on a view without an end card.
     */
    default NavEndCard getNavEndCard() {
      return null;
    }

    /**
     * Returns -1 by default, distinct from 0.
     */
    default int getTrafficStatus() {
      return -1;
    }

    default void hideBigView() {}

    default void hideDynamicView() {}

    default void hideIllegalParking() {}

    default void hideRouteCard() {}

    default void hideRouteWindow() {}

    /**
     * Both readiness checks return false by default, so a view that doesn't override them always
     * reports not ready.
     */
    default boolean isNavViewOverlayReady() {
      return false;
    }

    default boolean isNavViewReady() {
      return false;
    }

    default boolean isOperatingVisible() {
      return false;
    }

    default boolean isRoadYawWindowShowing() {
      return false;
    }

    default boolean isWideScreen() {
      return false;
    }

    /**
     * Returns false for any tag by default.
     */
    default boolean isWindowShowing(String windowTag) {
      return false;
    }

    default void onBigViewShown() {}

    default void onDialogShow(boolean show, int height, String dest) {}

    default void onModifyDestEntered() {}

    default void onVoiceCancelDynamicRoute() {}

    default void onVoiceCancelFastRoad() {}

    default void onVoiceChooseDynamicRoute() {}

    default void onVoiceChooseFastRoad() {}

    default void refreshAssistView() {}

    default void refreshBottomView() {}

    default void refreshView() {}

    default void resetRouteCard() {}

    default void resetView() {}

    default void resetZoomState() {}

    default void restoreBottomPadding() {}

    default void setAssistCardVisible(boolean visible) {}

    default void setAudioForbidden(boolean forbidden) {}

    default void setAudioForbiddenInCall(boolean forbidden) {}

    default void setBasicArrived() {}

    default void setBigViewVisible(boolean visible) {}

    default void setBigmodeTopMargin(int topMargin) {}

    default void setCounter(int counter) {}

    default void setCurRoadNameFlag(boolean flag) {}

    default void setDialogShow(boolean show) {}

    default void setDirectionText(String directionText) {}

    /** The time left in displayed minutes, the distance left in metres and the time left in seconds. */
    default void setDistanceTotalLeft(int minutes, int distance, int seconds) {}

    default void setGuideVisible(boolean visible) {}

    default void setMapMode(boolean fullNav, int mapMode) {}

    default void setNavVoiceOpen(boolean open) {}

    default void setNavigationInfo(boolean show, NavigationInfoData data) {}

    default void setNearRoadStatus(boolean nearRoad, boolean animate) {}

    default void setOperatingFlags(boolean operating, boolean bigMode) {}

    default void setOperatingVisible(boolean visible) {}

    default void setOverlayVisible(boolean visible) {}

    default void setOverviewVisible(boolean visible) {}

    default void setParallelRoadState(boolean parallel, int roadType, boolean animate) {}

    default void setParallelRoadVisible(boolean visible, int roadType, boolean animate) {}

    default void setTouchEnabled(boolean enabled) {}

    /**
     * Overload of the abstract setVisibleWithMode(boolean, int). A boolean second argument reaches
     * this no-op.
     */
    default void setVisibleWithMode(boolean visible, boolean parallelRoad) {}

    default void setBigMode(boolean bigMode) {}

    default void showRouteCard(ViewGroup parent, boolean multiRouteAllowed, List<RouteItem> routes, String routeId) {}

    default void updateNaviState(boolean enabled, boolean nightMode, boolean gotoShown) {}

    default void setUseAverageSpeed(boolean use) {}

    default void setUseNavNewQuickBtn(boolean use) {}

    default void showAutoSwitchTip(String tip, int type) {}

    default void showBetterRouteText(String text) {}

    default void showContinueTurnIcon(Bitmap icon, String roadName, String directionText) {}

    default void showLaneLinePicture(int type, LaneInfo info, String routeId) {}

    default void showLanePicture(boolean show, LaneInfo info) {}

    default void showRapidRouteWindow(ViewGroup parent, NavigationAdapter.ViewMode viewMode, long routeId, String money, String msg, int type, String curRouteId, long time) {}

    default void showRouteInfo(int type, NavRouteInfo routeInfo, String routeId) {}

    default void showRouteWithVoice(String text, boolean voice) {}

    default void showStateCard(boolean show, int state, boolean parallelRoad) {}

    default void showStateCardAlt(boolean show, int state, boolean parallelRoad) {}

    default void stopCountDown() {}

    default void updateAssistCard() {}

    default void updateMapLayout() {}

    /** The card shown at the navigation's end. */
    interface NavEndCard {
      /**
       * One abstract method, so a lambda can implement it.
       */
      void setNavEndVisible(boolean visible);
    }

    /**
     * Adds nothing to ViewListener, but setNavigationClickListener accepts only this subtype, so a
     * plain ViewListener does not fit there.
     */
    interface ClickListener extends ViewListener {
    }

    interface ViewListener {
      /**
       * Three abstract methods, so no lambda can implement it.
       */
      void onClick();

      void onClick(int index);

      void onState(int state);
    }
  }

  /** The navigation the order pages drive: what the navigation presenter offers them. */
  interface DiDiNavigationNavigation {
    /**
     * Takes the GPS-based NavigationInfoListener, not the NavInfoListener that
     * NavigationContract's method of the same name takes.
     */
    void setNavigationInfoListener(NavigationContract.NavigationInfoListener navigationInfoListener);

    void setOnRouteChangeNaviInnerListener(NavigationContract.RouteChangeNaviInnerListener l);

    /**
     * Takes the method-less OrderViewCallBack, whereas NavigationContract.setOrderViewCallBack
     * takes OrderViewCallback with getOrderView.
     */
    void setOrderViewCallBack(NavigationContract.OrderViewCallBack aq);

    boolean isNavigationRequestLoading();

    void onMapOperation(boolean gestureOperation);

    void setNavCloseCallback(NavigationContract.NavCloseCallback callback);

    /**
     * Takes NavTouchToCloseView.CloseStatusListener, a different type from the CloseListener that
     * NavigationContract.setTouchToCloseListener takes.
     */
    void setTouchCloseListener(NavTouchToCloseView.CloseStatusListener touchCloseListener);

    void sendActionToNg(int action);

    void setParallelOffRouteEnable(boolean canOffRouteExisted);

    void setNextPointIndex(int nextPointIndex);

    /**
     * Returns void and takes the value, so this call sets rather than queries.
     */
    void isUseSdkDefaultEda(boolean result);

    /**
     * Takes NavigationContract.NavView, whose two methods both have defaults, not
     * Presenter.NavView.
     */
    void addDayNightChangeListener(NavigationContract.NavView dayNightChangeListener);

    void setOrderPoints(List<DriverRouteParamReq.RouteParam> routeParams);

    void setNavMissionListener(NaviMissionListener missionListener);

    void setNavPassPointListener(NavigationContract.ArrivalListener listener);

    void setSpecialLightMode(boolean show);

    void setEndNaviPoi(NaviPoi poi);

    MultiRouteEtaEdaInfo getMultiRouteEtaEdaInfo(String key);

    void setOnOrderTravel(boolean isOnOrderTravel);

    void setMapOperationCallback(NavigationContract.OnMapOperationCallback callback);

    void setNavReportClickCallback(View.OnClickListener listener);

    void setMapSettingWindowCallBack(NavigationContract.MapSettingWindowCallBack callBack);

    void setMapReportWindowCallBack(NavigationContract.StateQuery stateQuery);

    void setNavVoiceOpen(boolean navVoiceOpen);

    void setOrderId(String orderId);

    void setIsDolphin(boolean isDolphin);

    int getNaviType();

    void updateCarpoolTrip(boolean updateCarpoolTrip);

    void setUseNavFullViewV2(boolean value);

    void setUseNavNewQuickBtn(boolean value);

    void setUseOperationAutoBack(boolean value);

    void setCurrentNavView(ViewGroup parent, NavigationPresenter navView);

    void clickIllegalParkingView();


    void hideBigPicture(boolean isClearCache, String source);

    void changeDestination(NaviPoi naviPoi, NavigationCallbacks.NavCloseCallback navCloseCallback);

    /**
     * The element type is written as com.didi.map.outer.model.MapElement because MapElement is
     * imported from com.didi.map.core.element. Only top, right and bottom margins are passed here.
     */
    void zoomAndOverView(List<com.didi.map.outer.model.MapElement> points, int type, int top, int right, int bottom);

    void cancelDynamicRoute(String passengerTraceId);

    void hideDynamicRouteScene();

    void switchToYawRoadType(boolean isOffline);

    boolean switchMainRoad(int action);

    void setShowFullScreenTimeAtOnce(int second);

    void fullScreen(int status);

    void resetToDefaultZoomBack();

    void onCloseClick();

    void onDataRetryClick();

    void onClickReport();

    /**
     * Pairs with audioPermissionForbiddenInCallState, and each takes whether to show a toast.
     */
    void audioPermissionForbiden(boolean needShowToast);

    void audioPermissionForbiddenInCallState(boolean needShowToast);

    void setNavigationViewBottomMargin(int bottom);

    void onClickVoiceAssistIcon();


    void pauseQuitVoiceAssistView();

    void onClickQuickSetting();

    void onClickMjoQuitBtn();

    void setVoiceAssistEnabled(boolean enabled);

    void setQuickSettingVisible(boolean visible);

    /**
     * Six positional parameters after the bounds list: a flag, then edge top and three margins in
     * the order top, right, bottom.
     */
    void initFullScreenViewBounds(List<DidiMap.ViewBounds> viewBounds, int cardFullMarginFlag, int edgeTop, int marginTop, int marginRight, int marginBottom);

    boolean startNav(NavRouteInfo startNavParams);

    boolean startNavByType(int navState);

    void changeToLightNav();

    void setIsNorthMode(boolean isNorthMode);

    void stopNav();

    void stopSDKNav();

    /**
     * The margins come as left, top, bottom, right, an order unlike the left, top, right, bottom
     * used by setMapPadding. Values must be passed in this order.
     */
    void notifyNavigationEvent(int left, int top, int bottom, int right);

    void setIsAllowVoiceAssist(boolean allow);

    boolean isAllowVoiceAssist();

    boolean isNavigating();

    void setNewTravelV9Enabled(boolean enabled);

    void onReceiveSettingsChanged();

    boolean isInFullNav2();

    String getNavAdapterId();

    String getFormatETAText();

    boolean isFullAllMode();

    String getNextBroadcast();

    void setPassPointNavMode(int mode);




    void setDynamicRouteState(boolean enabled);

    void showRoadConditionView(boolean show);

    void setRoadConditionsSettingAllow(boolean allow);

    boolean isAssistOpen();

    void setRefreshWhenLightNav(boolean allow);

    void onMapVisibility(final boolean visibility);

    boolean isCardExpanded();

    boolean isCardSelected();

    boolean isCardShown();

    String getFirstVoiceContent();

    int getMainSideParallelRoad();

    int getBridgeParallelRoad();

    /**
     * AmapUploaderListener declares no methods.
     */
    void buildRouteData(NavigationContract.AmapUploaderListener amapUploaderListener);

    void setKeepTrafficEvent(boolean z);

    void setIsCarpool(boolean z);

    /**
     * ZoomToBestParamsGetter declares no methods, unlike ZoomParamsGetter with its getZoomRoutes.
     */
    void setZoomToBestParamsGetter(NavigationContract.ZoomToBestParamsGetter zoomToBestParamsGetter2);

    void setNavigationClickListener(NavigationPresenter.ClickListener clickListener);

    void setLocalNavigationListener(NavigationContract.TrafficDialogListener trafficDialogListener);

    void setSafeNotifyJsonData(String json);

    void initFastNavi(boolean z);

    void onNaviModeChanged(boolean fastNavi);

    void setUseAverageSpeed(boolean z);

    void refreshRoute(int i);

    void refreshRoute(int naviSource, NavigationCallbacks.RefreshCallback refreshCallback);

    void setNaviScene(int i);

    void setCalculateRouteCallback(NavigationCallbacks.CalculateRouteCallback calculateRouteCallback2);

    void showSelfDrivingBingRoadStartMarker(StartMarkerInfo startMarkerInfo, String str);

    /**
     * Six positional booleans with no names at the call site, so order must be kept by hand.
     */
    void setRouteStrategy(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6);

    void testShowDialog(int type);

    void setTripId(String tripId);

    String getTripId();

    /**
     * Takes the descriptor list, whereas NavigationContract.doPassPointChangedRequest takes none.
     */
    void doPassPointChangedRequest(List<NavigationNodeDescriptor> descriptors);

    int getRemainDistance(int type);

    void forceCloseAllWindows(boolean isVoiceMode);

    void setOuterDialogShow(boolean isDialogShow);

    void setOnServerErrorListener(NavigationContract.ServerErrorListener m);

    int getBottomWindowHeight();

    String getNavigationId();

    LatLng getEndPoint();

    boolean checkIfShowCrossCEOnBack(String source);

    boolean allowShowEventReportWindow(boolean type);

    void setMp3PkgDirName(String mp3PkgDirName);

    void setAutoSetNaviMode(boolean autoSet);

    boolean isOperating();

    void onDialogShow(boolean show, int height, String dest);

    void setLandScapeView(boolean landScape);

    void setTrafficGuideIconState(boolean show);

    NavigationCallbacks.TrafficInfo getTrafficInfo();

    void hideDynamicView();

    void setIsAllowNaviOverspeedAnim(boolean allow);

    void setIsAllowTrafficCause(boolean isAllow);

    boolean checkNeedShowNavEndOnBack(String source);

    void onClickTrafficIconOnTrafficbar(MapTrafficIcon event);

    /**
     * Keyed by the outer MapElement, so lookups depend on that type's equals and hashCode.
     */
    void setElementsInDestBestView(Map<com.didi.map.outer.model.MapElement, Integer> list, boolean needRefresh);

    void showMultiRouteCard(String from);

    void hideMultiRouteCard(String source, boolean needTrack);

    RemainTrafficInfo getRemainTrafficInfo(long toLinkNextId);

    void setNeedIncreasePlayPriority(boolean needIncreasePlayPriority);

    int getOrderStage();
  }

  /** The listeners the order pages hand to the navigation. */
  interface Presenter {
    /** Guidance as it happens: texts and messages to speak, events, crossings passed. */
    interface NavListener {
      default void onText(String word) {}

      default void onMessage(NavMessage msg) {}

      default void onNavEvent(Event event) {}

      default void onPassCrossing() {}

      default void onNavInfo(String naviInfo) {}
    }

    /** Whether the page shows the full navigation. */
    interface NavView {
      /**
       * One abstract method, so a lambda can implement it. It is distinct from
       * NavigationContract.NavView despite the shared name.
       */
      void onFullNav(boolean isFull);
    }

    /** Each voice instruction the navigation speaks. */
    interface TtsListener {
      /**
       * One abstract method, so a lambda can implement it.
       */
      void onTts(TtsInfo ttsInfo);
    }

    /** The banners the navigation shows, its crossings and errors. */
    interface NavigationListener {
      default void onBanner(Banner banner) {}

      /**
       * NavListener declares the same default onPassCrossing(). A class implementing both
       * interfaces must override it, because two inherited defaults with one signature don't
       * compile unresolved.
       */
      default void onPassCrossing() {}

      default void onError(String err) {}
    }
  }
}
