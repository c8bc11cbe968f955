package com.didi.onehybrid.container

import android.app.Activity

/**
 * 承载 H5 页面的容器
 */
interface HybridableContainer {
    fun getActivity(): Activity

    fun getWebView(): FusionWebView?
}
