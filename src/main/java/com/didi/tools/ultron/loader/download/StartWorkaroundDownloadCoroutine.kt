/*
 * Takes download tasks one by one from the shared pending queue, downloads each on the IO
 * dispatcher, and adds failed ones to the shared failed list that the retry coroutine later takes
 * a snapshot of and clears.
 */
package com.didi.tools.ultron.loader.download

import com.didi.sdk.logging.LoggerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartWorkaroundDownloadCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoggerFactory.getLogger(WorkManagerWorkaround.LOG_TAG).info("Start workaround download")
        // Loops with no exit, and receive suspends while no task is waiting.
        while (true) {
            val task = WorkManagerWorkaround.pendingTaskQueue.receive()
            withContext(Dispatchers.IO) {
                val result = FileDownloader.download(task)
                if (result.exceptionOrNull() != null) { // failed, retry it later
                    WorkManagerWorkaround.failedTasks.add(task)
                }
                result
            }
        }
    }
}
