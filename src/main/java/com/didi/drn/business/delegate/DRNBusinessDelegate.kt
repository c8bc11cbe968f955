package com.didi.drn.business.delegate

import android.app.Activity

/**
 * 业务方对 DRN 页面的代理：页面创建、加载成功与失败
 */
open class DRNBusinessDelegate {

    open fun onActivityCreated(activity: Activity?) {
    }

    open fun onPageLoadSuccess(result: PageLoadResult?) {
    }

    /**
     * 加载失败，业务返回是否已降级处理
     */
    open fun onPageLoadFailed(result: PageLoadResult?): BizProcessResponse {
        return BizProcessResponse()
    }
}
