package com.didi.onehybrid.util.pool

import com.didi.onehybrid.api.pool.Pool
import java.util.ArrayDeque

/**
 * 最多保存 maxSize 个实例的池
 */
open class FusionPool<T>(private val maxSize: Int) : Pool<T> {

    private val instances = ArrayDeque<T>()

    override fun acquire(): T? = synchronized(instances) { instances.pollFirst() }

    override fun release(instance: T): Boolean = recycle(instance)

    /** 放回池中，池满时不放 */
    open fun recycle(instance: T): Boolean = synchronized(instances) {
        if (instances.size >= maxSize || instances.contains(instance)) {
            false
        } else {
            instances.addLast(instance)
            true
        }
    }

    override fun destroy(size: Int) {
        synchronized(instances) {
            repeat(minOf(size, instances.size)) { instances.pollLast() }
        }
    }

    override fun size(): Int = synchronized(instances) { instances.size }
}
