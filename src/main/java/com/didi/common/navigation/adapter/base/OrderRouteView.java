/*
 * Declares the base for a passenger-side order route view, mixing abstract members with concrete
 * methods whose default bodies do nothing. A caller sets order data through one of the
 * setOrderProperty overloads and passes route bytes in with setOrderRouteResponse. It reads the
 * request bytes and parse result back, controls display with show, hide and destroy, and reads
 * remaining distance, ETA, route id and order stage. The no-op hooks let subclasses opt in without
 * every implementation having to handle them. They cover pause and resume, zoom points, history
 * erasing, the traffic downloader, the personal-route callback and client version.
 */
package com.didi.common.navigation.adapter.base;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.callback.NavLogger;
import com.didi.common.navigation.callback.passenger.AttachRouteCallback;
import com.didi.common.navigation.callback.passenger.RoutePassPointInfoCallback;
import com.didi.common.navigation.callback.passenger.RouteChangeCallback;
import com.didi.common.navigation.callback.passenger.RoutePersonalCallback;

import java.util.List;
import java.util.Map;

public abstract class OrderRouteView
{

    /**
     * The default returns an empty string, so callers get a non-null value unless a subclass
     * overrides it.
     */
    public String getSubBubbleInfo()
    {
        return "";
    }
    public abstract void setCarAnimateDuration(int duration);

    /**
     * There are four overloads, each adding one trailing argument: waitRspPicUrl, then role, then
     * extra. Every subclass must implement all four.
     */
    public abstract void setOrderProperty(String orderId, int userMode, int orderMode, LatLng startPos, LatLng endPos, LatLng carPos, String productId, long vertifyCode);

    public abstract void setOrderProperty(String orderId, int userMode, int orderMode, LatLng startPos, LatLng endPos, LatLng carPos, String productId, long vertifyCode, String waitRspPicUrl);

    public abstract void setOrderProperty(String orderId, int userMode, int orderMode, LatLng startPos, LatLng endPos, LatLng carPos, String productId, long vertifyCode, String waitRspPicUrl, String role);

    public abstract void setOrderProperty(String orderId, int userMode, int orderMode, LatLng startPos, LatLng endPos, LatLng carPos, String productId, long vertifyCode, String waitRspPicUrl, String role, String extra);

    public abstract boolean isAutoZoomToNaviRoute();

    public abstract void setNavigationLineMargin(int left, int top, int right, int bottom);

    /**
     * Concrete no-op: a subclass that does not override it silently ignores the flag.
     */
    public void setEraseHistoryTrack(boolean isErase)
    {
    }

    public abstract void setPsgBizType(int psgBizType);

    public abstract void setGlobal(boolean isGlobal);

    public abstract void setCountryId(String countryId);

    public void setTrafficDownloaderEnabled(boolean isEnabled)
    {
    }

    public abstract void setProductId(String productId);

    public abstract void setAutoZoomToNaviRoute(boolean autoZoom);

    public abstract void setDebugUrls(boolean pullFromTest
            );


    public abstract void show();

    public abstract void hide();

    public abstract boolean isShown();

    public abstract void destroy();

    public abstract void setCarMarkerBitmap(BitmapDescriptor bitmap);

    public abstract CarMarker getCarMarker();

    public abstract LatLng getCurrentDriverPosition();

    public abstract void setRouteChangeCallback(RouteChangeCallback callback);

    public void onPause()
    {
    }

    public void onResume()
    {
    }

    public void setOnPause(boolean onPasue)
    {
    }

    /**
     * These zoom-point setters and the two zoomToNaviRoute overloads with arguments do nothing
     * here. The no-argument zoomToNaviRoute below is abstract, so only that one is certain to have
     * an implementation.
     */
    public void setZoomPoints(List<LatLng> points)
    {
    }

    public void setZoomPointsElements(List<LatLng> points, List<MapElement> bounds)
    {
    }

    public void zoomToNaviRoute(List<LatLng> points)
    {
    }

    public void zoomToNaviRoute(List<LatLng> points, List<MapElement> bounds)
    {
    }

    /**
     * There are two overloads; the second adds a hasFee flag. The request side is read through
     * getOrderRouteRequest and the outcome through getOrderRouteParseRet.
     */
    public abstract void setOrderRouteResponse(byte[] bytes);

    public abstract void setOrderRouteResponse(byte[] orderRouteResponse, boolean hasFee);

    public abstract byte[] getOrderRouteRequest();

    public abstract int getOrderRouteParseRet();

    public abstract long getCurrentRouteId();

    public abstract int getOrderStage();

    public abstract void setAttachRouteCallback(AttachRouteCallback callback);

    public abstract void setRoutePassPointInfoCallback(RoutePassPointInfoCallback callback);

    public abstract int getLeftDistance();

    public abstract int getLeftEta();

    public void setRoutePersonalCallback(RoutePersonalCallback callback)
    {
    }

    public abstract void zoomToNaviRoute();

    public abstract void setNavLogger(NavLogger navLogger);

    public abstract void setGlobalOmegaHashMapParams(Map<String, Object> globalOmegaHashMapParams);

    public void setClientVersion(String clientVersion)
    {
    }
}
