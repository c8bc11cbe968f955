/*
 * Static registry sharing one HTTP client, API service and configuration with all code that reads
 * them through the getters.
 */
package com.didi.unifylogin.base.global;

import com.didi.unifylogin.base.net.ApiService;
import com.didi.unifylogin.base.net.HttpClient;
import com.didi.unifylogin.base.config.BaseConfig;

public class Globals {
    /**
     * Static fields start as null, so each getter returns null until its matching setter has run.
     */
    private static HttpClient httpClient;
    private static ApiService   apiService;
    private static BaseConfig   baseConfig;


    public static HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Replaces the shared instance for every later caller, while references already returned by
     * the getter keep pointing to the old one.
     */
    public static void setHttpClient(HttpClient httpClient) {
        Globals.httpClient = httpClient;
    }

    public static BaseConfig getBaseConfig() {
        return baseConfig;
    }

    public static void setBaseConfig(BaseConfig baseConfig) {
        Globals.baseConfig = baseConfig;
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static void setApiService(ApiService apiService) {
        Globals.apiService = apiService;
    }
}
