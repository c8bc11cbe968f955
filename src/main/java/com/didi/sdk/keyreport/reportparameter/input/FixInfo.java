package com.didi.sdk.keyreport.reportparameter.input;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报时固定带上的信息：用户、产品、设备与当前位置，由 {@link Builder} 构建
 */
public class FixInfo {
    private final Map<String, String> values;

    public FixInfo(Builder builder) {
        values = new HashMap<>(builder.values);
    }

    /** 上报请求的参数 */
    public Map<String, String> toParams() {
        return new HashMap<>(values);
    }

    public static class Builder {
        private final Map<String, String> values = new HashMap<>();

        private Builder put(String key, String value) {
            values.put(key, value);
            return this;
        }

        /** token */
        public Builder setToken(String token) {
            return put("token", token);
        }

        /** 手机号 */
        public Builder setPhone(String phone) {
            return put("phone", phone);
        }

        /** 平台 */
        public Builder setPlatform(String platform) {
            return put("platform", platform);
        }

        public Builder setAccKey(String accKey) {
            return put("acc_key", accKey);
        }

        /** 设备标识 */
        public Builder setDeviceId(String deviceId) {
            return put("device_id", deviceId);
        }

        /** 应用版本 */
        public Builder setAppVersion(String appVersion) {
            return put("app_version", appVersion);
        }

        public Builder setProductId(String productId) {
            return put("product_id", productId);
        }

        public Builder setRequesterType(String requesterType) {
            return put("requester_type", requesterType);
        }

        /** 用户输入的检索词 */
        public Builder setQuery(String query) {
            return put("query", query);
        }

        public Builder setCityId(String cityId) {
            return put("city_id", cityId);
        }

        public Builder setLng(String lng) {
            return put("lng", lng);
        }

        public Builder setLat(String lat) {
            return put("lat", lat);
        }

        /** 地址类型 */
        public Builder setAddressType(String addressType) {
            return put("address_type", addressType);
        }
    }
}
