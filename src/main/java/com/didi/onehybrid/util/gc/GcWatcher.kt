package com.didi.onehybrid.util.gc

/**
 * 每次 GC 后执行回调：一个无引用的哨兵对象被回收时执行，并放下一个新的哨兵
 */
object GcWatcher {

    @JvmStatic
    fun watch(callback: Runnable) {
        Sentinel(callback)
    }

    private class Sentinel(private val callback: Runnable) {
        @Suppress("deprecation")
        protected fun finalize() {
            try {
                callback.run()
            } finally {
                Sentinel(callback)
            }
        }
    }
}
