/*
 * Retries one download task; if it fails again, the task is put back in the shared failed list for
 * a later retry.
 */
package com.didi.tools.ultron.loader.download

import kotlinx.coroutines.CoroutineScope

internal class RetryTaskAction(private val task: FileDownloader.TaskInfo) {

    suspend operator fun CoroutineScope.invoke(): Result<Boolean> {
        val result = FileDownloader.download(task)
        if (result.isFailure) {
            WorkManagerWorkaround.failedTasks.add(task)
        }
        return result
    }

}
