/* Stand-in for the route-guidance engine's SWIG module (outside SDK, libhawiinav): the route-reply decoder
 * (Nav_*: the server's protobuf reply, com.didi.hawiinav.swig.pb.RouteReply, decoded into the engine's structs on
 * the stand-in heap) and the point-to-route matcher (RG_PG_*: a point projected onto the nearest segment of the
 * route shape). */
package com.didi.hawiinav.swig;

import com.didi.hawiinav.swig.pb.GeoPoint;
import com.didi.hawiinav.swig.pb.GuideRoute;
import com.didi.hawiinav.swig.pb.RoadName;
import com.didi.hawiinav.swig.pb.RouteReply;
import com.didi.hawiinav.swig.pb.TrafficLine;
import com.squareup.wire.Wire;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class swig_hawiinav_didi {

    public static SWIGTYPE_p_void Nav_CreatePbParser(byte[] data, int length, int timeSec) {
        RouteReply reply;
        try {
            reply = new Wire().parseFrom(data, 0, length, RouteReply.class);
        } catch (Exception e) {
            return null;
        }
        RGPbData_t pb = new RGPbData_t();
        RGOrderPbData_t order = pb.getOrderPbData();
        order.setRet_code(value(reply.retCode, RouteReply.DEFAULT_RET_CODE));
        order.setMandatory(value(reply.mandatory, RouteReply.DEFAULT_MANDATORY));
        order.setConfidence(value(reply.confidence, RouteReply.DEFAULT_CONFIDENCE));
        byte[] events = reply.trafficEvent == null ? new byte[0] : reply.trafficEvent.toByteArray();
        SWIGTYPE_p_char eventPtr = new SWIGTYPE_p_char(swig_hawiinav_didiJNI.alloc(), false);
        swig_hawiinav_didiJNI.put(SWIGTYPE_p_char.getCPtr(eventPtr), "bytes", events);
        order.setTrafficEvent(eventPtr);
        order.setTrafficEventSize(events.length);

        RGNaviGuideInfo_t ng = pb.getNgInfos();
        ng.setRecommendInfo(value(reply.recommendInfo, RouteReply.DEFAULT_RECOMMEND_INFO));
        ng.setNgPackageStrategy(value(reply.ngPackageStrategy, RouteReply.DEFAULT_NG_PACKAGE_STRATEGY));
        List<GuideRoute> routes = reply.routes == null ? new ArrayList<GuideRoute>() : reply.routes;
        ng.setNgPbCnt(routes.size());
        if (!routes.isEmpty()) {
            long first = swig_hawiinav_didiJNI.allocArray(routes.size());
            for (int i = 0; i < routes.size(); i++) {
                fillRoute(new RGNaviGuidePbData_t(swig_hawiinav_didiJNI.item(first, i), false), routes.get(i));
            }
            ng.setNgPbData(new RGNaviGuidePbData_t(first, false));
        }
        long handle = swig_hawiinav_didiJNI.alloc();
        swig_hawiinav_didiJNI.put(handle, "pbData", RGPbData_t.getCPtr(pb));
        return new SWIGTYPE_p_void(handle, false);
    }

    public static void Nav_DestroyPbParser(SWIGTYPE_p_void handle) {
        swig_hawiinav_didiJNI.free(SWIGTYPE_p_void.getCPtr(handle));
    }

    public static void Nav_GetPbData(SWIGTYPE_p_void handle, SWIGTYPE_p_p_RGPbData_t out) {
        long pb = swig_hawiinav_didiJNI.get(SWIGTYPE_p_void.getCPtr(handle), "pbData", 0L);
        swig_hawiinav_didiJNI.put(SWIGTYPE_p_p_RGPbData_t.getCPtr(out), "value", pb);
    }

    private static void fillRoute(RGNaviGuidePbData_t out, GuideRoute route) {
        out.setRouteId(BigInteger.valueOf(value(route.routeId, GuideRoute.DEFAULT_ROUTE_ID)));
        out.setEta(value(route.eta, GuideRoute.DEFAULT_ETA));
        out.setEda(value(route.eda, GuideRoute.DEFAULT_EDA));
        out.setLightCnt(value(route.lightCnt, GuideRoute.DEFAULT_LIGHT_CNT));
        List<GeoPoint> points = route.points;
        out.setMapPointsCnt(points.size());
        if (!points.isEmpty()) {
            long first = swig_hawiinav_didiJNI.allocArray(points.size());
            for (int i = 0; i < points.size(); i++) {
                RGGeoPoint_t p = new RGGeoPoint_t(swig_hawiinav_didiJNI.item(first, i), false);
                p.setLng(value(points.get(i).lng, GeoPoint.DEFAULT_LNG));
                p.setLat(value(points.get(i).lat, GeoPoint.DEFAULT_LAT));
            }
            out.setMapPoints(new RGGeoPoint_t(first, false));
        }
        List<TrafficLine> lines = route.trafficLines;
        out.setTrafficLineCnt(lines.size());
        if (!lines.isEmpty()) {
            long first = swig_hawiinav_didiJNI.allocArray(lines.size());
            for (int i = 0; i < lines.size(); i++) {
                TrafficLine line = lines.get(i);
                RGTrafficLine_t t = new RGTrafficLine_t(swig_hawiinav_didiJNI.item(first, i), false);
                t.setStatus(RGTrafficStatusEnum.swigToEnum(value(line.status, TrafficLine.DEFAULT_STATUS)));
                position(t.getTargetBeginPos(), points, value(line.beginIdx, TrafficLine.DEFAULT_BEGIN_IDX));
                position(t.getTargetEndPos(), points, value(line.endIdx, TrafficLine.DEFAULT_END_IDX));
            }
            out.setTrafficLine(new RGTrafficLine_t(first, false));
        }
        List<RoadName> names = route.roadNames;
        out.setRoadNameCnt(names.size());
        if (!names.isEmpty()) {
            long first = swig_hawiinav_didiJNI.allocArray(names.size());
            for (int i = 0; i < names.size(); i++) {
                RoadName name = names.get(i);
                RGRoadName_t t = new RGRoadName_t(swig_hawiinav_didiJNI.item(first, i), false);
                t.setRoadName(value(name.name, RoadName.DEFAULT_NAME));
                position(t.getBeginPos(), points, value(name.beginIdx, RoadName.DEFAULT_BEGIN_IDX));
                position(t.getEndPos(), points, value(name.endIdx, RoadName.DEFAULT_END_IDX));
            }
            out.setRoadName(new RGRoadName_t(first, false));
        }
    }

    private static void position(RGMapRoutePoint_t pos, List<GeoPoint> points, int index) {
        pos.setCoorIdx(index);
        if (index >= 0 && index < points.size()) {
            pos.getGeoPoint().setLng(value(points.get(index).lng, 0D));
            pos.getGeoPoint().setLat(value(points.get(index).lat, 0D));
        }
    }

    private static <T> T value(T v, T fallback) {
        return v == null ? fallback : v;
    }

    public static SWIGTYPE_p_void RG_PG_CreateVPHandler(int type) {
        return new SWIGTYPE_p_void(swig_hawiinav_didiJNI.alloc(), false);
    }

    public static void RG_PG_SetRoute(SWIGTYPE_p_void handler, RGGeoPoint_t points, int count) {
        long h = SWIGTYPE_p_void.getCPtr(handler);
        swig_hawiinav_didiJNI.put(h, "route", RGGeoPoint_t.getCPtr(points));
        swig_hawiinav_didiJNI.put(h, "count", count);
    }

    /** Projects the point onto the nearest segment of the route; the result carries the segment index. */
    public static void RG_PG_Match(SWIGTYPE_p_void handler, RGGPSPoint_t point, RGGPSPoint_t result) {
        long h = SWIGTYPE_p_void.getCPtr(handler);
        long route = swig_hawiinav_didiJNI.get(h, "route", 0L);
        int count = swig_hawiinav_didiJNI.get(h, "count", 0);
        RGGeoPoint_t in = point.getRouteMapPos().getGeoPoint();
        RGMapRoutePoint_t out = result.getRouteMapPos();
        double bestDist = Double.MAX_VALUE;
        for (int i = 0; route != 0 && i < count; i++) {
            RGGeoPoint_t a = new RGGeoPoint_t(swig_hawiinav_didiJNI.item(route, i), false);
            RGGeoPoint_t b = i + 1 < count ? new RGGeoPoint_t(swig_hawiinav_didiJNI.item(route, i + 1), false) : a;
            double dx = b.getLng() - a.getLng();
            double dy = b.getLat() - a.getLat();
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : ((in.getLng() - a.getLng()) * dx + (in.getLat() - a.getLat()) * dy) / len;
            t = Math.max(0, Math.min(1, t));
            double lng = a.getLng() + t * dx;
            double lat = a.getLat() + t * dy;
            double d = (lng - in.getLng()) * (lng - in.getLng()) + (lat - in.getLat()) * (lat - in.getLat());
            if (d < bestDist) {
                bestDist = d;
                out.setCoorIdx(i);
                out.getGeoPoint().setLng(lng);
                out.getGeoPoint().setLat(lat);
            }
        }
        if (route == 0 || count == 0) {
            out.setGeoPoint(in);
        }
    }

    public static void RG_PG_DestroyVPHandler(SWIGTYPE_p_void handler) {
        swig_hawiinav_didiJNI.free(SWIGTYPE_p_void.getCPtr(handler));
    }
}
