package com.didi.sdk.foundation.tools.context

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.view.ContextThemeWrapper as AppCompatContextThemeWrapper

/**
 * Unwraps one theme wrapper layer unless the context is already an [Activity].
 */
fun Context.activityContext() = when (this) {
    is Activity -> this
    is AppCompatContextThemeWrapper -> baseContext
    is ContextThemeWrapper -> baseContext
    else -> this
}
