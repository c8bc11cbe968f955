package com.didi.onehybrid.util

/**
 * 内存水位
 */
object MemoryUtil {
    /** 已用堆内存超过上限的 80% */
    @JvmStatic
    fun isLowMemory(): Boolean {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        return used > runtime.maxMemory() * 0.8
    }
}
