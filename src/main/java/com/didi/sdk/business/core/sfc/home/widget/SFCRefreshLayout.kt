package com.didi.sdk.business.core.sfc.home.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The rebounding container of a matched-order list; its unique tag tells the lists of the tabs apart.
 */
class SFCRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    var uniqueTag: String? = null
        private set

    fun setUniqueTag(tag: String) {
        uniqueTag = tag
    }
}
