package com.didi.hawiinav.core.model.car;

/**
 * 驾车导航配置
 */
public class CarNaviConfig {

    /**
     * 车辆模式：0 普通车辆
     */
    public static int carMode = 0;
}
