package com.didi.hawiinav.v2.request.params;

import com.didi.navi.outer.navigation.NaviLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次算路请求的参数：起终点、途经点、路线与请求标识、客户端信息与各项开关，由 RouteRequestBuilder 写入请求体
 */
public class RequestConfig {

    private NaviPoi startPoi;

    private NaviPoi endPoi;

    private List<NaviPoi> passPois = new ArrayList<>();

    private String routeId = "";

    private String snapshotId = "";

    /**
     * 偏航提示类型（WayOutTracker 的 hintType）
     */
    private int trackingParams;

    /**
     * 请求类型：0 首次算路，1 偏航重算，4 无回调，8 高架切换，9 强制算路，11 搜索算路
     */
    private int requestType;

    /**
     * 多路线/并行/顺序请求的场景类型
     */
    private int type;

    /**
     * 0 protobuf，1 json
     */
    private int requestMode;

    private int ngPackStrategy;

    private Long requestId;

    private String traceId = "";

    private long requestTime;

    private int requestTimeSec;

    private String sdkVersion = "";

    private String apiVersion = "";

    private String ddfp = "";

    private String appVersion = "";

    private int tripAnalysisFlag;

    private int firstMileFlag;

    private int trafficType;

    private int roadNameFlag;

    private int routeThinningFlag;

    private int annotationFlag;

    private int patternType;

    private int carMode;

    private int returnType;

    private int requestFlag;

    private String omegaId = "";

    private boolean withTrack;

    private List<NaviLocation> trackLocations = new ArrayList<>();

    private boolean forceRequest;

    private boolean retryEnabled;

    public NaviPoi getStartPoi() {
        return startPoi;
    }

    public void setStartPoi(NaviPoi startPoi) {
        this.startPoi = startPoi;
    }

    public NaviPoi getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(NaviPoi endPoi) {
        this.endPoi = endPoi;
    }

    public List<NaviPoi> getPassPois() {
        return passPois;
    }

    public void setPassPois(List<NaviPoi> passPois) {
        this.passPois = passPois;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public int getTrackingParams() {
        return trackingParams;
    }

    public void setTrackingParams(int trackingParams) {
        this.trackingParams = trackingParams;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRequestMode() {
        return requestMode;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public int getNgPackStrategy() {
        return ngPackStrategy;
    }

    public void setNgPackStrategy(int ngPackStrategy) {
        this.ngPackStrategy = ngPackStrategy;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setRequestTimeSec(int requestTimeSec) {
        this.requestTimeSec = requestTimeSec;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setDdfp(String ddfp) {
        this.ddfp = ddfp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTripAnalysisFlag(int tripAnalysisFlag) {
        this.tripAnalysisFlag = tripAnalysisFlag;
    }

    public void setFirstMileFlag(int firstMileFlag) {
        this.firstMileFlag = firstMileFlag;
    }

    public void setTrafficType(int trafficType) {
        this.trafficType = trafficType;
    }

    public void setRoadNameFlag(int roadNameFlag) {
        this.roadNameFlag = roadNameFlag;
    }

    public void setRouteThinningFlag(int routeThinningFlag) {
        this.routeThinningFlag = routeThinningFlag;
    }

    public void setAnnotationFlag(int annotationFlag) {
        this.annotationFlag = annotationFlag;
    }

    public void setPatternType(int patternType) {
        this.patternType = patternType;
    }

    public void setCarMode(int carMode) {
        this.carMode = carMode;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    public void setOmegaId(String omegaId) {
        this.omegaId = omegaId;
    }

    public void setWithTrack(boolean withTrack) {
        this.withTrack = withTrack;
    }

    public void setTrackLocations(List<NaviLocation> trackLocations) {
        this.trackLocations = trackLocations;
    }

    public void setForceRequest(boolean forceRequest) {
        this.forceRequest = forceRequest;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }
}
