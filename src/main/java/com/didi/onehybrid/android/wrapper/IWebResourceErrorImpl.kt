/*
 * Adapts a nullable WebResourceError to IWebResourceError. With no wrapped error, the code reads
 * -1 and the description reads null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebResourceError
import androidx.annotation.RequiresApi
import com.didi.onehybrid.api.wrapper.IWebResourceError

@RequiresApi(23)
class IWebResourceErrorImpl(private val origin: WebResourceError?) : IWebResourceError {
    override fun getErrorCode(): Int = origin?.errorCode ?: -1

    override fun getDescription(): CharSequence? = origin?.description

    override fun getOriginEntity(): Any? = origin
}
