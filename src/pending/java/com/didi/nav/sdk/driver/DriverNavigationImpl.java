package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.DiDiNavigationPresenter;
import com.didi.nav.sdk.common.navigation.NavigationOptions;
import com.didi.nav.sdk.common.navigation.RouteRequest;
import com.didi.nav.sdk.common.utils.TravelDetail;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.driver.hundredtwentyfiveedkefdpb.DriverNavigationManagerHolder;
import com.didi.navi.core.model.MatchedRouteInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NavigationEvent;
import com.didi.navi.outer.navigation.RouteRequestResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

public class DriverNavigationImpl extends DiDiNavigationPresenter implements
        DriverNavigation {


   
    public DriverNavigationImpl(Context context,
                                DidiMap map,
                                NavigationOptions options,
                                TravelDetail travelDetail) {
        super(context, map, options, travelDetail);

        zoomToFullRoute();
    }

    public DriverNavigationImpl(Context context,
                                DidiMap map,
                                NavigationOptions options) {
        super(context, map, options);
        zoomToFullRoute();
    }



    @Override
    public void changeDestinationForDriver(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams
            , final RouteRequest.RouteRequestListener listener) {
        if (navigation == null) {
            return;
        }
        //司机修改目的地,退出当前已有全览模式
        if (isBigPictureShowing()) {
            hideBigPicture(true, "driverChangeDestination");
        }

        navigation.changeDestination(from, to, routeParams,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRIVER_CHANGE_DESTINATION,
                new NavigationCallbacks.RouteCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                ArrayList<RouteRequestResult> routes = null;
                String errMessage = "";
                if (searchRouteResultWrapper != null) {
                    routes = searchRouteResultWrapper.getRoutes();
                    errMessage = searchRouteResultWrapper.getErrMessage();
                }
                if (routes != null && routes.size() > 0) {
                    listener.onSuccess(routes.get(0), searchRouteResultWrapper
                            .getRecommendInfo());
                } else {
                    listener.onFailure(errMessage);
                }
            }

            @Override
            public void onFinish() {

                
            }
        });
    }

    @Override
    public void changeDestinationForPassenger(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams
            , NavigationAdapter.SearchNavigationRouteScene scene, final RouteRequest.RouteRequestListener listener) {
        if (navigation == null) {
            return;
        }
        DriverNavigationManagerHolder.getInstance().playManualVoice();

        //乘客修改目的地，退出当前已有全览模式
        if (isBigPictureShowing()) {
            hideBigPicture(true, "passengerChangeDestination");
        }

        passengerRouteDestinationChanged();

        navigation.changeDestination(from, to, routeParams, scene, new NavigationCallbacks.RouteCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                ArrayList<RouteRequestResult> routes = null;
                String errMessage = "";
                if (searchRouteResultWrapper != null) {
                    routes = searchRouteResultWrapper.getRoutes();
                    errMessage = searchRouteResultWrapper.getErrMessage();
                }
                if (routes != null && routes.size() > 0) {
                    listener.onSuccess(routes.get(0), searchRouteResultWrapper
                            .getRecommendInfo());
                } else {
                    listener.onFailure(errMessage);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void syncPassengerRoute(final RouteRequest.RouteRequestListener listener) {
        if (navigation == null) {
            return;
        }
        navigation.changeDestination(null,
                null,
                null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new NavigationCallbacks.RouteCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                ArrayList<RouteRequestResult> routes = null;
                String errMessage = "";
                if (searchRouteResultWrapper != null) {
                    routes = searchRouteResultWrapper.getRoutes();
                    errMessage = searchRouteResultWrapper.getErrMessage();
                }
                if (routes != null && routes.size() > 0) {
                    listener.onSuccess(routes.get(0), searchRouteResultWrapper
                            .getRecommendInfo());
                } else {
                    listener.onFailure(errMessage);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void syncRoute(NaviPoi from, NaviPoi to, final RouteRequest.RouteRequestListener listener) {
        if (navigation == null) {
            return;
        }
        navigation.changeDestination(from,
                to,
                null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new NavigationCallbacks.RouteCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                        ArrayList<RouteRequestResult> routes = null;
                        String errMessage = "";
                        if (searchRouteResultWrapper != null) {
                            routes = searchRouteResultWrapper.getRoutes();
                            errMessage = searchRouteResultWrapper.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            listener.onSuccess(routes.get(0), searchRouteResultWrapper
                                    .getRecommendInfo());
                        } else {
                            listener.onFailure(errMessage);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void syncRouteByIds(long fromId, long toId, String passengerID
            , final RouteRequest.RouteRequestListener listener) {
        if (navigation == null) {
            return;
        }
        passengerRouteDestinationChanged();
        navigation.syncRouteByIds(null,
                null,
                null, fromId, toId, passengerID,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new NavigationCallbacks.RouteCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onResult(SearchRouteResultWrapper searchRouteResultWrapper) {
                        ArrayList<RouteRequestResult> routes = null;
                        String errMessage = "";
                        if (searchRouteResultWrapper != null) {
                            routes = searchRouteResultWrapper.getRoutes();
                            errMessage = searchRouteResultWrapper.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            listener.onSuccess(routes.get(0), searchRouteResultWrapper
                                    .getRecommendInfo());
                        } else {
                            listener.onFailure(errMessage);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    @Override
    public void sendBytes(byte[] bytes) {
        if (navigation != null) {
            navigation.sendBytes(bytes);
        }
    }

    @Override
    public void sendEvent(NavigationEvent eventType) {
        if (navigation != null) {
            navigation.sendEvent(eventType);
        }
    }

    @Override
    public MatchedRouteInfo getRouteModel() {
        return navigation != null ? navigation.getRouteModel() : null;
    }

    @Override
    public int queryStatus(int autoCenterEngine) {
        return navigation != null ? navigation.queryStatus(autoCenterEngine) : 0;
    }

    @Override
    public int queryState(int navCoreStates) {
        return navigation != null ? navigation.queryState(navCoreStates) : 0;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        return navigation != null ? navigation.getRoutePoints() : null;
    }





    // 关闭换肤与夜间皮肤
    private void zoomToFullRoute() {

        SkinManager.getInstance().setEnabled(false);
        NightSkin.getInstance().setEnabled(false);
    }

    @Override
    public void playManualVoice() {
        DriverNavigationManagerHolder.getInstance().playManualVoice();
    }
}
