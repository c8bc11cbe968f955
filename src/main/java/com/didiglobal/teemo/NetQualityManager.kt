package com.didiglobal.teemo

/**
 * 网络质量入口
 */
object NetQualityManager {
    val detector: WeakNet
        get() = WeakNet
}
