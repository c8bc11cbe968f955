package com.didi.sdk.foundation.tools

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ktx.appContext

/** The app's resources, read from the application context. */
object ResourceHelper {

    @JvmStatic
    fun inflate(@LayoutRes layout: Int): View = LayoutInflater.from(appContext).inflate(layout, null, false)

    @JvmStatic
    fun getString(@StringRes res: Int): String = appContext.getString(res)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes res: Int): Int = appContext.resources.getDimensionPixelSize(res)

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(appContext, res)
}
