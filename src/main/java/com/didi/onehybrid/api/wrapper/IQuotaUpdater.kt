package com.didi.onehybrid.api.wrapper


/**
 * WebView 内核对象的包装：存储配额
 */
interface IQuotaUpdater {
    fun updateQuota(newQuota: Long)

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
