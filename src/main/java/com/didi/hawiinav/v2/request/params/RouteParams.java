package com.didi.hawiinav.v2.request.params;

/**
 * 算路请求的业务参数：业务线与产品线
 */
public class RouteParams {

    private int businessId;

    private String productId = "";

    public RouteParams(int businessId, String productId) {
        this.businessId = businessId;
        this.productId = productId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getProductId() {
        return productId;
    }
}
