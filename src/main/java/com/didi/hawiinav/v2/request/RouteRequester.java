package com.didi.hawiinav.v2.request;

import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;

/**
 * 各类算路请求的基类：记下本次请求的类型，供状态回调使用
 */
public abstract class RouteRequester extends BaseRouteRequester {

    /**
     * 请求类型（RequestConfig.requestType）
     */
    protected int requestType;

    /**
     * 场景类型（RequestConfig.type）
     */
    protected int stateType;

    public RouteRequester(RouteParams params, RequestConfig config) {
        super(params, config);
    }

    @Override
    public void start() {
        requestType = naviParams.getRequestType();
        stateType = naviParams.getType();
        super.start();
    }

    public int getRequestType() {
        return naviParams.getRequestType();
    }

    public String getSessionId() {
        return getRequestId();
    }

    /**
     * 设置了路线状态监听时，才回调开始、超时、取消等状态
     */
    protected boolean isActive() {
        return hasRouteListener();
    }

    protected boolean isTimeoutEnabled() {
        return hasRouteListener();
    }
}
