/*
 * Holds one guidance label on a route: turn text, next road names, toll type and the route records
 * it refers to, together with a CarRoute. equals decides label identity from the fee type, segment
 * index, the label type and text inherited from RouteLabel, the text fields, and the two record
 * lists compared element by element. setFeeType keeps feeType and its display text in step, and
 * TEXT_* are the Chinese display strings for maneuvers such as turns, forks and roundabouts.
 */
package com.didi.hawiinav.route.model;

import com.didi.hawiinav.core.model.car.CarRoute;
import com.didi.hawiinav.core.model.car.GuideInfoItem;
import com.didi.hawiinav.core.model.car.RouteInfoItem;
import com.didi.hawiinav.core.model.car.RouteTurnPoint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class RouteGuideInfo extends RouteLabel {
    public static final int FEE_TYPE_NONE = 0;

    public static final String TEXT_END = "终点";

    public static final String TEXT_SLIGHT_RIGHT = "偏右转";

    public static final String TEXT_ENTER_ROUNDABOUT = "进入环岛";

    public static final String TEXT_TURN_LEFT = "左转";

    public static final String TEXT_GO_LEFT_BACK = "向左后方行驶";

    public static final String TEXT_ENTER_LEFT_FORK = "进入左岔路";

    public static final String TEXT_START = "起点";

    public static final String TEXT_ENTER_MAIN_ROAD = "进入主路";

    public static final String TEXT_EXIT_MAIN_ROAD = "出主路";

    public static final String TEXT_ENTER_MIDDLE_FORK = "进入中间岔路";

    public static final String TEXT_GO_LEFT_FRONT = "向左前方行驶";

    public static final String TEXT_WAY_POINT = "途经点";

    public static final String TEXT_TURN_RIGHT = "右转";

    public static final String TEXT_TURN_LEFT_BACK = "左后转";

    public static final String TEXT_KEEP_RIGHT = "靠右";

    public static final String TEXT_ENTER_RIGHT_FORK = "进入右岔路";

    public static final String TEXT_KEEP_LEFT = "靠左";

    public static final String TEXT_GO_RIGHT_BACK = "向右后方行驶";

    public static final String TEXT_ENTER_SIDE_ROAD = "进入辅路";

    public static final String TEXT_SLIGHT_LEFT = "偏左转";

    public static final String TEXT_GO_RIGHT_FRONT = "向右前方行驶";

    public static final String TEXT_STRAIGHT = "直行";

    public static final String TEXT_EXIT_ROUNDABOUT = "出环岛";

    public static final String TEXT_LEFT_U_TURN = "左转调头";

    public static final String TEXT_TURN_RIGHT_BACK = "右后转";

    public static final int FEE_TYPE_PARTIAL = 2;

    public static final int FEE_TYPE_ALL = 1;

    public ArrayList<RouteTurnPoint> extraTurnPoints;

    public String guideText;

    public String tip;

    /**
     * Matches FEE_TYPE_NONE; set it through setFeeType so feeDescription follows.
     */
    public int feeType = 0;

    public String feeDescription = "";

    public String guideLabel = "";

    public int segmentIndex;

    public int type;

    public ArrayList<RouteRecord> routeRecords;

    public ArrayList<RouteRecord> altRouteRecords;

    public ArrayList<RouteRecord> extraRecords;

    public boolean highlighted = false;

    public String nextRoad = "";

    public String nextRoadName = "";

    public String subText = "";

    public int guideIndex;

    public ArrayList<RouteTurnPoint> turnPoints;

    public ArrayList<RouteInfoItem> infoList;

    public ArrayList<GuideInfoItem> guideInfos;

    private CarRoute carRoute;

    @Override
    public boolean equals(Object paramObject) {
        if (paramObject != null && paramObject instanceof RouteGuideInfo) {
            RouteGuideInfo routeGuideInfo = (RouteGuideInfo)paramObject;
            // Only these scalar and text fields decide equality; others such as type, guideIndex,
            // tip, feeDescription, highlighted and the turn point lists are ignored.
            if (routeGuideInfo.feeType == this.feeType && routeGuideInfo.segmentIndex == this.segmentIndex && routeGuideInfo.labelType == this.labelType && routeGuideInfo.subText.equals(this.subText) && routeGuideInfo.guideLabel.equals(this.guideLabel) && routeGuideInfo.nextRoadName.equals(this.nextRoadName) && routeGuideInfo.nextRoad.equals(this.nextRoad) && routeGuideInfo.labelText.equals(this.labelText)) {
                // A record list is compared only when both sides have one; if either list is null,
                // that list is skipped and does not make the labels unequal.
                if (routeGuideInfo.routeRecords != null && this.routeRecords != null) {
                    if (routeGuideInfo.routeRecords.size() != this.routeRecords.size())
                        return false;
                    for (int b1 = 0;; b1++) {
                        if (b1 < routeGuideInfo.routeRecords.size()) {
                            RouteRecord routeRecord1 = routeGuideInfo.routeRecords.get(b1);
                            RouteRecord routeRecord2 = this.routeRecords.get(b1);
                            // Two null entries at the same position match, one null entry fails,
                            // and two non-null entries must agree on key and on
                            // RouteRecord.equals.
                            if ((routeRecord1 != null || routeRecord2 != null) && (routeRecord1 == null || routeRecord2 == null || !routeRecord1.key.equals(routeRecord2.key) || !routeRecord1.equals(routeRecord2)))
                                return false;
                        } else {
                            break;
                        }
                    }
                }
                // Same element rule as routeRecords, applied to the alternative route records.
                if (routeGuideInfo.altRouteRecords != null && this.altRouteRecords != null) {
                    if (routeGuideInfo.altRouteRecords.size() != this.altRouteRecords.size())
                        return false;
                    for (int b = 0;; b++) {
                        if (b < routeGuideInfo.altRouteRecords.size()) {
                            RouteRecord routeRecord1 = routeGuideInfo.altRouteRecords.get(b);
                            RouteRecord routeRecord2 = this.altRouteRecords.get(b);
                            if ((routeRecord1 != null || routeRecord2 != null) && (routeRecord1 == null || routeRecord2 == null || !routeRecord1.key.equals(routeRecord2.key) || !routeRecord1.equals(routeRecord2)))
                                return false;
                        } else {
                            break;
                        }
                    }
                }
                return true;
            }
            return false;
        }
        // Objects that are not a RouteGuideInfo, null included, go to the RouteLabel comparison.
        return super.equals(paramObject);
    }

    @Override
    public void read(DataInputStream paramDataInputStream) throws Exception {}

    public void readExtra(DataInputStream paramDataInputStream) throws Exception {}

    public void setFeeType(int paramInt) {
        this.feeType = paramInt;
        // 1 and 2 are the values of FEE_TYPE_ALL and FEE_TYPE_PARTIAL, giving the texts for a toll
        // on the whole route or on part of it; any other value, 0 included, gives an empty
        // description.
        if (paramInt == 1) {
            this.feeDescription = "全路段收费";
        } else if (paramInt == 2) {
            this.feeDescription = "部分路段收费";
        } else {
            this.feeDescription = "";
        }
    }

    @Override
    public void write(DataOutputStream paramDataOutputStream) throws Exception {}

    public void setCarRoute(CarRoute carRoute) {
        // The route is kept by reference only, for getCarRoute to return; nothing in this class
        // reads it.
        this.carRoute = carRoute;
    }

    public CarRoute getCarRoute() {
        return this.carRoute;
    }
}
