package com.kf.universal.base.track

import com.kf.universal.open.param.UniversalPayParams

/**
 * 当前支付页的订单参数, 埋点时带上
 */
object PayParamsHolder {
    var params: UniversalPayParams? = null
}
