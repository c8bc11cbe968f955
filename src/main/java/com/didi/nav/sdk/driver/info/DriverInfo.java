/*
 * Holds one snapshot of device, driver, order timing and location values, built through the nested
 * Builder. Callers chain setters, each storing one value and returning the same Builder, then call
 * build(), which copies every builder field into a new DriverInfo. Any field left unset keeps the
 * Java default: zero for numbers and null for strings and lists. osType is the only field the
 * Builder cannot reach.
 */
package com.didi.nav.sdk.driver.info;

import java.util.List;

public class DriverInfo {
    private String osVersion;
    private String deviceModel;
    private int brandId;
    private String imei;
    private String sdkToken;
    private String driverName;
    private String cityName;
    private long timestamp;
    private int orderType;
    private long startTime;
    private long endTime;
    /**
     * Stored as given and never derived from startTime and endTime; with startTime 100 and endTime
     * 160 but no setDuration call, duration stays 0.
     */
    private long duration;
    /**
     * Both lists are kept by reference, so they may be null if never set.
     */
    private List<Integer> tagList;
    private List<Integer> extraList;
    private float latitude;
    private double longitude;
    private double altitude;
    private float speed;
    private float bearing;
    private String cityCode;
    private String adCode;
    private int accuracy;
    private int networkType;
    /**
     * Only this initializer assigns osType; neither the constructor nor the Builder touches it, so
     * every instance holds "Android".
     */
    private String osType = "Android";
    private String token;
    private String remark;

    /**
     * Reads the Builder's private fields directly, which Java allows because Builder is nested
     * here; each field is copied by plain assignment at this moment, so later setter calls on the
     * same Builder do not change this instance.
     */
    public DriverInfo(Builder builder){
        this.osVersion = builder.osVersion;
        this.deviceModel = builder.deviceModel;
        this.brandId = builder.brandId;
        this.imei = builder.imei;
        this.sdkToken = builder.sdkToken;
        this.driverName = builder.driverName;
        this.cityName = builder.cityName;
        this.timestamp = builder.timestamp;
        this.orderType = builder.orderType;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.duration = builder.duration;
        // The list objects are shared, not copied: adding to the list passed to setTagList after
        // build() also changes this instance's tagList, and two instances built from one Builder
        // share the same list.
        this.tagList = builder.tagList;
        this.extraList = builder.extraList;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.altitude = builder.altitude;
        this.speed = builder.speed;
        this.bearing = builder.bearing;
        this.cityCode = builder.cityCode;
        this.adCode = builder.adCode;
        this.accuracy = builder.accuracy;
        this.networkType = builder.networkType;
        this.token = builder.token;
        this.remark = builder.remark;
    }

    /**
     * Mutable and reusable: each setter overwrites one field, so calling it twice keeps the last
     * value, and no setter checks its argument for null or range.
     */
    public static class Builder {
        private String osVersion;
        private String deviceModel;
        private int brandId;
        private String imei;
        private String sdkToken;
        private String driverName;
        private String cityName;
        private long timestamp;
        private int orderType;
        private long startTime;
        private long endTime;
        private long duration;
        private List<Integer> tagList;
        private List<Integer> extraList;
        private float latitude;
        private double longitude;
        private double altitude;
        private float speed;
        private float bearing;
        private String cityCode;
        private String adCode;
        private int accuracy;
        private int networkType;
        private String token;
        private String remark;

        public Builder setOsVersion(String version) {
            this.osVersion = version;
            return this;
        }

        public Builder setDeviceModel(String model) {
            this.deviceModel = model;
            return this;
        }

        public Builder setBrandId(int id) {
            this.brandId = id;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setSdkToken(String token) {
            this.sdkToken = token;
            return this;
        }

        public Builder setDriverName(String name) {
            this.driverName = name;
            return this;
        }

        public Builder setCityCode(String code) {
            this.cityCode = code;
            return this;
        }

        public Builder setTimestamp(long time) {
            this.timestamp = time;
            return this;
        }

        public Builder setOrderType(int type) {
            this.orderType = type;
            return this;
        }

        public Builder setStartTime(long time) {
            this.startTime = time;
            return this;
        }

        public Builder setEndTime(long time) {
            this.endTime = time;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Stores the caller's list itself, including null; the list's contents are not checked.
         */
        public Builder setTagList(List<Integer> list) {
            this.tagList = list;
            return this;
        }

        public Builder setExtraList(List<Integer> list) {
            this.extraList = list;
            return this;
        }

        public Builder setLatitude(float lat) {
            this.latitude = lat;
            return this;
        }

        public Builder setLongitude(double lng) {
            this.longitude = lng;
            return this;
        }

        public Builder setAltitude(double alt) {
            this.altitude = alt;
            return this;
        }

        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder setBearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder setCity(String city) {
            this.cityCode = city;
            return this;
        }

        public Builder setAdCode(String code) {
            this.adCode = code;
            return this;
        }

        public Builder setAccuracy(int accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setNetworkType(int type) {
            this.networkType = type;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        /**
         * Each call returns a new DriverInfo holding the current values; the Builder stays usable,
         * so changing one setter and calling build() again gives a second instance that differs
         * only in that field.
         */
        public DriverInfo build() {
            return new DriverInfo(this);
        }
    }
}
