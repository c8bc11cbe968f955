package com.didi.tools.ultron.loader.download

import com.didi.sdk.logging.LoggerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only tasks that failed before this call are retried here.
 */
internal class RetryFailedTasksCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoggerFactory.getLogger(WorkManagerWorkaround.LOG_TAG).info("Retry failed tasks")
        // Retry failed tasks: take a snapshot and clear the list so new failures can be collected again
        val immutableTasks = ArrayList(WorkManagerWorkaround.failedTasks)
        WorkManagerWorkaround.failedTasks.clear()

        // Retries run one at a time, each finishing on the IO dispatcher before the next starts.
        for (task in immutableTasks) {
            withContext(Dispatchers.IO) { RetryTaskAction(task).run { invoke() } }
        }
    }
}
