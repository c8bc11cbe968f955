/*
 * Holds the shared gateway path prefix and builds a two-field JSON string of SDK version and
 * Android OS version by plain concatenation, so values are inserted as given.
 */
package com.didi.security.diaudio.config;

import com.didichuxing.security.safecollector.SystemInfo;

public class RequestConfig {

    public static String baseUrl = "sec/risk-gateway/common";

    public static String buildSdkInfoJson(String sdkVersion) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        sb.append("\"sdkVersion\":").append("\"").append(sdkVersion).append("\"").append(",");
        sb.append("\"clientOS\":\"Android ").append(SystemInfo.getOsVersion()).append("\"");

        sb.append("}");

        return sb.toString();
    }

}
