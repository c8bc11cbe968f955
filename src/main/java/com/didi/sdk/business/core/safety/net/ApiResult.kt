package com.didi.sdk.business.core.safety.net

/** The safety server's reply: errno 0 is success. */
class ApiResult<T> {
    var errno: Int = -1
    var errmsg: String? = null
    var data: T? = null
}
