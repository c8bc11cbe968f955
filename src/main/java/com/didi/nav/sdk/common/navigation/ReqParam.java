/*
 * Holds the parameters of one navigation request as a mutable bean with a getter and a setter per
 * field, plus a fluent Builder. The Builder writes into one private instance through the setters,
 * and build() hands back a copy made by the copy constructor, so each value goes from with* call
 * to setter to field and is then read through the getters into the copy. Fields left unset keep
 * their declared defaults: false, 0 or null, except pageType, naviPage and hhSfcType, which have
 * initializers. toString renders every field as one line of text.
 */
package com.didi.nav.sdk.common.navigation;

import com.didi.hawiinav.v2.request.params.GuidePoint;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.navi.outer.json.PageType;

import java.util.List;

public class ReqParam {

    /**
     * Plain int codes 0, 1 and 2; no setter here checks a value against them.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    /**
     * Fields without an initializer stay false, 0 or null until set; the few with initializers are
     * noted below.
     */
    private boolean autoNav;

    private String naviEngine;
    private String orderId;
    private String passengerId;
    private int orderStage;
    private String dispatchId;
    private String dispatchType;
    private int source;
    private int bizType;
    private String passengerTraceId;
    private boolean requestExtendData;
    private boolean yawResidentialEnable;
    private boolean newAccidentBubbleEnable;
    private boolean isBTSScene;
    private boolean newVecEnlargeMapEnable;
    /**
     * Starts as UNKNOWN, so a request built without withPageType carries UNKNOWN rather than null;
     * setPageType(null) still stores null.
     */
    private PageType pageType = PageType.UNKNOWN;
    private String tripId;
    private String plateNumber;
    private RouteStrategy routeStrategy;
    private boolean isDolphin;
    /**
     * Starts at -1, so an unset page can be told apart from a page explicitly set to 0.
     */
    private int naviPage = -1;
    private boolean manualStartPoint;
    private List<NaviPoi> haitunPasswayList;
    private GuidePoint guidePoint;
    /**
     * The explicit 0 is the value an int field gets anyway, so this initializer changes nothing.
     */
    private int notAutoArrive = 0;
    /**
     * Starts as a non-null empty string, unlike the other String fields, which start null;
     * setHhSfcType(null) replaces it with null.
     */
    private String hhSfcType = "";

    public String getHhSfcType() {
        return hhSfcType;
    }

    /**
     * Like every setter here, stores its argument unchecked, so null or any int goes in as given.
     */
    public void setHhSfcType(String hhSfcType) {
        this.hhSfcType = hhSfcType;
    }

    /**
     * Leaves every field at its declared default.
     */
    public ReqParam() {
    }

    /**
     * Creates a shallow copy of the given parameters.
     */
    public ReqParam(ReqParam other) {
        // Reads all 26 fields through the getters of other, so other must be non-null. The list,
        // RouteStrategy and GuidePoint references end up shared, so a change made to the passway
        // list through either object shows in both. A field added to the class must also be copied
        // here, or build() drops it.
        this.autoNav = other.isAutoNav();
        this.naviEngine = other.getNaviEngine();
        this.orderId = other.getOrderId();
        this.passengerId = other.getPassengerId();
        this.orderStage = other.getOrderStage();
        this.dispatchId = other.getDispatchId();
        this.dispatchType = other.getDispatchType();
        this.source = other.getSource();
        this.bizType = other.getBizType();
        this.passengerTraceId = other.getPassengerTraceId();
        this.requestExtendData = other.isRequestExtendData();
        this.yawResidentialEnable = other.isYawResidentialEnable();
        this.newAccidentBubbleEnable = other.isNewAccidentBubbleEnable();
        this.isBTSScene = other.isBTSScene();
        this.newVecEnlargeMapEnable = other.isNewVecEnlargeMapEnable();
        this.tripId = other.getTripId();
        this.plateNumber = other.getPlateNumber();
        this.routeStrategy = other.getRouteStrategy();
        this.isDolphin = other.isDolphin();
        // An unset page copies through as -1.
        this.naviPage = other.getNaviPage();
        this.manualStartPoint = other.isManualStartPoint();
        this.haitunPasswayList = other.getHaitunPasswayList();
        this.guidePoint = other.getGuidePoint();
        this.pageType = other.getPageType();
        this.notAutoArrive = other.getNotAutoArrive();
        // If hhSfcType was set to null, the copy holds null too; the empty default is not
        // restored.
        this.hhSfcType = other.getHhSfcType();
    }

    public boolean isAutoNav() {
        return autoNav;
    }

    public void setAutoNav(boolean autoNav) {
        this.autoNav = autoNav;
    }

    public String getNaviEngine() {
        return naviEngine;
    }

    public void setNaviEngine(String naviEngine) {
        this.naviEngine = naviEngine;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public int getOrderStage() {
        return orderStage;
    }

    public void setOrderStage(int orderStage) {
        this.orderStage = orderStage;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getPassengerTraceId() {
        return passengerTraceId;
    }

    public void setPassengerTraceId(String passengerTraceId) {
        this.passengerTraceId = passengerTraceId;
    }

    public boolean isRequestExtendData() {
        return requestExtendData;
    }

    public void setRequestExtendData(boolean requestExtendData) {
        this.requestExtendData = requestExtendData;
    }

    public boolean isYawResidentialEnable() {
        return yawResidentialEnable;
    }

    public void setYawResidentialEnable(boolean yawResidentialEnable) {
        this.yawResidentialEnable = yawResidentialEnable;
    }

    public boolean isNewAccidentBubbleEnable() {
        return newAccidentBubbleEnable;
    }

    public void setNewAccidentBubbleEnable(boolean newAccidentBubbleEnable) {
        this.newAccidentBubbleEnable = newAccidentBubbleEnable;
    }

    public boolean isBTSScene() {
        return isBTSScene;
    }

    /**
     * Assigns the field without this., which works because the parameter name differs from the
     * field name.
     */
    public void setBTSScene(boolean BTSScene) {
        isBTSScene = BTSScene;
    }

    public boolean isNewVecEnlargeMapEnable() {
        return newVecEnlargeMapEnable;
    }

    public void setNewVecEnlargeMapEnable(boolean newVecEnlargeMapEnable) {
        this.newVecEnlargeMapEnable = newVecEnlargeMapEnable;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    public void setRouteStrategy(RouteStrategy routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    public boolean isDolphin() {
        return isDolphin;
    }

    public void setDolphin(boolean dolphin) {
        isDolphin = dolphin;
    }

    public int getNaviPage() {
        return naviPage;
    }

    public void setNaviPage(int naviPage) {
        this.naviPage = naviPage;
    }

    public boolean isManualStartPoint() {
        return manualStartPoint;
    }

    public void setManualStartPoint(boolean manualStartPoint) {
        this.manualStartPoint = manualStartPoint;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller can change the request's passway
     * list through it.
     */
    public List<NaviPoi> getHaitunPasswayList() {
        return haitunPasswayList;
    }

    /**
     * Stores the caller's list as is; later edits to that list show through the getter and in any
     * copy.
     */
    public void setHaitunPasswayList(List<NaviPoi> haitunPasswayList) {
        this.haitunPasswayList = haitunPasswayList;
    }

    public GuidePoint getGuidePoint() {
        return guidePoint;
    }

    public void setGuidePoint(GuidePoint guidePoint) {
        this.guidePoint = guidePoint;
    }

    public PageType getPageType() {
        return pageType;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    public int getNotAutoArrive() {
        return notAutoArrive;
    }

    public void setNotAutoArrive(int notAutoArrive) {
        this.notAutoArrive = notAutoArrive;
    }

    @Override
    public String toString() {
        // Prints all 26 fields, with passengerId placed after newVecEnlargeMapEnable rather than
        // in declaration order. String values are quoted except hhSfcType, a null reference prints
        // as null, and objects and the list print through their own toString.
        return "ReqParam{" +
                "autoNav=" + autoNav +
                ", naviEngine='" + naviEngine + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderStage=" + orderStage +
                ", dispatchId='" + dispatchId + '\'' +
                ", dispatchType='" + dispatchType + '\'' +
                ", source=" + source +
                ", bizType=" + bizType +
                ", passengerTraceId='" + passengerTraceId + '\'' +
                ", requestExtendData=" + requestExtendData +
                ", yawResidentialEnable=" + yawResidentialEnable +
                ", newAccidentBubbleEnable=" + newAccidentBubbleEnable +
                ", isBTSScene=" + isBTSScene +
                ", newVecEnlargeMapEnable=" + newVecEnlargeMapEnable +
                ", passengerId='" + passengerId + '\'' +
                ", pageType=" + pageType +
                ", tripId='" + tripId + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", routeStrategy=" + routeStrategy +
                ", isDolphin=" + isDolphin +
                ", naviPage=" + naviPage +
                ", manualStartPoint=" + manualStartPoint +
                ", haitunPasswayList=" + haitunPasswayList +
                ", guidePoint=" + guidePoint +
                ", notAutoArrive=" + notAutoArrive +
                ", hhSfcType=" + hhSfcType +
                '}';
    }

    /**
     * Wraps one mutable ReqParam that each with* call writes through the matching setter before
     * returning this for chaining. A later call for the same field overwrites the earlier one, so
     * withSource(1).withSource(2) yields 2, while calls for different fields can come in any
     * order.
     */
    public static class Builder {
        /**
         * Never replaced after construction; build() copies it, so the builder stays usable after
         * building.
         */
        private ReqParam params;

        public Builder() {
            this.params = new ReqParam();
        }

        public Builder withAutoNav(boolean autoNav) {
            this.params.setAutoNav(autoNav);
            return this;
        }

        public Builder withNaviEngine(String naviEngine) {
            this.params.setNaviEngine(naviEngine);
            return this;
        }

        public Builder withOrderId(String orderId) {
            this.params.setOrderId(orderId);
            return this;
        }

        public Builder withPassengerId(String passengerId) {
            this.params.setPassengerId(passengerId);
            return this;
        }

        public Builder withOrderStage(int orderStage) {
            this.params.setOrderStage(orderStage);
            return this;
        }

        public Builder withDispatchId(String dispatchId) {
            this.params.setDispatchId(dispatchId);
            return this;
        }

        public Builder withDispatchType(String dispatchType) {
            this.params.setDispatchType(dispatchType);
            return this;
        }

        public Builder withPassengerTraceId(String passengerTraceId) {
            this.params.setPassengerTraceId(passengerTraceId);
            return this;
        }

        public Builder withRequestExtendData(boolean requestExtendData) {
            this.params.setRequestExtendData(requestExtendData);
            return this;
        }

        public Builder withYawResidentialEnable(boolean yawResidentialEnable) {
            this.params.setYawResidentialEnable(yawResidentialEnable);
            return this;
        }

        public Builder withNewAccidentBubbleEnable(boolean newAccidentBubbleEnable) {
            this.params.setNewAccidentBubbleEnable(newAccidentBubbleEnable);
            return this;
        }

        public Builder withBTSScene(boolean isBTSScene) {
            this.params.setBTSScene(isBTSScene);
            return this;
        }

        public Builder withNewVecEnlargeMapEnable(boolean newVecEnlargeMapEnable) {
            this.params.setNewVecEnlargeMapEnable(newVecEnlargeMapEnable);
            return this;
        }

        public Builder withTripId(String tripId) {
            this.params.setTripId(tripId);
            return this;
        }

        public Builder withPlateNumber(String plateNumber) {
            this.params.setPlateNumber(plateNumber);
            return this;
        }

        public Builder withRouteStrategy(RouteStrategy routeStrategy) {
            this.params.setRouteStrategy(routeStrategy);
            return this;
        }

        public Builder withDolphin(boolean isDolphin) {
            this.params.setDolphin(isDolphin);
            return this;
        }

        /**
         * Skipping this keeps the -1 default.
         */
        public Builder withNaviPage(int naviPage) {
            this.params.setNaviPage(naviPage);
            return this;
        }

        public Builder withManualStartPoint(boolean manualStartPoint) {
            this.params.setManualStartPoint(manualStartPoint);
            return this;
        }

        public Builder withHaitunPasswayList(List<NaviPoi> haitunPasswayList) {
            this.params.setHaitunPasswayList(haitunPasswayList);
            return this;
        }

        public Builder withGuidePoint(GuidePoint guidePoint) {
            this.params.setGuidePoint(guidePoint);
            return this;
        }

        /**
         * Passing null here overrides the UNKNOWN default with null.
         */
        public Builder withPageType(PageType pageType) {
            this.params.setPageType(pageType);
            return this;
        }

        public Builder withNotAutoArrive(int notAutoArrive) {
            this.params.setNotAutoArrive(notAutoArrive);
            return this;
        }

        public Builder withHhSfcType(String hhSfcType) {
            this.params.setHhSfcType(hhSfcType);
            return this;
        }

        public Builder withSource(int source) {
            this.params.setSource(source);
            return this;
        }

        public Builder withBizType(int bizType) {
            this.params.setBizType(bizType);
            return this;
        }

        /**
         * Returns a new copy on each call: withOrderId("a") then build() gives p1, and
         * withOrderId("b") then build() gives p2, and p1 still holds "a" while p2 holds "b". The
         * passway list, RouteStrategy and GuidePoint objects stay shared between the builder and
         * every instance it has built.
         */
        public ReqParam build() {
            return new ReqParam(this.params);
        }
    }
}
