package com.didi.drn.exception.interceptor

import com.didi.drn.container.DrnContainer
import com.didi.drn.exception.DRNFatalException
import com.didi.drn.util.DrnConstants
import org.json.JSONObject

/**
 * 一次异常：异常本身，发生异常的容器，以及 JS 上报的额外数据
 */
open class ExceptionRequest(
    val exception: Exception,
    val container: DrnContainer?,
    val extra: JSONObject?,
) {
    /** JS 上报的 isFatal，或 DRN 的致命异常 */
    val isFatal: Boolean
        get() = extra?.optBoolean(DrnConstants.IS_FATAL, false) == true || exception is DRNFatalException
}
