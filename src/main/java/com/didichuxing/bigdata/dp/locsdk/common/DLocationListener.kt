package com.didichuxing.bigdata.dp.locsdk.common

/**
 * 定位回调监听，接受定位流程中的回调
 */
interface DLocationListener {

    /**
     * 位置发生变化时调用
     */
    fun onLocationChanged(location: DLocation?)

    /**
     * 定位过程中的关键事件通知
     */
    fun onLocationError(error: DLocationError?)
}
