/*
 * Wraps a SharedPreferences editor as a function that commits it synchronously and passes the
 * boolean result to an optional callback.
 */
package com.didi.sdk.foundation.storage.core.impl

import android.content.SharedPreferences
import com.didi.sdk.business.api.StorageService
import com.didi.sdk.tools.utils.ThreadUtil

internal class CommitLambda(
    private val editor: SharedPreferences.Editor,
    private val callback: StorageService.Storage.CommitCallback?
) : () -> Unit {

    override fun invoke() = commitAndNotify()

    fun commitAndNotify() {
        // commit() writes before returning and yields false if the write failed; a null callback
        // skips notification.
        val result = editor.commit()
        callback?.let {
            // The callback is handed to ThreadUtil.runOnMain instead of being called on the
            // committing thread.
            ThreadUtil.runOnMain { it.onCommit(result) }
        }
    }
}
