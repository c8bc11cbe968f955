/*
 * Keeps zip entries whose name begins with lib followed by the platform file separator.
 */
package com.didi.tools.ultron.loader

import java.io.File
import java.util.zip.ZipEntry

internal object SoEntryFilter : (ZipEntry) -> Boolean {
    override fun invoke(entry: ZipEntry) : Boolean {
        return entry.name.startsWith("lib${File.separatorChar}")
    }
}
