package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.util.PushOptActionControlApollo

/**
 * 推送优化动作是否开启（Apollo 开关）
 */
object PushOptHelper {

    @JvmStatic
    fun allowOptAction(): Boolean = PushOptActionControlApollo.enableOptActionControl()
}
