package com.didi.onehybrid.api.wrapper


/**
 * WebView 内核对象的包装：渲染进程退出信息
 */
interface IRenderProcessGoneDetail {
    fun didCrash(): Boolean
    fun rendererPriorityAtExit(): Int

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
