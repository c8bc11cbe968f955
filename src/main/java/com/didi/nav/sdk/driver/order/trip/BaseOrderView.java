/*
 * Builds and wires the driver's trip-order screen. The constructor reads UI-style flags from
 * DriverConfig, builds a NavLightWidget and a DefaultNavigationView from options derived from the
 * host and page mode, adds a TripOrderView to the host, and routes widget clicks, key events and
 * bottom-margin changes to a presenter. The presenter arrives later through setPresenter or
 * setListener and is cleared by detach, so some callbacks can run while it is null. Most accessors
 * delegate to the host, the widgets or the presenter and fall back to null, zero or no action once
 * the matching field is null. destroy unhooks the listeners, releases the widgets and nulls every
 * reference.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.UiSettings;
import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.fullscreen.FullScreenUtils;
import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.common.navigation.DefaultNavigationView;
import com.didi.nav.sdk.common.navigation.DefaultNavigationView.Options;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavAnimationUtils;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.utils.NavSwitch;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.widget.BackKeyHandler;
import com.didi.nav.sdk.driver.widget.TripOrderView;
import com.didi.nav.sdk.driver.widget.light.NavLightView;
import com.didi.nav.sdk.driver.widget.light.NavLightWidget;
import com.didi.nav.sdk.driver.widget.light.NavLightWidget.LightViewOptions;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/**
 * The type parameter T is used only as the result type of the abstract createView, which each
 * subclass supplies.
 */
public abstract class BaseOrderView<T> implements BaseOrderContract.OrderView<BaseOrderContract.TripListener> {
    private static final String LOG_TAG = "BaseOrderView";
    protected TripOrderView tripOrderView;
    protected NavLightWidget lightView;
    protected DefaultNavigationView navigationView;
    protected BaseOrderContract.TripListener presenter;
    protected MapRouterView.Host host;

    /**
     * These flags are read once in the constructor. The two style flags decide isNewUiStyle and
     * shouldKeepRouteVisible, and all of the flags are copied into the navigation view options.
     */
    protected boolean newUiStyle;
    protected boolean newUiXStyle;
    protected boolean useNewQuickBtn;
    protected boolean guide;

    public BaseOrderView(MapRouterView.Host host, int mode) {
        this.host = host;
        tripOrderView = new TripOrderView(host.getMapContext());

        // These reads must come before createNavOptions is called a few lines below, because it
        // copies the fields into the options. If the reads came later, the options would get each
        // field's default value of false.
        newUiStyle = DriverConfig.isUseNewUiStyle();
        newUiXStyle = DriverConfig.isNewUiXStyle();
        useNewQuickBtn = DriverConfig.isUseNewQuickBtn();
        NavLogger.info(LOG_TAG, "use_new_ui_style:" + newUiStyle + ", guide:"+ guide +
                ", newUiX_style: " + newUiXStyle + ", useNewQuickBtn: " + useNewQuickBtn);

        // Both widgets are built from the same page mode passed to the constructor, and both use
        // the host's map context.
        LightViewOptions lightViewOptions = createLightViewOptions(host, mode);
        lightView = new NavLightWidget(host.getMapContext(), lightViewOptions);

        Options navigationViewOptions = createNavOptions(host, mode);
        navigationView = new DefaultNavigationView(host.getMapContext(), navigationViewOptions, null);

        // The host holds this container until destroy calls removeBusinessView.
        host.addBusinessView(tripOrderView);
        // Both handlers consume the event only when a presenter is set, it reports navigating, and
        // the navigation view itself handles the key or back press. Otherwise they return false,
        // which also happens before setPresenter and after destroy or detach.
        tripOrderView.setVoiceView(new BackKeyHandler() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                return presenter != null && presenter.isNavigating() && navigationView != null
                        && navigationView.onKeyDown(keyCode, event);
            }

            @Override
            public boolean handleBack() {
                return presenter != null && presenter.isNavigating() && navigationView != null
                        && navigationView.onBackPressed();
            }
        });
        tripOrderView.setBottomView(host.getBottomView());
        tripOrderView.setPassengerInfoView(host.getPassengerInfoView());

        // A missing title or message view is only logged, and construction continues without it.
        View titleView = host.getTitleView();
        if (titleView != null) {
            lightView.setTitleView(titleView);
        } else {
            NavLogger.error(LOG_TAG, "addTitleBarView error for titleView is null");
        }

        if (host.getMsgView() != null) {
            tripOrderView.setMsgView(host.getMsgView());
        } else {
            NavLogger.error(LOG_TAG, "addMsgInfoView error for MsgView is null");
        }

        if (host.getStatusbarView() != null) {
            tripOrderView.setStatusbarView(host.getStatusbarView());
        }
        // These click listeners call the presenter directly, so they expect setPresenter to have
        // run first. The clicked view's tag must hold an Integer status for the cast and unboxing
        // to succeed.
        lightView.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onStatusChanged((Integer) v.getTag());
            }
        });

        lightView.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is shown before the presenter hears about the expand click.
                lightView.setOverlayVisible(true);
                presenter.onExpand();
            }
        });

        lightView.setOnRerouteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onReroute();
            }
        });

        lightView.setSpeedChangeListener(new NavLightView.SpeedChangeListener() {
            @Override
            public void onSpeedChanged(int speed) {
                presenter.onSpeedChanged(speed);
            }
        });

        // Margin changes are ignored until a presenter exists. After that, each change is reported
        // as a distance and also repositions the map logo and scale through adjustMapMargin.
        tripOrderView.setBottomMarginChangeListener(new TripOrderView.BottomMarginChangeListener() {
            @Override
            public void onBottomMarginChanged(int bottomMargin) {
                if (presenter == null) {
                    return;
                }
                presenter.onDistanceChanged(bottomMargin);
                adjustMapMargin(bottomMargin);
            }
        });
    }

    /**
     * Visibility starts true and takes the host's widget options value only when the host supplies
     * those options.
     */
    private LightViewOptions createLightViewOptions(MapRouterView.Host host, int mode) {
        LightViewOptions lightViewOptions = new LightViewOptions();
        lightViewOptions.isVisible = true;
        lightViewOptions.mode = mode;
        if (host != null && host.getWidgetViewOptions() != null) {
            lightViewOptions.isVisible = host.getWidgetViewOptions().isVisible;
        }
        return lightViewOptions;
    }

    /**
     * Every interaction flag starts enabled. showWidget follows the same host override rule as the
     * light widget's visibility, and the UI fields copy the flags that the constructor has already
     * read.
     */
    private Options createNavOptions(MapRouterView.Host host, int mode) {
        Options navigationViewOptions = new Options();
        navigationViewOptions.allowZoom = true;
        navigationViewOptions.showWidget = true;
        navigationViewOptions.allowDrag = true;
        navigationViewOptions.allowRoute = true;
        navigationViewOptions.allowReroute = true;
        navigationViewOptions.supportNotch = DisplayUtils2.isNotchScreen(host.getMapContext());
        navigationViewOptions.hideBottomBar = false;
        navigationViewOptions.useV2Ui = newUiStyle;
        navigationViewOptions.showV2Guide = guide;
        navigationViewOptions.forceV2Ui = newUiXStyle;
        navigationViewOptions.useNewQuickBtn = useNewQuickBtn;
        if (host != null && host.getWidgetViewOptions() != null) {
            navigationViewOptions.showWidget = host.getWidgetViewOptions().isVisible;
        }
        navigationViewOptions.pageMode = mode;
        return navigationViewOptions;
    }

    @Override
    public boolean isNewUiStyle() {
        // This is true if either style flag is set. shouldKeepRouteVisible relies on the same
        // result.
        return newUiStyle || newUiXStyle;
    }

    /**
     * 获取MapContext
     */
    @Override
    public Context getContext() {
        if (host != null) {
            return host.getMapContext();
        }
        return null;
    }

    @Override
    public MapView getMapView() {
        if (host != null) {
            return host.getMapView();
        }
        return null;
    }

    /**
     * 获取导航视图
     */
    @Override
    public ViewGroup getOverlayView() {
        if (tripOrderView != null) {
            return tripOrderView.getTripOrderNavView();
        }
        return null;
    }

    /**
     * 获取导航依赖布局
     */
    @Override
    public ViewGroup getDependenciesView() {
        if (host != null)
            return host.getDependenciesView();
        return null;
    }

    @Override
    public DiDiNavigationContract.NavigationPresenter getDriverContract() {
        // The light widget serves as the driver contract. getNavigationView and getNaviPresenter
        // both return the full navigation view instead.
        return lightView;
    }

    @Override
    public DiDiNavigationContract.NavigationPresenter getNavigationView() {
        return navigationView;
    }

    @Override
    public void setCloseEnabled(boolean enabled) {
        if (lightView != null) {
            lightView.setCloseEnabled(enabled);
        }
    }


    @Override
    public void setStatusText(String status) {
        if (lightView != null) {
            lightView.setStatusText(status);
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        if (lightView != null) {
            lightView.setSubtitle(subtitle);
        }
    }

    @Override
    public void updateMsgView() {
        if (host != null && tripOrderView != null) {
            tripOrderView.refreshMsgView(host.getMsgView());
        }
    }

    @Override
    public void refreshView() {
        if (tripOrderView != null) {
            tripOrderView.refresh();
        }
    }

    @Override
    public void setPresenter(BaseOrderContract.TripListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public NavTouchToCloseView.CloseStatusListener getCloseStatusListener() {
        // No close-status listener is offered, so callers always receive null.
        return null;
    }

    @Override
    public void setNaviListener(NavAnimationUtils.AnimationEndListener listener) {
        if (lightView != null) {
            lightView.setNaviListener(listener);
        }
    }

    @Override
    public void notifyTrafficUpdated() {
        // The host's traffic push listener is handed to the presenter. Nothing happens when the
        // host has no such listener.
        if (host != null && host.getTrafficForPushListener() != null) {
            presenter.onRouteUpdated(host.getTrafficForPushListener());
        }
    }

    @Override
    public List<PassengerInfo> getPassengerInfoList() {
        if (host != null) {
            return host.getPassengerInfoList();
        }
        return null;
    }

    @Override
    public void setBarVisible(boolean isVisible, int duration) {
        if (lightView != null) {
            lightView.setBarVisible(isVisible, duration);
        }
    }

    @Override
    public void destroy() {
        if (host != null) {
            // This undoes the constructor's addBusinessView. Because host is then set to null,
            // getContext, getMapView, getHost and the other host-backed calls return null or zero
            // from this point on.
            host.removeBusinessView();
            host = null;
        }

        if (lightView != null) {
            // The listeners are cleared before release, so the widget keeps no reference to this
            // view's anonymous listeners.
            lightView.setOnStatusClickListener(null);
            lightView.setOnExpandClickListener(null);
            lightView.setOnRerouteClickListener(null);
            lightView.setSpeedChangeListener(null);
            lightView.release();
            lightView = null;
        }

        if (navigationView != null) {
            navigationView.release();
            navigationView = null;
        }

        if (tripOrderView != null) {
            // The voice view is cleared here, which drops the back-key handler that was installed
            // in the constructor.
            tripOrderView.setBottomMarginChangeListener(null);
            tripOrderView.setVoiceView(null);
            tripOrderView.destroy();
            tripOrderView = null;
        }
    }

    /**
     * The logo and scale are moved only when NavSwitch is enabled and the presenter is not
     * navigating. In that case, logo position code 4 is used and both left and bottom margins are
     * set. For example, if dp2px returns 30 and bottomMargin is 200, the left margin is 30 and the
     * bottom margin is 230. In every other case, position code 5 is set and the margins stay
     * unchanged.
     */
    private void adjustMapMargin(int bottomMargin) {
        if (host != null && host.getMapView() != null && host.getMapView().getMap() != null) {
            UiSettings map = host.getMapView().getMap().getUiSettings();
            if (map != null) {
                if (NavSwitch.isEnabled() && !presenter.isNavigating()) {
                    map.setLogoPosition(4);
                    int offsetX = DisplayUtils2.dp2px(getContext(), 10.0F);
                    int offsetY = bottomMargin + offsetX;
                    map.setLogoLeftMargin(offsetX);
                    map.setLogoBottomMargin(offsetY);
                    map.setScaleLeftMargin(offsetX);
                    map.setScaleBottomMargin(offsetY);
                } else {
                    map.setLogoPosition(5);
                }
            }
        }
    }

    @Override
    public void setNaviView(BaseOrderContract.NaviView naviView) {

    }

    @Override
    public void setOverlayVisible(boolean visible) {
        if (lightView != null) {
            lightView.setOverlayVisible(visible);
        }
    }

    @Override
    public int getViewHeight() {
        if(tripOrderView != null) {
            return tripOrderView.getHeight();
        }
        return 0;
    }

    @Override
    public int getOffsetX() {
        // The result is the status bar height when a context exists and the host has a status bar
        // view. Otherwise it is 0.
        int offsetX = 0;
        if(getContext() != null && host != null && host.getStatusbarView() != null) {
            offsetX = FullScreenUtils.getStatusBarHeight(getContext());
        }
        return offsetX;
    }

    @Override
    public int getBottomWindowHeight() {
        // The value comes from the trip order view and is 0 after destroy. getOffsetY and
        // setPlayOrderState both use this same number.
        int statusBarHeight = 0;
        if (tripOrderView != null) {
            statusBarHeight = tripOrderView.getBottomWindowHeight();
        }
        return statusBarHeight;
    }

    @Override
    public MapRouterView.Host getHost() {
        return host;
    }

    /**
     * Each order page builds its own content view here.
     */
    protected abstract T createView();

    // NavigationView / OrderView members the base view answers for every order page

    @Override
    public void setListener(BaseOrderContract.TripListener listener) {
        setPresenter(listener);
    }

    /** The page's presenter (a subclass narrows the type). */
    protected Object getPresenter() {
        // This returns the raw field, so it is null before setPresenter runs and after detach.
        return presenter;
    }

    public void onResume() {
        refreshView();
    }

    @Override
    public ViewGroup getContainerView() {
        return tripOrderView;
    }

    @Override
    public boolean isFullScreen() {
        // Without a presenter the view never reports full screen.
        return presenter != null && presenter.isInFullNav();
    }

    @Override
    public int getOffsetY() {
        return getBottomWindowHeight();
    }

    @Override
    public void resetNavi() {
        if (lightView != null) {
            lightView.reset();
        }
    }

    @Override
    public void hideBanner() {
        // A duration of 0 hides the bar at once instead of animating it.
        setBarVisible(false, 0);
    }

    @Override
    public int getNaviBarHeight() {
        // The height is 0 after destroy, because the light widget is null by then.
        return lightView != null ? lightView.getLightView().getHeight() : 0;
    }

    @Override
    public void clearRouteLine() {
        if (navigationView != null) {
            // Only visibility changes here, and the navigation view remains alive.
            navigationView.setRouteVisible(false);
        }
    }

    @Override
    public DiDiNavigationContract.NavigationPresenter getNaviPresenter() {
        return navigationView;
    }

    // the order's points, as the page's presenter has them

    @Override
    public LatLng getStartLatLng() {
        // When the presenter is not a BaseOrderBusinessPresenter, the start point falls back to
        // the driver's current location. The end and pickup points have no such fallback and
        // return null in that case.
        if (presenter instanceof BaseOrderBusinessPresenter) {
            return ((BaseOrderBusinessPresenter) presenter).getStartLatLng();
        }
        return getDriverLocation();
    }

    @Override
    public LatLng getEndLatLng() {
        if (presenter instanceof BaseOrderBusinessPresenter) {
            return ((BaseOrderBusinessPresenter) presenter).getEndLatLng();
        }
        return null;
    }

    @Override
    public LatLng getPickupLatLng() {
        if (presenter instanceof BaseOrderBusinessPresenter) {
            // The pickup point is taken from the presenter's destination point.
            return ((BaseOrderBusinessPresenter) presenter).getDestPoint();
        }
        return null;
    }

    @Override
    public LatLng getDriverLocation() {
        Context context = getContext();
        // The result is null after destroy, because getContext then returns null.
        return context == null ? null : DisplayUtils2.getLocationLatLng(context);
    }

    @Override
    public boolean shouldKeepRouteVisible() {
        // The route stays visible exactly when either new-UI style flag is set.
        return isNewUiStyle();
    }

    /** The presenter lets the view go. */
    @Override
    public void detach() {
        // After this, the key handlers, isFullScreen and the bottom-margin callback behave as if
        // no presenter had ever been set.
        presenter = null;
    }

    @Override
    public List<PassengerInfo> getPassengerInfos() {
        return getPassengerInfoList();
    }

    @Override
    public void setPlayOrderState(boolean playOrderMode, int state) {
        if (host == null) {
            return;
        }
        // Starting play-order mode passes the current bottom window height to the host, while
        // stopping it needs no value.
        if (playOrderMode) {
            host.startPlayOrder(getBottomWindowHeight());
        } else {
            host.stopPlayOrder();
        }
    }

    @Override
    public void showMsgView() {
        if (host != null && host.getMsgView() != null) {
            // GONE also removes the message view from layout, which is why it is used here instead
            // of hiding the view while keeping its space.
            host.getMsgView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideMsgView() {
        if (host != null && host.getMsgView() != null) {
            host.getMsgView().setVisibility(View.GONE);
        }
    }

    @Override
    public void setStartAddress(String address) {
        // The start address is shown as the light widget's status text, and the route hint as its
        // subtitle. Both are silently dropped after destroy.
        setStatusText(address);
    }

    @Override
    public void setRouteHint(String hint) {
        setSubtitle(hint);
    }
}
