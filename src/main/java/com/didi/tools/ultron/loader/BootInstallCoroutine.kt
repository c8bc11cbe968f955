/*
 * Suspending action that hands its install record to SoInstaller.saveInstallRecord and ignores the
 * given scope.
 */
package com.didi.tools.ultron.loader

import com.didi.tools.ultron.loader.record.InstallRecord
import kotlinx.coroutines.CoroutineScope

internal class BootInstallCoroutine(private val record: InstallRecord) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SoInstaller.saveInstallRecord(record)
    }
}
