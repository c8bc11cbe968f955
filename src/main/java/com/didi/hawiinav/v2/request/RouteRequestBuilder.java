package com.didi.hawiinav.v2.request;

import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;

/**
 * 组装算路请求体：业务参数与请求参数，JSON 编码
 */
public class RouteRequestBuilder {

    private final RouteParams routeParams;

    private final RequestConfig requestConfig;

    public RouteRequestBuilder(RouteParams routeParams, RequestConfig requestConfig) {
        this.routeParams = routeParams;
        this.requestConfig = requestConfig;
    }

    public byte[] build() {
        com.google.gson.Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        JsonObject body = new JsonObject();
        body.addProperty("business_id", routeParams.getBusinessId());
        body.addProperty("product_id", routeParams.getProductId());
        body.add("params", gson.toJsonTree(requestConfig));
        return gson.toJson(body).getBytes(Charset.forName("UTF-8"));
    }
}
