package com.didi.hawiinav.route.model;

import com.didi.map.outer.model.MercatorPoint;

/**
 * 路线上的途经点：算路结果给出位置与序号，请求中的 POI 信息（uid、名称、地址）随后写入
 */
public class PassPoint extends RoutePassPoint {

    public String name;

    public String address;

    public MercatorPoint mercator;
}
