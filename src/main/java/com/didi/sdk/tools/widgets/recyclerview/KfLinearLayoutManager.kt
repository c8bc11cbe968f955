package com.didi.sdk.tools.widgets.recyclerview

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager：数据与 Adapter 通知不同步时 RecyclerView 抛出的 IndexOutOfBoundsException
 * （Inconsistency detected）不再导致崩溃，只丢弃本次布局
 */
open class KfLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("KfLinearLayoutManager", "onLayoutChildren", e)
        }
    }
}
