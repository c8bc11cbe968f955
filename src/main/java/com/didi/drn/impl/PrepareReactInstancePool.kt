package com.didi.drn.impl

import com.didi.drn.api.pool.Pool
import com.facebook.react.ReactHost
import java.util.ArrayDeque

/**
 * 预热好的 React 宿主，每个只交给一个页面
 */
class PrepareReactInstancePool(private val maxSize: Int = 1) : Pool<ReactHost> {

    private val hosts = ArrayDeque<ReactHost>()

    /** 取出一个预热的宿主，没有时为 null */
    val reactHost: ReactHost?
        get() = acquire()

    fun cache(instance: ReactHost) {
        release(instance)
    }

    override fun acquire(): ReactHost? = synchronized(hosts) { hosts.pollFirst() }

    override fun release(instance: ReactHost): Boolean = synchronized(hosts) {
        if (hosts.size >= maxSize) false else hosts.add(instance)
    }

    override fun size(): Int = synchronized(hosts) { hosts.size }

    override fun destroy(size: Int) {
        synchronized(hosts) { repeat(minOf(size, hosts.size)) { hosts.pollLast() } }
    }
}
