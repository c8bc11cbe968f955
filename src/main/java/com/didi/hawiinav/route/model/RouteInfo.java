/*
 * Holds one navigation route's data: geometry in coords, traffic events, labels, timing and
 * display fields, and an ordered list of pass points. Their progress is tracked by a
 * PassPointManager that the constructor builds and binds to this route. Pass points enter through
 * addPassPoint or addPassPoints, which also register a state for each point keyed by its order.
 * advancePassPoint, tryAdvanceToPassPoint, seekPassPoint and hasPassedPoint then move or test the
 * manager's passPointIndex. setEndSegment also notifies the manager, equals identifies routes by
 * mode, radius, key, segments, expectTime and coordinates, and an attached search result is
 * released on finalization.
 */
package com.didi.hawiinav.route.model;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.EqualsUtil;
import com.didi.hawiinav.common.serialization.StreamSerializable;
import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.route.search.RoutePbParser;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.map.outer.model.MercatorPoint;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.navi.outer.model.RouteAlert;
import com.didi.navi.outer.model.ToastInfo;
import com.didi.navi.outer.navigation.DriverDistanceInfo;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class RouteInfo implements StreamSerializable {

    public static final String FUTURE_TRAFFIC_TAG_EXPECT_TIME = "future_traffic_tag_expect_time";

    public static final int ROUTE_MODE_DEFAULT = 0;

    public static final int ROUTE_MODE_ALTERNATE = 1;

    /**
     * Has the same value 1 as ROUTE_MODE_ALTERNATE, so code comparing mode values cannot tell the
     * two apart.
     */
    public static final int ROUTE_MODE_SECONDARY = 1;

    public static final int ROUTE_TYPE_QUATERNARY = 4;

    public static final int ROUTE_TYPE_TERTIARY = 2;

    public static final int ROUTE_STATUS_NONE = 0;
    public static final int ROUTE_STATUS_TERTIARY = 2;
    public static final int ROUTE_STATUS_QUATERNARY = 3;
    public static final int ROUTE_STATUS_SECONDARY = 1;
    /**
     * Shares value 2 with ROUTE_STATUS_TERTIARY; ROUTE_STATUS_QUATERNARY is 3 while
     * ROUTE_TYPE_QUATERNARY is 4, so status and type constants are not interchangeable.
     */
    public static final int ROUTE_STATUS_TERTIARY_ALT = 2;

    public int routeIndex = 0;

    public int viaIndex = 0;

    public ArrayList<Integer> indexList = new ArrayList<>();

    public int status;
    /**
     * 长度
     */
    public int length;
    /**
     * 路径 ID
     */
    public String key = "";

    private int lightCount;

    public String tagText;


    public DriverYawReason yawReason;

    public int getRatio() {
        return ratio;
    }

    /**
     * Stays -1 until setRatio stores its argument scaled by 100.
     */
    private int ratio = -1;
    public RouteAlert driverInfo;




    public boolean isFollow;
    public ArrayList<TrafficEvent> events = new ArrayList<>();
    public Section sectionInfo;

    public List<RouteIntersectionInfo> intersections = new ArrayList<>();
    public DriverDistanceInfo driverDistance = new DriverDistanceInfo();

    /**
     * Non-static inner class, so every instance needs an enclosing RouteInfo and is created as
     * routeInfo.new Section().
     */
    public class Section {
        public int startIndex;
        public int endIndex;
        public int length;
        public String label;
    }

    public boolean hasDetail;
    /**
     * 优先级
     */
    private int priority = -1;
    /**
     * 名称
     */
    public String name;

    /**
     * 简述
     */
    public String description;

    /**
     * 途经点
     */
    public List<LatLng> viaPoints = new ArrayList<>();

    public byte[] trafficBytes;
    public byte[] iconBytes;
    private String color = "";
    public int currentIndex = -1;
    public int offset;
    public int progress;
    private int lastIndex = 0;
    public int targetIndex = -1;

    public LatLng originPos;
    public LatLng endPos;
    public LatLng matchPoint;

    public String futureTrafficTag;
    public String futureTrafficTagEta;
    public String futureTrafficToast;
    public LatLng futureTrafficPos;
    public ArrayList<Long> timestamps = new ArrayList<>();


    public boolean ready;

    public boolean valid;
    public String extraInfo;
    private String brand;
    private final int version = 101;
    /**
     * Fixed by the constructor; addPassPoints uses expectTime times 60 and radius as every added
     * point's state values, and equals compares both.
     */
    public final int expectTime;
    public final int radius;
    /**
     * Starts at 1, the value of ROUTE_MODE_ALTERNATE and ROUTE_MODE_SECONDARY rather than
     * ROUTE_MODE_DEFAULT (0); equals compares it.
     */
    public int mode = 1;
    public List<RouteSectionWithName> sections = new ArrayList<>();
    /**
     * Kept apart from the sections list; as a HashSet it holds one copy of elements that are equal
     * under RouteSectionWithName's equals.
     */
    public Collection<RouteSectionWithName> sectionSet = new HashSet<>();

    private List<RoutePassPoint> passPoints = new ArrayList<>();
    private final PassPointManager passPointManager;
    public List<LatLng> pathPoints = new ArrayList<>();
    private RoutePoint endSegment;
    private RoutePoint startSegment;

    private String routeId;

    public byte[] extraBytes;

    public long lastUpdateTime;
    public long createdTime;
    /**
     * Final list compared element by element in equals, so changing its contents changes which
     * routes count as equal.
     */
    public final ArrayList<LatLng> coords = new ArrayList<>();

    public int routeType;

    public byte[] payload;

    public ArrayList<ToastInfo> alerts;
    public ArrayList<ToastInfo> trafficEvents;

    public ArrayList<ClickBlockBubbleParam> bubbleParams;
    public ArrayList<ReasonForUnreasonableRouteIconParam> iconParams;

    /**
     * 预计用时（秒）
     */
    public int eta;
    public long lastUpdateTimestamp;
    public byte[] trafficEventData;
    public byte[] extendData;
    private int mainSideYawType;
    public String radiusText;
    public String routeTraitNameTag;
    public boolean charge;
    /**
     * 限行类型
     */
    public int restrictType;
    public ArrayList<ToastInfo> toastInfos;
    /**
     * 收费站位置
     */
    public MercatorPoint tollPos;
    public ArrayList<TrafficEvent> trafficLineEvents;
    public ArrayList<Integer> trafficLineValues;

    public void setMainSideYawType(int mainSideYawType) {
        this.mainSideYawType = mainSideYawType;
    }

    /**
     * Returns the live coords list, not a copy.
     */
    public ArrayList<LatLng> getRoutePointArray() {
        return coords;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * Field initializers such as passPoints run before this body, so the list already exists when
     * PassPointManager receives this partly built route.
     */
    public RouteInfo(int expectTime, int radius) {
        this.expectTime = expectTime;
        this.radius = radius;

        this.passPointManager = new PassPointManager(this);
    }

    /**
     * Null is ignored. The state gets arrivalTime multiplied by 60 (5 becomes 300) and
     * arrivalDistance as given, keyed by pt.order rather than by list position.
     */
    public void addPassPoint(RoutePassPoint pt, int arrivalTime, int arrivalDistance) {
        if (pt == null)
            return;

        passPoints.add(pt);

        passPointManager.passPointStates.put(pt.order, new PassPointManager.PassPointState(
                pt.order, arrivalTime * 60, arrivalDistance));
    }

    /**
     * Returns the live list, so elements added through it get no state registration of the kind
     * addPassPoint performs.
     */
    public List<RoutePassPoint> getPassPoints() {
        return passPoints;
    }

    /**
     * Replaces the list reference only; passPointManager is not touched, unlike in addPassPoints
     * and clearPassPoints.
     */
    public void setPassPoints(List<RoutePassPoint> pts) {
        passPoints = pts;
    }

    public void addPassPoints(final Collection<RoutePassPoint> pts) {
        if (pts == null)
            return;

        // Every element, null ones included, goes into passPoints, but the loop below registers a
        // state only for non-null points.
        passPoints.addAll(pts);

        for (RoutePassPoint pt : pts) {
            if (pt == null)
                continue;

            // Each point gets the same values, e.g. expectTime 10 and radius 50 give 600 and 50.
            passPointManager.passPointStates.put(pt.order, new PassPointManager.PassPointState(pt.order,
                    expectTime * 60, radius));
        }
    }

    public int getPassPointCount() {
        return passPoints.size();
    }


    /**
     * Any out-of-range index, negative ones included, returns null instead of throwing.
     */
    public RoutePassPoint getPassPoint(int index) {
        if (index < 0 || index >= passPoints.size())
            return null;

        return passPoints.get(index);
    }

    public void clearPassPoints() {
        passPoints.clear();

        // Resets the manager too, so its states do not outlive the cleared list.
        passPointManager.clear();
    }

    /**
     * Unlike setStartSegment, which only stores the value, this also calls
     * passPointManager.updateEndSegment after the field is set.
     */
    public void setEndSegment(RoutePoint endSegment) {
        this.endSegment = endSegment;

        passPointManager.updateEndSegment();
    }

    public RoutePoint getEndSegment() {
        return endSegment;
    }

    public void setStartSegment(RoutePoint startSegment) {
        this.startSegment = startSegment;
    }

    public RoutePoint getStartSegment() {
        return this.startSegment;
    }

    public PassPointManager getPassPointManager() {
        return passPointManager;
    }

    @Override
    public boolean equals(Object o) {
        // Null or non-RouteInfo arguments go to Object.equals, which compares identity and so
        // yields false here.
        if (o == null || !(o instanceof RouteInfo))
            return super.equals(o);

        RouteInfo info = (RouteInfo) o;
        // The field checks, including equal coordinate counts, run before the per-point loop;
        // routeId, eta, passPoints and other fields are not compared.
        if (!(info.mode == mode
                && info.radius == radius
                && EqualsUtil.isEqual(info.key, key)
                && EqualsUtil.isEqual(info.startSegment, startSegment)
                && EqualsUtil.isEqual(info.endSegment, endSegment)
                && info.expectTime == expectTime
                && info.coords.size() == coords.size()))
            return false;

        // Sizes already match, so both lists can be indexed with the same i.
        for (int i = 0; i < info.coords.size(); i++) {
            if (!EqualsUtil.isEqual(info.coords.get(i), coords.get(i)))
                return false;
        }

        return true;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteId() {
        return routeId;
    }

    @Override
    protected void finalize() throws Throwable {
        // Unless FeatureToggles.skipRouteRelease is set, the attached parser is released and the
        // reference dropped before Object.finalize runs.
        if (!FeatureToggles.skipRouteRelease && searchResult != null) {
            searchResult.release();
            searchResult = null;
        }

        super.finalize();
    }

    public int getPassPointIndex() {
        return passPointManager.passPointIndex;
    }

    /**
     * 前进到下一个途经点。
     * 返回 2 表示前进到下一个途经点，1 表示已越过最后一个途经点，0 表示无法前进。
     */
    public int advancePassPoint() {
        // 后面还有途经点
        if (passPointManager.passPointIndex + 1 < passPoints.size()) {
            // Example with three pass points: index 0 becomes 1, the manager advances to point 1,
            // and 2 is returned.
            passPointManager.passPointIndex++;
            passPointManager.advanceTo(passPointManager.passPointIndex, Integer.MIN_VALUE, Integer.MIN_VALUE);

            return 2;
        }

        // 当前是最后一个途经点
        if (passPointManager.passPointIndex + 1 == passPoints.size()) {
            // Index moves one past the last point, e.g. 2 becomes 3 for three points. If
            // passPointIndex is -1 with an empty list, -1 + 1 equals size 0, so this branch runs,
            // sets it to 0 and returns 1.
            passPointManager.passPointIndex++;
            passPointManager.checkArrival(Integer.MIN_VALUE, Integer.MIN_VALUE);

            return 1;
        }

        // Reached when passPointIndex is already at or past size; nothing changes.
        HWLog.log(1, "Route", "can't set passpoint because " + passPointManager.passPointIndex + ", while passpoint.size=" + passPoints.size());
        return 0;
    }

    public int getCurrentPassPointIndex() {
        // -1 is returned both when the index is -1 and once it has moved past the last point.
        if (passPointManager.passPointIndex == -1 || passPointManager.passPointIndex >= passPoints.size()) {
            return -1;
        }

        // Returns the point's own index field, its position in the route, not its position in
        // passPoints.
        return passPoints.get(passPointManager.passPointIndex).index;
    }

    public void seekPassPoint(int passPoint) {
        passPointManager.seek(passPoint);
    }

    public boolean tryAdvanceToPassPoint(int index, int time, int mile) {
        // Only forward moves reach the manager; an index equal to or behind the current one
        // returns false.
        if (index <= getPassPointIndex()) {
            return false;
        }

        return passPointManager.advanceTo(index, time, mile);
    }

    public boolean hasPassedPoint(int expectIndex, int distance) {
        return passPointManager.checkArrival(expectIndex, distance);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setUserData(Object obj) {
        userData = obj;
    }

    public Object getUserData() {
        return userData;
    }

    private Object userData;

    @Deprecated
    public ArrayList<LatLng> getTrafficEventPoints() {
        // One start point per event, in list order.
        ArrayList<LatLng> pts = new ArrayList<>();

        for (TrafficEvent event : events) {
            pts.add(event.startPoint);
        }

        return pts;
    }

    public LineStatus getLineStatus() {
        // No events yields null rather than an empty LineStatus.
        if (events == null || events.isEmpty())
            return null;

        LineStatus status = new LineStatus();

        for (TrafficEvent event : events) {
            // Each event maps to one item carrying its begin and end index, status, speed and
            // length.
            LineStatus.Item item = new LineStatus.Item(event.beginIndex, event.endIndex,
                    event.status, event.speed, event.length);

            status.items.add(item);
        }

        return status;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    private String strategyName;


    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public int getLightCount() {
        return lightCount;
    }

    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    private RoutePbParser searchResult;

    public RoutePbParser getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(RoutePbParser searchResult) {
        this.searchResult = searchResult;
    }

    public String getEventText(int type) {
        // Returns the text of the first entry whose kind equals type, or null when the list is
        // null, empty or has no match.
        if (trafficEvents != null && trafficEvents.size() > 0) {
            for (ToastInfo event : trafficEvents) {
                if (event.kind == type) {
                    return event.text;
                }
            }
        }

        return null;
    }

    public void setRatio(double ratioC) {
            // Scales by 100 and truncates toward zero: 0.756 gives 75, -0.5 gives -50.
            this.ratio = (int) (ratioC * 100);
    }

    @Override
    public void write(DataOutputStream buffer) throws Exception {

    }

    @Override
    public void read(DataInputStream reader) throws Exception {

    }

    public void readFrom(DataInputStream reader, boolean readDetail) throws Exception {
    }

    @Override
    public String toString() {
        // Only the four future-traffic fields are printed.
        return "Route{" +
                "futureTrafficTag='" + futureTrafficTag + '\'' +
                ", futureTrafficPos=" + futureTrafficPos +
                ", futureTrafficTagETA='" + futureTrafficTagEta + '\'' +
                ", futureTrafficToast='" + futureTrafficToast + '\'' +
                '}';
    }
}
