package com.didiglobal.rabbit.fensalia

import com.didiglobal.rabbit.log.Logger
import fensalia.Request

/**
 * 决定fensalia的请求是否转由OkHttp发送；默认全部转发
 */
open class Redirect {

    open fun shouldRedirect(request: Request): Boolean = true

    open fun onRedirectFail(request: Request, t: Throwable) {
        Logger.e("Redirect", "redirect fail: ${t.message}")
    }
}
