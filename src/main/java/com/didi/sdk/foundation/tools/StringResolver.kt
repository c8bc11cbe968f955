package com.didi.sdk.foundation.tools

import androidx.annotation.StringRes
import com.didi.sdk.tools.utils.ktx.appContext

/** Texts given as string resources; 0 is no text. */
object StringResolver {

    @JvmStatic
    fun resolve(@StringRes res: Int): String = if (res != 0) appContext.getString(res) else ""
}
