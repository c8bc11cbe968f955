/*
 * Builds request details for a gateway: a hand-assembled client-info JSON string and a shared API
 * path.
 */
package com.didi.security.diface.media;

import com.didichuxing.security.safecollector.SystemInfo;

/**
 * 网关请求参数构建工具类
 */
public class GatewayParams {
    
    /**
     * 构建客户端信息JSON
     * @param sdkVersion SDK版本号
     * @return JSON格式的客户端信息
     */
    public static String buildClientInfoJson(String sdkVersion) {
        // The clientOS field is the literal prefix Android and a space, followed by the reported
        // OS version.
        return "{\"sdkVersion\":\"" + sdkVersion + "\",\"clientOS\":\"Android " + 
               SystemInfo.getOsVersion() + "\"}";
    }
    
    /**
     * API路径
     */
    public static String API_PATH = "sec/risk-gateway/common";
}
