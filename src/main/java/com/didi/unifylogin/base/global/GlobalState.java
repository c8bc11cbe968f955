/*
 * Mutable holder bundling a debug flag with the HTTP client, configuration and API service, each a
 * public field assigned directly.
 */
package com.didi.unifylogin.base.global;

import com.didi.unifylogin.base.net.ApiService;
import com.didi.unifylogin.base.net.HttpClient;
import com.didi.unifylogin.base.config.BaseConfig;

public class GlobalState {

    public boolean debug = false;

    public HttpClient   httpClient;

    public BaseConfig   baseConfig;

    public ApiService apiService;

}
