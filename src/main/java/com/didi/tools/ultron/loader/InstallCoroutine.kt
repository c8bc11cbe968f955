/*
 * Turns a WorkManager unique work into a suspending call by observing its work-info LiveData until
 * the first entry reaches a final state. Success resumes with Result.success(true); failure or
 * cancellation resumes with a RuntimeException.
 */
package com.didi.tools.ultron.loader

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Suspends until the unique download work finishes and reports its outcome.
internal class InstallCoroutine(private val uniqueWorkName: String) : suspend (CoroutineScope) -> Result<Boolean> {
    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> = suspendCancellableCoroutine<Result<Boolean>> {
        val liveData = SoInstaller.workManager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
        val observer = object : Observer<List<WorkInfo>> {

            override fun onChanged(workInfos: List<WorkInfo>) {
                // Only the first entry is inspected; an empty list ends the wait with an error.
                val workInfo = workInfos.firstOrNull()
                if (workInfo != null) {
                    if (workInfo.state == WorkInfo.State.SUCCEEDED)
                        it.resume(Result.success(true))
                    if (workInfo.state == WorkInfo.State.FAILED) {
                        // Failure text is read from the worker's output under key err and may be
                        // null.
                        val fmt = workInfo.outputData.getString("err")
                        it.resumeWithException(RuntimeException("Download err $fmt"))
                    }
                    if (workInfo.state == WorkInfo.State.CANCELLED)
                        it.resumeWithException(RuntimeException("Download cancelled"))
                    // Detaching on any finished state keeps later updates from resuming twice.
                    if (workInfo.state.isFinished) {
                        liveData.removeObserver(this)
                    }
                } else { // can't find workInfo
                    liveData.removeObserver(this)
                    it.resumeWithException(RuntimeException("Download err: can't find workInfo"))
                }
            }
        }

        // observeForever has no lifecycle owner, so each terminal path must remove the observer
        // itself.
        liveData.observeForever(observer)
    }
}
