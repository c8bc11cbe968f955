/*
 * Keeps a registry of thread dispatchers keyed by name, guarded by one read-write lock: lookups
 * take the read lock, while creation and shutdown take the write lock. getOrCreateDispatcher holds
 * the write lock while calling both, which works because the lock is reentrant and a write-lock
 * holder may also take the read lock.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

object DLocationThreadDispatcherManager {
    private val dispatchers: MutableMap<String, IThreadDispatcher> = LinkedHashMap()

    /**
     * Public because the public inline function reads it directly.
     */
    val lock = ReentrantReadWriteLock()

    fun getDispatcher(name: String): IThreadDispatcher? {
        lock.read {
            return dispatchers[name]
        }
    }

    fun createDispatcher(name: String): IThreadDispatcher {
        lock.write {
            val dispatcher = DLocationThreadDispatcher(name)
            dispatchers[name] = dispatcher
            return dispatcher
        }
    }

    inline fun <reified T : IThreadDispatcher> getOrCreateDispatcher(name: String): T =
        lock.write {
            var result = getDispatcher(name)
            if (result == null)
                result = createDispatcher(name)
            result as T
        }

    fun stopAllDispatchers() {
        lock.write {
            for (item in dispatchers.values) {
                item.stop()
            }
            dispatchers.clear()
        }
    }
}
