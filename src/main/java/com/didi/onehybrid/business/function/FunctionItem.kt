package com.didi.onehybrid.business.function

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse

/**
 * WebView 的一项功能，可拦截页面的资源请求
 */
open class FunctionItem {
    /**
     * @return 拦截后交给 WebView 的响应，null 表示不拦截
     */
    open fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse? = null
}
