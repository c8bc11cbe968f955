/*
 * Supplies, as a no-argument function, the shared dispatcher for location checks: it gets or
 * creates the one named LOC_CHECK under the dispatcher manager's write lock, then sets a handler
 * that logs uncaught throwables.
 */
package com.didichuxing.bigdata.dp.locsdk.check

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import kotlin.concurrent.write

internal object LocationStabilityCheckManagerCheckThreadDispatcherClosure : () -> IThreadDispatcher {

    override fun invoke(): IThreadDispatcher {

        return getDispatcher().apply {
            // Each invoke sets the handler again, even on a reused dispatcher, so thrown errors
            // are only written to the log.
            onUncaughtExceptionHandler { _, throwable ->
                LogHelper.writeException(throwable)
            }
        }
    }


    // Reuses the LOC_CHECK dispatcher or creates it, under the manager's write lock.
    private fun getDispatcher() = DLocationThreadDispatcherManager.lock.write {
        DLocationThreadDispatcherManager.getDispatcher("LOC_CHECK") as? DLocationThreadDispatcher ?: DLocationThreadDispatcherManager.createDispatcher("LOC_CHECK") as DLocationThreadDispatcher
    }
}
