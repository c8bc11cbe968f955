package com.didi.tools.ultron.loader.download

import android.content.Context
import androidx.work.WorkManager
import com.didi.tools.ultron.loader.download.FileDownloader.TaskInfo
import com.didi.tools.ultron.loader.download.NetworkStateTracker.NetworkState
import com.didi.tools.ultron.loader.download.NetworkStateTracker.StateListener
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Queues download tasks and reacts to network state changes reported by [NetworkStateTracker].
 */
internal object WorkManagerWorkaround : StateListener<NetworkState> {

    internal val LOG_TAG = "Ultron-WorkManagerWorkaround"

    internal var useWorkaround: Boolean = false

    /**
     * Both lateinit fields are set only by init, so reading either one before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workManager: WorkManager
    internal lateinit var networkCheckUrl: String

    internal val pendingTaskQueue = Channel<TaskInfo>(Channel.UNLIMITED)
    /**
     * The synchronized wrapper guards single calls, but iterating over it still needs a lock on
     * the list itself.
     */
    internal val failedTasks = Collections.synchronizedList(mutableListOf<TaskInfo>())

    internal fun init(context: Context, workManager: WorkManager,  networkCheckUrl: String) {

        // The fields are assigned before registering, so they stay set even if registration
        // throws.
        this.workManager = workManager
        this.networkCheckUrl = networkCheckUrl
        try {
            NetworkStateTracker(context).register(this)
        } catch (e: Exception) {}
    }

    override fun onStateChanged(state: NetworkState?) {
        // A null state launches nothing.
        if (state == null) {
            return
        }

        // GlobalScope runs the action off the caller's thread, tied to no lifecycle.
        GlobalScope.launch { OnStateChangedAction(state).run { invoke() } }
    }

    internal fun retryFailedTasks() = GlobalScope.launch(block = RetryFailedTasksCoroutine())

    internal fun startWorkaroundDownload() = GlobalScope.launch(block = StartWorkaroundDownloadCoroutine())

    /**
     * The channel has unlimited capacity, so each send returns without waiting and tasks are
     * queued in list order.
     */
    fun downloadIfNeed(tasks: List<TaskInfo>) = GlobalScope.launch {
        for (task in tasks) {
            pendingTaskQueue.send(task)
        }
    }

    /**
     * The caller suspends while the check runs on the IO dispatcher, then receives its result.
     */
    internal suspend fun recheckNetworkValidated(): Boolean {
        return withContext(Dispatchers.IO) { RecheckNetworkValidated().run { invoke() } }
    }
}
