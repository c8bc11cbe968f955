/*
 * Exposes lazily created worker thread dispatchers. The eskf and download delegates take the
 * manager's write lock and reuse a dispatcher registered under their name, or create one. They
 * release the lock in finally, then install an error handler that logs the exception and reports
 * it under its own event name.
 */
package com.didi.flp.v3

import android.util.Log
import com.didi.flp.v2.monitor.CrashMonitorReporter
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher

/*
 * FLP 相关工作线程
 */

private val flpDispatcherDelegate: Lazy<IThreadDispatcher> = lazy(WorkThreadDispatchersFlpDispatcherClosure)

/**
 * Holding the write lock across lookup and creation keeps other lock holders from registering VDR
 * in between.
 */
private val eskfDispatcherDelegate: Lazy<IThreadDispatcher> = lazy {
    DLocationThreadDispatcherManager.lock.writeLock().lock()
    val dispatcher = try {
        // as? gives null if nothing is registered or the type differs, so a new dispatcher is
        // created; the hard cast throws on any other type.
        DLocationThreadDispatcherManager.getDispatcher("VDR") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("VDR") as DLocationThreadDispatcher
    } finally {
        DLocationThreadDispatcherManager.lock.writeLock().unlock()
    }
    dispatcher.onUncaughtExceptionHandler { _, e ->
        LogHelper.writeException(e)
        CrashMonitorReporter.reportEvent(
            "eskf_work_thread",
            Log.getStackTraceString(e)
        )
    }
    dispatcher
}

private val downDispatcherDelegate: Lazy<IThreadDispatcher> = lazy {
    DLocationThreadDispatcherManager.lock.writeLock().lock()
    val dispatcher = try {
        DLocationThreadDispatcherManager.getDispatcher("DownEph") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("DownEph") as DLocationThreadDispatcher
    } finally {
        DLocationThreadDispatcherManager.lock.writeLock().unlock()
    }
    // Same steps as the VDR delegate, but crash events use the DownEph name.
    dispatcher.onUncaughtExceptionHandler { _, e ->
        LogHelper.writeException(e)
        CrashMonitorReporter.reportEvent(
            "DownEph",
            Log.getStackTraceString(e)
        )
    }
    dispatcher
}

/**
 *  FLP内部的工作线程
 */
val flpWorkThreadDispatcher: IThreadDispatcher by flpDispatcherDelegate
/**
 * Each delegate's block runs on first read; later reads return the cached dispatcher.
 */
val eskfWorkThreadDispatcher: IThreadDispatcher by eskfDispatcherDelegate
val downWorkThreadDispatcher: IThreadDispatcher by downDispatcherDelegate
