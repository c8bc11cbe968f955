/*
 * Handles a network state change: on an unmetered connection from API 23 it may turn on the
 * download workaround, then retries failed tasks, but only when the network is available, tasks
 * are waiting and a recheck confirms the network is reachable.
 */
package com.didi.tools.ultron.loader.download

import android.os.Build
import kotlinx.coroutines.CoroutineScope

internal class OnStateChangedAction(private val state: NetworkStateTracker.NetworkState) {

    suspend operator fun CoroutineScope.invoke() {
        if (state.isNetworkAvailable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !state.isMetered) {
            val isNetworkAvailable = WorkManagerWorkaround.recheckNetworkValidated()
            // Setting the flag before starting means later calls skip this branch while the flag
            // stays true, so the workaround download is not started twice.
            if (isNetworkAvailable && !WorkManagerWorkaround.useWorkaround) {
                WorkManagerWorkaround.useWorkaround = true
                WorkManagerWorkaround.startWorkaroundDownload()
            }
        }
        if (!state.isNetworkAvailable) {
            return
        }
        // With nothing queued for retry, the second network check is skipped.
        if (WorkManagerWorkaround.failedTasks.isEmpty()) {
            return
        }
        // Only retry the failed tasks once the network is confirmed to be reachable
        val isNetworkValidated = WorkManagerWorkaround.recheckNetworkValidated()
        if (isNetworkValidated) {
            WorkManagerWorkaround.retryFailedTasks()
        }
    }

}
