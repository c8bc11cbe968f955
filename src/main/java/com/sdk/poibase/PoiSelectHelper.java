package com.sdk.poibase;

/**
 * 地址页参数转为选点页参数
 */
public final class PoiSelectHelper {
    private PoiSelectHelper() {
    }

    public static PoiSelectParam getSelectParam(AddressParam<?, ?> param) {
        return PoiParamUtils.toPoiSelectParam(param);
    }
}
