package com.didichuxing.bigdata.dp.locsdk.common

/**
 * DESC: 车道线数据错误
 */
class FLPLaneLineDataError : DLocationError(
    errorCode = 1, errorMessage = "车道线数据异常"
)
