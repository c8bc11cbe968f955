/*
 * Wraps a native route-data parser built from a byte buffer and turns the data it exposes into
 * Java route models for display and guidance. The constructor creates a native handle that
 * parseRoutes and getNgData both read. parseRoutes reads order-level data once, then builds one
 * RouteInfo per navigation-guide entry, using private helpers for jam-image bubbles,
 * unreasonable-route reasons and per-route toasts. release() destroys the handle and sets it to
 * null, so a second call does nothing, and after it parseRoutes returns an unfilled result while
 * getNgData returns null.
 */
package com.didi.hawiinav.route.search;

import android.text.TextUtils;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.common.utils.GeoUtils;
import com.didi.hawiinav.core.model.car.CarRouteUtils;
import com.didi.hawiinav.location.LocationHelper;
import com.didi.hawiinav.route.format.DistanceFormat;
import com.didi.hawiinav.route.model.PassPoint;
import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.swig.RGDITrafficImage_t;
import com.didi.hawiinav.swig.RGDITrafficImage_tArray;
import com.didi.hawiinav.swig.RGDriverDistanceInfo;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_tArray;
import com.didi.hawiinav.swig.RGGeoPoint_tList;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.hawiinav.swig.RGNaviGuidePbData_t;
import com.didi.hawiinav.swig.RGNaviGuidePbData_tArray;
import com.didi.hawiinav.swig.RGOrderPbData_t;
import com.didi.hawiinav.swig.RGPassingPoint_t;
import com.didi.hawiinav.swig.RGPassingPoint_tArray;
import com.didi.hawiinav.swig.RGPbData_t;
import com.didi.hawiinav.swig.RGPbData_tArray;
import com.didi.hawiinav.swig.RGPbData_t_pp;
import com.didi.hawiinav.swig.RGPickupGuidePicInfo;
import com.didi.hawiinav.swig.RGReasonForUnreasonableLinkAttr;
import com.didi.hawiinav.swig.RGReasonForUnreasonableLinkAttr_tArray;
import com.didi.hawiinav.swig.RGReasonForUnreasonableRoute_t;
import com.didi.hawiinav.swig.RGReasonForUnreasonableRoute_tArray;
import com.didi.hawiinav.swig.RGRoadName_t;
import com.didi.hawiinav.swig.RGRoadName_tArray;
import com.didi.hawiinav.swig.RGRouteAvoidInterInfo;
import com.didi.hawiinav.swig.RGRouteAvoidInterInfoList;
import com.didi.hawiinav.swig.RGRouteNaviCode;
import com.didi.hawiinav.swig.RGRouteNaviCodeList;
import com.didi.hawiinav.swig.RGShowParams;
import com.didi.hawiinav.swig.RGToastInfo_t;
import com.didi.hawiinav.swig.RGToastInfo_tArray;
import com.didi.hawiinav.swig.RGTrafficLine_t;
import com.didi.hawiinav.swig.RGTrafficLine_tArray;
import com.didi.hawiinav.swig.RGWaitPickupPageGuidePicInfo;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.swig.StringList;
import com.didi.hawiinav.swig.ng_charArray;
import com.didi.hawiinav.swig.ng_wcharArrayArray;
import com.didi.hawiinav.swig.string_tArray;
import com.didi.hawiinav.swig.swig_hawiinav_didi;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.common.utils.MapTextUtils;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteLinkAttr;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MercatorPoint;
import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.navi.outer.model.RouteAlert;
import com.didi.navi.outer.model.ToastInfo;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns one native parser handle, and every RouteInfo it produces points back to it
 * through setUserData.
 */
public class RoutePbParser {

    /**
     * Native parser pointer owned by this object; it is null once release() has run, and every
     * native call is guarded by a null check on it.
     */
    private SWIGTYPE_p_void handle;

    public RoutePbParser(byte[] data) {
        // The buffer must be non-null because its length is read here; the extra argument is the
        // current time divided by 1000 and narrowed to int, the same division used later for
        // lastUpdateTimestamp.
        handle = swig_hawiinav_didi.Nav_CreatePbParser(data, data.length, (int) (HWSystem.currentTime() / 1000L));
        LocationHelper.recordSource(data);
    }

    @Override
    protected void finalize() throws Throwable {
        // The native handle is freed at finalization only while this toggle is on; otherwise it
        // lives until release() is called explicitly.
        if (FeatureToggles.releaseOnFinalize) {
            release();
        }
        super.finalize();
    }

    /**
     * The null check plus the reset to null make this idempotent, so finalize and an explicit call
     * can both run without destroying the handle twice.
     */
    public void release() {
        if (handle != null) {
            swig_hawiinav_didi.Nav_DestroyPbParser(handle);
            handle = null;
        }
    }

    /**
     * Builds one RouteInfo per native guide entry, copying priority, start and end onto each.
     * selectedIndex comes from the order's return code and selected from its mandatory flag. If no
     * route is produced the handle is released at the end, so a failed parse frees native memory
     * at once.
     */
    public RouteSearchResult parseRoutes(int priority, RoutePoint start, RoutePoint end) {
        RouteSearchResult result = new RouteSearchResult();
        if (handle != null) {
            RGPbData_t_pp pb = new RGPbData_t_pp();
            // The native call writes a pointer into the slot held by pb, and value() then reads
            // the structure it points to.
            swig_hawiinav_didi.Nav_GetPbData(handle, pb.cast());
            RGPbData_t obj = pb.value();
            RGOrderPbData_t orderPbData = obj.getOrderPbData();
            result.selectedIndex = orderPbData.getRet_code();
            result.selected = orderPbData.getMandatory();
            // The top-level structure is viewed as an array so that its first element can be read
            // below; the route count still comes from obj itself, while strategy, toasts and guide
            // data come from element 0.
            RGPbData_tArray tArray = RGPbData_tArray.frompointer(obj);
            if (tArray != null) {

                // Native byte buffers are copied one element at a time into Java arrays of the
                // reported size; if the native pointer is null, the array keeps its size but stays
                // zero-filled, e.g. a size of 3 gives three zero bytes.
                int trafficEventSize = orderPbData.getTrafficEventSize();

                ng_charArray trafficEventArray = ng_charArray.frompointer(orderPbData.getTrafficEvent());

                byte[] trafficEvent = new byte[trafficEventSize];
                if(trafficEventArray != null){
                    for (int i = 0; i < trafficEventSize; i++) {
                        trafficEvent[i] = (byte)trafficEventArray.getitem(i);
                    }
                }

                int extendDataSize = orderPbData.getExtendDataSize();

                ng_charArray extendDataArray = ng_charArray.frompointer(orderPbData.getExtendData());

                byte[] extendData = new byte[extendDataSize];
                if(extendDataArray != null){
                    for (int i = 0; i < extendDataSize; i++) {
                        extendData[i] = (byte)extendDataArray.getitem(i);
                    }
                }

                // These order-level values are read once and assigned unchanged to every route
                // built in the loop below.
                double confidence = orderPbData.getConfidence();
                int mainSideYawType = orderPbData.getMainSideYawType();
                String brand = orderPbData.getAvoidEventId();
                RGWaitPickupPageGuidePicInfo pickupPageGuidePic = orderPbData.getPickupPageGuidePic();
                RouteAlert alert = null;
                // The pickup alert is built only when the picture info exists and the
                // wait-pickup-guide flag is set; light and dark details are each added only under
                // their own has-flag, and this single alert object is shared by every route.
                if (pickupPageGuidePic != null && orderPbData.getHasWaitPickupGuide()) {
                    alert = new RouteAlert();
                    alert.setTitle(pickupPageGuidePic.getPicPointId());
                    alert.setSubtitle(pickupPageGuidePic.getDrvRemindMsg());
                    RGPickupGuidePicInfo lightPicInfo = pickupPageGuidePic.getLightPicInfo();
                    RGPickupGuidePicInfo darkPicInfo = pickupPageGuidePic.getDarkPicInfo();
                    if (lightPicInfo != null && pickupPageGuidePic.getHasLight()) {
                        // The URL count comes from the native field; if the URL pointer is null
                        // the detail keeps its thumbnail note but an empty item list.
                        int count = lightPicInfo.getPicUrlCnt();
                        RouteAlert.AlertDetail primaryDetail = new RouteAlert.AlertDetail();
                        primaryDetail.note = lightPicInfo.getThumbPicUrl();
                        primaryDetail.items = new ArrayList<>();
                        string_tArray picUrls = string_tArray.frompointer(lightPicInfo.getPicUrls());
                        if (picUrls != null) {
                            for (int i = 0; i < count; i++) {
                                primaryDetail.items.add(picUrls.getitem(i));
                            }
                        }
                        alert.setPrimaryDetail(primaryDetail);
                    }

                    if (darkPicInfo != null && pickupPageGuidePic.getHasDark()) {
                        int count = darkPicInfo.getPicUrlCnt();
                        RouteAlert.AlertDetail secondDetail = new RouteAlert.AlertDetail();
                        secondDetail.note = darkPicInfo.getThumbPicUrl();
                        secondDetail.items = new ArrayList<>();
                        string_tArray picUrls = string_tArray.frompointer(darkPicInfo.getPicUrls());
                        if (picUrls != null) {
                            for (int i = 0; i < count; i++) {
                                secondDetail.items.add(picUrls.getitem(i));
                            }
                        }
                        alert.setSecondaryDetail(secondDetail);
                    }
                    HWLog.log("waitPicinfo", "pic info " + pickupPageGuidePic.getHasLight() + "==night =" + pickupPageGuidePic.getHasDark());
                }
                ArrayList<RouteInfo> routeInfos = new ArrayList<>();

                // The number of routes is taken from the top-level structure, while the guide
                // entries it indexes are read from element 0.
                final int pbCount = obj.getNgInfos().getNgPbCnt();
                RGPbData_t item = tArray.getitem(0);
                int routeType = item.getNgInfos().getNgPackageStrategy();

                // Package-level toasts are converted once, and the same list object is assigned to
                // every route at the toastInfos step.
                final int toastSize = item.getNgInfos().getToastSize();

                RGToastInfo_tArray toastInfoArray = RGToastInfo_tArray.frompointer(item.getNgInfos().getToastInfos());

                ArrayList<ToastInfo> toastInfos = new ArrayList<>();
                if (toastInfoArray != null) {
                    for (int i = 0; i < toastSize; i++) {
                        ToastInfo toastInfo = new ToastInfo();
                        RGToastInfo_t t = toastInfoArray.getitem(i);
                        toastInfo.kind = t.getKind().swigValue();
                        // The native text is converted to a Java string and then normalized before
                        // being stored.
                        toastInfo.text = MapTextUtils.normalize(MapTextUtils.toJavaString(t.getText()));
                        toastInfos.add(toastInfo);
                    }
                }

                RGNaviGuidePbData_tArray ngArray = RGNaviGuidePbData_tArray.frompointer(item.getNgInfos().getNgPbData());
                if (ngArray != null) {
                    for (int i = 0; i < pbCount; i++) {
                        RouteInfo info;
                        RGNaviGuidePbData_t pbData = ngArray.getitem(i);
                        // Minutes come from integer division of the ETA, e.g. 125 gives 2, while
                        // the unrounded value is kept in info.eta.
                        int time = pbData.getEta() / 60;
                        int dis = pbData.getEda();
                        info = new RouteInfo(time, dis);
                        // Each route holds a reference to this parser, which owns the native data
                        // it came from.
                        info.setUserData(this);
                        info.setPriority(priority);
                        info.eta = pbData.getEta();
                        info.lastUpdateTimestamp = HWSystem.currentTime() / 1000L;
                        // The traffic-event and extend-data arrays are the same instances for all
                        // routes, not per-route copies.
                        info.trafficEventData = trafficEvent;
                        info.extendData = extendData;
                        info.setRatio(confidence);
                        info.setMainSideYawType(mainSideYawType);
                        info.setBrand(brand);
                        // The string form of the native route id is also passed to
                        // parseReasonParams so that each reason icon records its route.
                        info.setRouteId(String.valueOf(pbData.getRouteId()));
                        info.setStartSegment(start);
                        info.setEndSegment(end);
                        info.routeType = routeType;
                        info.bubbleParams = parseJamImageBlocks(pbData);
                        info.iconParams = parseReasonParams(pbData, String.valueOf(pbData.getRouteId()));
                        // Path points are copied only when the native point pointer is non-null;
                        // size and ptArray are reused later to feed the matcher.
                        final int size = pbData.getMapPointsCnt();
                        RGGeoPoint_tArray ptArray = RGGeoPoint_tArray.frompointer(pbData.getMapPoints());
                        if (ptArray != null) {
                            CarRouteUtils.copyGeoPoints(ptArray, size, info.pathPoints);
                        }
                        LocationHelper.attachRoute(info.getRoutePointArray(), info.pathPoints);
                        info.radiusText = DistanceFormat.format(info.radius);
                        info.progress = pbData.getLightCnt();
                        info.routeTraitNameTag = pbData.getRouteTraitNameTag();
                        info.charge = pbData.getIsCharge();
                        info.driverInfo = alert;
                        // 限行
                        int hitRestrictType = 0;
                        try {
                            hitRestrictType = Integer.parseInt(pbData.getHitRestrictType());
                        } catch (NumberFormatException e) {
                            HWLog.log("pbparser_sdk", "restrict_type=" + pbData.getHitRestrictType());
                        }
                        info.restrictType = hitRestrictType;
                        info.toastInfos = toastInfos;

                        // A toll position with zero on either axis is treated as absent and leaves
                        // tollPos unset.
                        if (pbData.getTollPos().getLng() != 0.0 && pbData.getTollPos().getLat() != 0.0) {
                            info.tollPos = GeoUtils.toMercatorPoint(pbData.getTollPos().getLng(), pbData.getTollPos().getLat());
                        }
                        // description holds the toll charge price string.
                        info.description = pbData.getTollChargePrice();

                        // 经停点
                        RGPassingPoint_tArray passingPointArray = RGPassingPoint_tArray.frompointer(pbData.getPassPoints());
                        // Each pass point stores its coordinate index in the path as index and its
                        // native index as order, with its position converted to Mercator.
                        if (passingPointArray != null) {
                            int count = pbData.getPassPointsCnt();

                            for (int j = 0; j < count; j++) {
                                RGPassingPoint_t pt = passingPointArray.getitem(j);
                                PassPoint passPoint = new PassPoint();
                                passPoint.index = (int) pt.getCoorIdx();
                                passPoint.order = (int) pt.getIndex();
                                passPoint.mercator = GeoUtils.toMercatorPoint(pt.getGeoPoint().getLng(), pt.getGeoPoint().getLat());
                                info.addPassPoint(passPoint, 0, 0);
                            }
                        }

                        // 路段名

                        RGRoadName_tArray roadNameArray = RGRoadName_tArray.frompointer(pbData.getRoadName());
                        if (roadNameArray != null) {
                            int count = pbData.getRoadNameCnt();
                            // Sections are cleared before refilling, so only this parse's road
                            // names remain; each section spans from its begin to its end
                            // coordinate index.
                            info.sections.clear();
                            for (int j = 0; j < count; j++) {
                                RGRoadName_t item1 = roadNameArray.getitem(j);
                                RouteSectionWithName section = new RouteSectionWithName();
                                section.roadName = MapTextUtils.toJavaString(item1.getRoadName());
                                section.startNum = item1.getBeginPos().getCoorIdx();
                                section.endNum = item1.getEndPos().getCoorIdx();
                                info.sections.add(section);
                            }
                        }

                        // Each traffic segment becomes a TrafficEvent and also appends three ints
                        // to trafficLineValues: status, begin index and end index, so two segments
                        // give six values s0,b0,e0,s1,b1,e1. The future-traffic fields and
                        // per-route toasts are set only when this pointer is non-null.
                        RGTrafficLine_tArray trafficLineTArray = RGTrafficLine_tArray.frompointer(pbData.getTrafficLine());
                        if (trafficLineTArray != null) {
                            int count = pbData.getTrafficLineCnt();
                            ArrayList<TrafficEvent> events = new ArrayList<>();
                            ArrayList<Integer> trafficLineValues = new ArrayList<>();

                            for (int j = 0; j < count; j++) {
                                RGTrafficLine_t item1 = trafficLineTArray.getitem(j);
                                TrafficEvent event = new TrafficEvent();
                                // lane carries the segment colour, and both status and eventType
                                // carry the same native status value.
                                event.shapeType = 1;
                                event.lane = item1.getColor();
                                event.status = item1.getStatus().swigValue();
                                event.eventType = item1.getStatus().swigValue();
                                event.beginIndex = item1.getTargetBeginPos().getCoorIdx();
                                event.endIndex = item1.getTargetEndPos().getCoorIdx();
                                event.distance = (int) item1.getTargetBeginPos().getShapeOffset();
                                event.endOffset = (int) item1.getTargetEndPos().getShapeOffset();

                                event.beginRatio = item1.getBeginShapeOffRatio();
                                event.endRatio = item1.getEndShapeOffRatio();

                                // The begin point is stored as Mercator, while the end point is a
                                // LatLng built in latitude, longitude order from the same kind of
                                // native point.
                                event.beginPoint = GeoUtils.toMercatorPoint(item1.getTargetBeginPos().getGeoPoint().getLng(), item1.getTargetBeginPos().getGeoPoint().getLat());
                                event.endPoint = new LatLng(item1.getTargetEndPos().getGeoPoint().getLat(), item1.getTargetEndPos().getGeoPoint().getLng());
                                events.add(event);
                                trafficLineValues.add(item1.getStatus().swigValue());
                                trafficLineValues.add(item1.getTargetBeginPos().getCoorIdx());
                                trafficLineValues.add(item1.getTargetEndPos().getCoorIdx());
                            }
                            info.trafficLineEvents = events;
                            info.trafficLineValues = trafficLineValues;
                            info.futureTrafficTag = pbData.getFutureTrafficTag();
                            info.futureTrafficTagEta = pbData.getFutureTrafficTagETA();

                            RGGeoPoint_t futureTrafficPos = pbData.getFutureTrafficPos();
                            if (futureTrafficPos != null) {
                                // As with the toll position, a zero on either axis means no
                                // future-traffic position is stored.
                                if (futureTrafficPos.getLng() != 0 && futureTrafficPos.getLat() != 0) {
                                    info.futureTrafficPos = new LatLng(futureTrafficPos.getLat(), futureTrafficPos.getLng());
                                }
                            }

                            // parseToasts returns null when the route has no toasts, so
                            // trafficEvents may be null.
                            info.trafficEvents = parseToasts(pbData);
                            info.futureTrafficToast = info.getEventText(5);
                        }

                        // Match each intersection onto the route to get its on-route position
                        RGRouteNaviCodeList routeNaviCodeList = orderPbData.getRouteNaviCodes();
                        // A matcher is created for each route, loaded with this route's points
                        // when they exist, and destroyed after the intersections are matched so
                        // that the next route starts with a fresh handler.
                        SWIGTYPE_p_void vp_handle = swig_hawiinav_didi.RG_PG_CreateVPHandler(1);
                        if (ptArray != null) {
                            swig_hawiinav_didi.RG_PG_SetRoute(vp_handle, ptArray.cast(), size);
                        }
                        // The intersection codes come from order-level data, so every route scans
                        // the same list and keeps codes whose route id equals its own, or all
                        // codes when its id is 0.
                        if (routeNaviCodeList.size() > 0) {

                            for (int j = 0; j < routeNaviCodeList.size(); j++) {
                                RGRouteNaviCode routeNaviCode = routeNaviCodeList.get(j);
                                if (routeNaviCode.getRouteId().equals(pbData.getRouteId()) || pbData.getRouteId().longValue() == 0L) {
                                    RouteIntersectionInfo intersectionInfo = new RouteIntersectionInfo();
                                    intersectionInfo.intersectionCode = routeNaviCode.getCodeValue();
                                    intersectionInfo.intersectionDes = routeNaviCode.getCodeDes();
                                    intersectionInfo.leftDistanceToIntersection = routeNaviCode.getDistance();
                                    // A synthetic GPS fix is placed at the intersection's
                                    // coordinates with zero heading, speed and timestamp and
                                    // confidence 1; the matcher's output position on the route
                                    // becomes targetPosition.
                                    RGGPSPoint_t point = new RGGPSPoint_t();
                                    RGMapRoutePoint_t routePoint = new RGMapRoutePoint_t();
                                    routePoint.setGeoPoint(routeNaviCode.getGeo());
                                    point.setRouteMapPos(routePoint);
                                    point.setHeading(0.0f);
                                    point.setLocationAccuracy(0.0f);
                                    point.setVelocity(0.0f);
                                    point.setTimestamp(0);
                                    point.setFlpBearing(0.0f);
                                    point.setFlpConfidence(1.0f);
                                    point.setFlpStatus(0);
                                    point.setSource(0);
                                    point.setGpsProvider(0);
                                    point.setVdrConf(1);
                                    RGGPSPoint_t routeInfo = new RGGPSPoint_t();
                                    swig_hawiinav_didi.RG_PG_Match(vp_handle, point, routeInfo);
                                    RGGeoPoint_t geoPoint = routeInfo.getRouteMapPos().getGeoPoint();
                                    intersectionInfo.targetPosition = GeoUtils.toMercatorPoint(geoPoint.getLng(), geoPoint.getLat());
                                    info.intersections.add(intersectionInfo);
                                }
                            }
                        }

                        // 司乘路程
                        RGDriverDistanceInfo driverDistanceInfo = orderPbData.getDriverDistanceInfo();
                        // Driver distance is filled only if the RouteInfo already has a
                        // driverDistance object; the two distances are copied only when ret is 0,
                        // otherwise they keep their earlier values, which the log still prints.
                        if (driverDistanceInfo != null && info.driverDistance != null) {
                            info.driverDistance.ret = driverDistanceInfo.getRet();
                            if (info.driverDistance.ret == 0) {
                                info.driverDistance.currentToOrderStartWalkingDistance = driverDistanceInfo.getCurrentToOrderStartWalkingDistance();
                                info.driverDistance.currentToDestinationDistanceMinusEstimate = driverDistanceInfo.getCurrentToDestinationDistanceMinusEstimate();
                            }
                            HWLog.log("pbparser_sdk", "driverDistanceInfo ret=" + info.driverDistance.ret
                                    + " currentToOrderStartWalkingDistance=" + info.driverDistance.currentToOrderStartWalkingDistance
                                    + " currentToDestinationDistanceMinusEstimate=" + info.driverDistance.currentToDestinationDistanceMinusEstimate);
                        }
                        swig_hawiinav_didi.RG_PG_DestroyVPHandler(vp_handle);
                        routeInfos.add(info);
                    }

                }
                // routeSegments is assigned only when the array view is non-null.
                result.routeSegments = routeInfos;
            }
            // The recommendation text falls back to an empty string when the top-level guide info
            // is null.
            result.routeName = obj.getNgInfos() != null ? obj.getNgInfos().getRecommendInfo() : "";
        }
        // Releasing here makes later getNgData calls return null and later parseRoutes calls
        // return an unfilled result.
        if (result.routeSegments.isEmpty()) {
            release();
        }
        return result;
    }

    /**
     * Converts each native avoid-intersection entry and appends it to result.avoidInterInfos; it
     * returns without change when either argument is null or the list is empty.
     */
    private void fillAvoidInterInfos(RouteSearchResult result, RGRouteAvoidInterInfoList list) {
        if (list == null || result == null) {
            return;
        }
        long count = list.size();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; ++i) {
            RGRouteAvoidInterInfo rgInfo = list.get(i);
            NavRouteAvoidInterInfo info = new NavRouteAvoidInterInfo();
            info.iconType = rgInfo.getIconType();
            if (rgInfo.getIconSite() != null) {
                info.iconPosition = new LatLng(rgInfo.getIconSite().getLat(), rgInfo.getIconSite().getLng());
            }
            info.iconHint = rgInfo.getIconHint();
            info.geos = toLatLngList(rgInfo.getVecGeos());
            info.imgUrl = rgInfo.getImgUrl();
            info.labelTitle = rgInfo.getLabelTitle();
            info.labelDesc = toStringList(rgInfo.getVecLabelDesc());
            info.locDescription = rgInfo.getLocDescription();
            info.explainType = rgInfo.getExplainType();
            // Show parameters are copied only when the has-flag is set and the native object is
            // non-null; the stroke width is stored as a string.
            if (rgInfo.getHasShow()) {
                RGShowParams serverShow = rgInfo.getShow();
                if (serverShow != null) {
                    NavRouteAvoidInterInfo.ShowParams params = new NavRouteAvoidInterInfo.ShowParams();
                    params.fillColor = serverShow.getFillColor();
                    params.strokeColor = serverShow.getStrokeColor();
                    params.strokeWidth = serverShow.getStrokeWidth() + "";
                    info.show = params;
                }
            }
            info.iconId = rgInfo.getIconId();
            info.angle = rgInfo.getIconAngle();
            info.routeId = rgInfo.getRouteId();

            // The native drawing type maps 1 to NoPassing, 2 to NotRecommend and 3 to
            // OverallDetour; any other value, e.g. 0, becomes Normal.
            switch (rgInfo.getDtype()) {
                case 1:
                    info.drawingtype = NavRouteAvoidInterInfo.DrawingType.NoPassing;
                    break;
                case 2:
                    info.drawingtype = NavRouteAvoidInterInfo.DrawingType.NotRecommend;
                    break;
                case 3:
                    info.drawingtype = NavRouteAvoidInterInfo.DrawingType.OverallDetour;
                    break;
                default:
                    info.drawingtype = NavRouteAvoidInterInfo.DrawingType.Normal;
                    break;
            }
            result.avoidInterInfos.add(info);
        }
    }

    /**
     * Converts native points to LatLng in latitude, longitude order and returns an empty list for
     * null input.
     */
    private static List<LatLng> toLatLngList(RGGeoPoint_tList points) {
        List<LatLng> list = new ArrayList<>();
        if (points != null) {
            long count = points.size();
            for (int i = 0; i < count; i++) {
                RGGeoPoint_t point = points.get(i);
                LatLng latLng = new LatLng(point.getLat(), point.getLng());
                list.add(latLng);
            }
        }
        return list;
    }

    /**
     * Copies native strings in order and returns an empty list for null input.
     */
    private static List<String> toStringList(StringList stringList) {
        List<String> list = new ArrayList<>();
        if (stringList != null) {
            for (int i = 0; i < stringList.size(); i++) {
                list.add(stringList.get(i));
            }
        }
        return list;
    }

    /**
     * Reads reasonCnt consecutive native reason records starting at the reason pointer and returns
     * an empty list when that pointer is null. Each record's location is converted to Mercator,
     * and its link attributes are parsed through parseLinkAttrs. The route id passed in is stamped
     * onto every entry.
     */
    private ArrayList<ReasonForUnreasonableRouteIconParam> parseReasonParams(RGNaviGuidePbData_t navData, String routeId) {
        ArrayList<ReasonForUnreasonableRouteIconParam> reasonList = new ArrayList<>();
        RGReasonForUnreasonableRoute_t reasonInfo = navData.getReasonInfo();
        if (reasonInfo == null) {
            return reasonList;
        }
        RGReasonForUnreasonableRoute_tArray reasonToArray = RGReasonForUnreasonableRoute_tArray.frompointer(reasonInfo);
        int reasonArraySize = navData.getReasonCnt();
        HWLog.log("parseReasonForUnreasonableRoute", "reasonArraySize="+reasonArraySize);
        if (reasonToArray != null) {
            for (int i = 0; i < reasonArraySize; i++) {
                ReasonForUnreasonableRouteIconParam routeParam = new ReasonForUnreasonableRouteIconParam();
                RGReasonForUnreasonableRoute_t reasonInfo1 = reasonToArray.getitem(i);
                routeParam.type = reasonInfo1.getType().swigValue();
                routeParam.trafficRegulationsType = reasonInfo1.getTrafficRegulationsType().swigValue();
                RGGeoPoint_t actualLocation = reasonInfo1.getActualLocation();
                routeParam.actualLocation = GeoUtils.toMercatorPoint(actualLocation.getLng(), actualLocation.getLat());
                routeParam.iconAngle = reasonInfo1.getIconAngle();
                routeParam.reasonID = reasonInfo1.getReasonID();
                routeParam.coorIndex = reasonInfo1.getTargetPos().getCoorIdx();
                routeParam.shapeOffset = reasonInfo1.getTargetPos().getShapeOffset();
                routeParam.oneTheRoute = reasonInfo1.getOnTheRoute();
                routeParam.linkList = parseLinkAttrs(reasonInfo1.getLinkAttrs(), reasonInfo1.getLinkAttrsCnt());
                routeParam.routeId = routeId;
                reasonList.add(routeParam);
            }
        }

        return reasonList;
    }

    /**
     * Returns an empty list when the pointer is null or the count is not positive. Otherwise it
     * builds one entry per link with its id, level and a point list, which stays empty when that
     * link's point count is zero or its point pointer is null.
     */
    public static List<ReasonForUnreasonableRouteLinkAttr> parseLinkAttrs(RGReasonForUnreasonableLinkAttr linkAttrNative, int linkAttrCnt) {
        logDebug("parserUnreasonableLink:" + linkAttrCnt);
        List<ReasonForUnreasonableRouteLinkAttr> list = new ArrayList<>();
        if (linkAttrNative == null) {
            logDebug("parserUnreasonableLink=null");
            return list;
        }
        RGReasonForUnreasonableLinkAttr_tArray linkAttrArray = RGReasonForUnreasonableLinkAttr_tArray.frompointer(linkAttrNative);
        if (linkAttrCnt > 0 && linkAttrArray != null) {
            for (int i = 0; i < linkAttrCnt; i++) {
                RGReasonForUnreasonableLinkAttr to = linkAttrArray.getitem(i);
                ReasonForUnreasonableRouteLinkAttr item = new ReasonForUnreasonableRouteLinkAttr();
                item.linkId = to.getLinkId().longValue();
                item.linkLevel = to.getLinkLevel();
                item.geoList = new ArrayList<>();
                int geoCount = to.getLinkGeosCnt();
                RGGeoPoint_tArray geosPointsCpp = RGGeoPoint_tArray.frompointer(to.getLinkGeos());
                if (geoCount > 0 && geosPointsCpp != null) {
                    for (int j = 0; j < geoCount; j++) {
                        RGGeoPoint_t geosPoint = geosPointsCpp.getitem(j);
                        item.geoList.add(new MercatorPoint(geosPoint.getLng(), geosPoint.getLat()));
                    }
                }
                list.add(item);
            }
        } else {
            logDebug("parserUnreasonableLink <=0");
        }
        return list;
    }

    /**
     * Builds bubble parameters from the route's jam-image records; a record whose picture position
     * is null is skipped entirely, so the result can be shorter than the native count.
     */
    private ArrayList<ClickBlockBubbleParam> parseJamImageBlocks(RGNaviGuidePbData_t data) {
        ArrayList<ClickBlockBubbleParam> paramList = new ArrayList<>();
        RGDITrafficImage_t imageInfo = data.getJamImageInfo();
        if (imageInfo == null) {
            return paramList;
        }
        RGDITrafficImage_tArray img_tArray = RGDITrafficImage_tArray.frompointer(imageInfo);
        int count = data.getJamImageCnt();
        if (img_tArray != null) {
            for (int i = 0; i < count; i++) {
                ClickBlockBubbleParam param = new ClickBlockBubbleParam();
                RGDITrafficImage_t item = img_tArray.getitem(i);
                param.blockRoadName = CarRouteUtils.readString(item.getRoadName(), 512);
                RGGeoPoint_t geoPoint = item.getPicPos();
                if (geoPoint == null) {
                    HWLog.log("parseImageBlockInfo", "geoPoint == null");
                    continue;
                }
                param.latLng = GeoUtils.toMercatorPoint(geoPoint.getLng(), geoPoint.getLat());
                param.updateInterval = item.getImgInterval();
                param.blockLength = item.getJamLength();
                param.imgSource = CarRouteUtils.readString(item.getImageSource(), 512);
                param.blockRoadName = CarRouteUtils.readString(item.getRoadName(), 512);
                param.priority = item.getPriority();
                param.status = item.getStatus();
                // Image and thumbnail URLs are added exactly as read, empty ones included, whereas
                // the video and video-thumbnail loops below drop empty strings.
                ng_wcharArrayArray jamImgUrls = ng_wcharArrayArray.frompointer(item.getJamImgUrls());
                if (jamImgUrls != null) {
                    for (int j = 0; j < item.getJamImgUrlCnt(); j++) {
                        String url = CarRouteUtils.readWString(jamImgUrls.getitem(j), 512);
                        param.blockImgUrl.add(url);
                    }
                }
                ng_wcharArrayArray jamThumbUrls = ng_wcharArrayArray.frompointer(item.getThumbUrls());
                if (jamThumbUrls != null) {
                    for (int j = 0; j < item.getJamThumbImgUrlCnt(); j++) {
                        String url = CarRouteUtils.readWString(jamThumbUrls.getitem(j), 512);
                        param.thumbUrl.add(url);
                    }

                }
                ng_wcharArrayArray jamVideoUrls = ng_wcharArrayArray.frompointer(item.getJamVideoUrls());
                if (jamVideoUrls != null) {
                    for (int j = 0; j < item.getJamVideoUrlCnt(); j++) {
                        String url = CarRouteUtils.readWString(jamVideoUrls.getitem(j), 512);
                        if (!TextUtils.isEmpty(url)) {
                            param.blockVideoUrls.add(url);
                        }
                    }

                }
                ng_wcharArrayArray jamVideoThumbUrls = ng_wcharArrayArray.frompointer(item.getJamVideoThumbUrls());
                if (jamVideoThumbUrls != null) {
                    for (int j = 0; j < item.getJamVideoThumbUrlCnt(); j++) {
                        String url = CarRouteUtils.readWString(jamVideoThumbUrls.getitem(j), 512);
                        if (!TextUtils.isEmpty(url)) {
                            param.blockVideoThumbUrls.add(url);
                        }
                    }
                }
                paramList.add(param);
            }
        }

        return paramList;
    }

    /**
     * Converts the route's own toasts and returns null rather than an empty list when the input is
     * null, the count is not positive or the toast pointer is null; the list is presized to the
     * count.
     */
    private ArrayList<ToastInfo> parseToasts(RGNaviGuidePbData_t navInfo) {
        if (navInfo != null) {
            final int count = navInfo.getToastSize();
            if (count > 0) {
                RGToastInfo_tArray headArray = RGToastInfo_tArray.frompointer(navInfo.getToastInfo());
                if (headArray != null) {
                    ArrayList<ToastInfo> events = new ArrayList<>(count);
                    for (int j = 0; j < count; j++) {
                        ToastInfo toastInfo = new ToastInfo();
                        RGToastInfo_t t = headArray.getitem(j);
                        toastInfo.kind = t.getKind().swigValue();
                        toastInfo.text = MapTextUtils.normalize(MapTextUtils.toJavaString(t.getText()));
                        events.add(toastInfo);
                    }

                    return events;
                }
            }
        }
        return null;
    }

    /**
     * Fetches the native data again from the handle and copies the guide bytes at their reported
     * size; it returns null once the handle has been released.
     */
    public byte[] getNgData() {
        if (handle != null) {
            RGPbData_t_pp pb = new RGPbData_t_pp();
            swig_hawiinav_didi.Nav_GetPbData(handle, pb.cast());
            RGPbData_t obj = pb.value();
            HWLog.log("getNgDataFromParser", "NgDataSize="+obj.getNgDataSize());
            return NaviGuideOriginData.toByteArray(obj.getNgData(), obj.getNgDataSize());
        }
        HWLog.log("getNgDataFromParser", "handle=null");
        return null;
    }

    /**
     * Exposes the raw native pointer, which is null after release() and is destroyed by release(),
     * so callers must not keep it beyond that call.
     */
    public SWIGTYPE_p_void getHandle() {
        return handle;
    }

    /**
     * All debug messages from parseLinkAttrs go to the log under one fixed tag.
     */
    private static void logDebug(String s) {
        HWLog.log("RouteParser", s);
    }
}
