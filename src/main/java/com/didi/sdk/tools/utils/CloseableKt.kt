/*
 * Closes the receiver if it is non-null, swallows any Throwable, and returns the same receiver.
 */
package com.didi.sdk.tools.utils

import java.io.Closeable

fun Closeable?.closeQuietly(): Closeable? {
    return try {
        this?.close()
        this
    } catch (e: Throwable) {
        this
    }
}
