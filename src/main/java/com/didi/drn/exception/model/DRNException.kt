package com.didi.drn.exception.model

import com.didi.drn.container.DrnContainer
import com.didi.drn.exception.interceptor.ExceptionRequest
import org.json.JSONObject

/**
 * 容器内发生的异常，交给异常分发中心
 */
class DRNException(exception: Exception, container: DrnContainer?, extra: JSONObject?) :
    ExceptionRequest(exception, container, extra)
