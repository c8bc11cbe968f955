/*
 * Maps a zip entry to its full stored name without altering it.
 */
package com.didi.tools.ultron.loader

import java.util.zip.ZipEntry

internal object ZipEntryNameMapper : (ZipEntry) -> String {
    override fun invoke(entry: ZipEntry): String {
        return entry.name
    }
}
