/*
 * Starts one IO coroutine per record key still needing installation: records are grouped by key
 * and logged, SoInstaller.pickRecord picks one per group (null drops the group), and records
 * SoInstaller.isInstalled accepts are skipped.
 */
package com.didi.tools.ultron.loader

import com.didi.tools.ultron.loader.record.InstallRecord
import com.didi.sdk.logging.LoggerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SoInstallerInstallBootCoroutine(
    private val records: List<InstallRecord>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val grouped = records.groupBy { it.key() }
        records.forEach { record ->
            LoggerFactory.getLogger(SoInstaller.tag).info("install records: $record")
        }

        // One record per key, skipping those already installed
        val recordsToInstall = grouped.mapNotNull { SoInstaller.pickRecord(it) }
            .filterNot { SoInstaller.isInstalled(it) }
        // Launches are not awaited; invoke returns at once while installs run concurrently as
        // children of scope.
        recordsToInstall.forEach { record ->
            scope.launch(Dispatchers.IO, block = BootInstallCoroutine(record))
        }
    }
}
