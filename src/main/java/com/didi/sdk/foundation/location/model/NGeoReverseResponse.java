package com.didi.sdk.foundation.location.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** 反解城市接口的返回：城市在 data 中，旧版接口放在顶层 */
public class NGeoReverseResponse extends BaseNetResponse {
    @SerializedName("city_id")
    public String cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("province_name")
    public String provinceName;
    @SerializedName("county_code")
    public String countyCode;
    public Data data;

    public static class Data {
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("district_name")
        public String districtName;
    }
}
