/*
 * Plain holder for driver-side order data passed along with route requests: a city id, an order id
 * and an order stage.
 */
package com.didi.map.outer;

/**
 * 网约车司机端 透传参数 结果反馈
 */
public class DriverRouteParamReqTransfer {
    //未接单
    public static final int ORDER_STAGE_DEFAULT = 0;
    //前往发起地
    public static final int ORDER_STAGE_PICKUP = 1;
    //等待乘客
    public static final int ORDER_STAGE_WAIT = 2;
    //送乘客去下一目的地
    public static final int ORDER_STAGE_SENDOFF = 4;

    public String cityId;

    public String orderId;
    /**
     * Expected to hold an ORDER_STAGE value, and the defined ones are 0, 1, 2 and 4, with no 3.
     */
    public int orderStage;

    @Override
    public String toString() {
        return "MapGetNaviInfo{" +
                "cityId='" + cityId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderStage=" + orderStage +
                '}';
    }
}
