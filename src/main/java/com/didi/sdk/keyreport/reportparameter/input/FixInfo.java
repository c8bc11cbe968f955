package com.didi.sdk.keyreport.reportparameter.input;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报时固定带上的信息：用户、产品、设备与当前位置，由 {@link hundredtwentyfiveaeuumahzy_2} 构建
 */
public class FixInfo {
    private final Map<String, String> values;

    public FixInfo(hundredtwentyfiveaeuumahzy_2 builder) {
        values = new HashMap<>(builder.values);
    }

    /** 上报请求的参数 */
    public Map<String, String> toParams() {
        return new HashMap<>(values);
    }

    public static class hundredtwentyfiveaeuumahzy_2 {
        private final Map<String, String> values = new HashMap<>();

        private hundredtwentyfiveaeuumahzy_2 put(String key, String value) {
            values.put(key, value);
            return this;
        }

        /** token */
        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfiveedkefdpb(String token) {
            return put("token", token);
        }

        /** 手机号 */
        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfiveyeokfaj(String phone) {
            return put("phone", phone);
        }

        /** 平台 */
        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfiveonbdp(String platform) {
            return put("platform", platform);
        }

        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfivejjxkle(String accKey) {
            return put("acc_key", accKey);
        }

        /** 设备标识 */
        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfiveslmcafjf(String deviceId) {
            return put("device_id", deviceId);
        }

        /** 应用版本 */
        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfiveriwokz(String appVersion) {
            return put("app_version", appVersion);
        }

        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfivefegkw(String productId) {
            return put("product_id", productId);
        }

        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfivebyhdqr(String requesterType) {
            return put("requester_type", requesterType);
        }

        /** 用户输入的检索词 */
        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfiveojqfaitsc(String query) {
            return put("query", query);
        }

        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfivefwmfwlvky(String cityId) {
            return put("city_id", cityId);
        }

        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfivezwrtbqr(String lng) {
            return put("lng", lng);
        }

        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfivezqjnlp(String lat) {
            return put("lat", lat);
        }

        /** 地址类型 */
        public hundredtwentyfiveaeuumahzy_2 hundredtwentyfiventlaesks(String addressType) {
            return put("address_type", addressType);
        }
    }
}
