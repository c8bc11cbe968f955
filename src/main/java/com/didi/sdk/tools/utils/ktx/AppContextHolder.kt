/*
 * Stores a shared Context and its Resources; call setupAppContext before reading either, or access
 * throws.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

lateinit var appContext: Context

lateinit var appResource: Resources

fun setupAppContext(context: Context) {
    appContext = context
    appResource = context.resources
}
