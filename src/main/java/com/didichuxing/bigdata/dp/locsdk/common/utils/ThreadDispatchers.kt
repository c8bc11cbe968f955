/*
 * Lazily builds two shared dispatchers, "Log" and "Ordinary", that are fetched or created once
 * through DLocationThreadDispatcherManager and log uncaught exceptions.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    // The write lock makes lookup and creation one step against other holders of this lock, so the
    // same name is not created twice.
    DLocationThreadDispatcherManager.lock.writeLock().lock()
    val dispatcher = try {
        // Reuse the registered dispatcher, otherwise create it
        DLocationThreadDispatcherManager.getDispatcher("Log") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("Log") as DLocationThreadDispatcher
    } finally {
        DLocationThreadDispatcherManager.lock.writeLock().unlock()
    }
    // This is set outside the lock, whether the dispatcher was found or new.
    dispatcher.onUncaughtExceptionHandler { _, e -> LogHelper.writeException(e) }
    dispatcher
}

val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.lock.writeLock().lock()
    val dispatcher = try {
        // A registered dispatcher of another type yields null here and leads to creation.
        DLocationThreadDispatcherManager.getDispatcher("Ordinary") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("Ordinary") as DLocationThreadDispatcher
    } finally {
        DLocationThreadDispatcherManager.lock.writeLock().unlock()
    }
    dispatcher.onUncaughtExceptionHandler { _, e -> LogHelper.writeException(e) }
    dispatcher
}
