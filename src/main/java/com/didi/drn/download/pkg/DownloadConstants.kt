/*
 * Holds the module-internal log tag for the download package.
 */
package com.didi.drn.download.pkg

internal const val TAG = "DRN-Bundle-Download"
