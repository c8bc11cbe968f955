package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

/**
 * 地图选点的结果：选中的地址
 */
public class CommonAddressResult {

    private final RpcPoi address;

    public CommonAddressResult(RpcPoi address) {
        this.address = address;
    }

    public RpcPoi getAddress() {
        return address;
    }
}
