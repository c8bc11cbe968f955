/*
 * Returns the shared dispatcher named "FLP_V3", creating it the first time. The lookup and the
 * creation both run under the manager's write lock, so two calls through this closure cannot both
 * create one. Every call installs FlpWorkThreadErrorHandler again, even when the dispatcher
 * already existed.
 */
package com.didi.flp.v3

import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher

/**
 * flp 线程池
 */
internal object WorkThreadDispatchersFlpDispatcherClosure : () -> IThreadDispatcher {

    override fun invoke(): IThreadDispatcher {
        val fusionDispatcher = DLocationThreadDispatcherManager.let {
            it.lock.writeLock().lock()
            try {
                // The created dispatcher must be a DLocationThreadDispatcher, or the hard cast
                // throws while the lock is still held.
                it.getDispatcher("FLP_V3") as? DLocationThreadDispatcher
                    ?: it.createDispatcher("FLP_V3") as DLocationThreadDispatcher
            } finally {
                it.lock.writeLock().unlock()
            }
        }

        fusionDispatcher.onUncaughtExceptionHandler(FlpWorkThreadErrorHandler)
        return fusionDispatcher
    }

}
