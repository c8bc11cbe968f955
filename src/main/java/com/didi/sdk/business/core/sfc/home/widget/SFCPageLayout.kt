package com.didi.sdk.business.core.sfc.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A list page: pull to refresh, load more at the end, and an empty / error / no-network state over the
 * content (its single child, a [FrameLayout]).
 */
class SFCPageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    private var content: FrameLayout? = null
    private var stateView: TextView? = null
    private var state = STATE_CONTENT

    companion object {
        private const val STATE_CONTENT = 0
        private const val STATE_EMPTY = 1
        private const val STATE_ERROR = 2
        private const val STATE_NO_NETWORK = 3
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val frame = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is FrameLayout } as? FrameLayout
        content = frame
        stateView = TextView(context).apply { visibility = View.GONE }
        frame?.addView(stateView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun isContentVisible(): Boolean = state == STATE_CONTENT

    fun reset() {
        showContent()
    }

    fun showContent() = show(STATE_CONTENT, null)

    fun showEmpty() = show(STATE_EMPTY, context.getString(R.string.hh_sfc_page_empty))

    fun showError() = show(STATE_ERROR, context.getString(R.string.hh_sfc_page_error))

    fun showNoNetwork() = show(STATE_NO_NETWORK, context.getString(R.string.hh_sfc_page_no_network))

    fun setEmptyVisible(visible: Boolean) {
        if (visible) {
            showEmpty()
        } else if (state == STATE_EMPTY) {
            showContent()
        }
    }

    /** Whether the end of the list loads a further page. */
    fun setLoadingVisible(visible: Boolean) {
        setEnableLoadMore(visible)
    }

    /** Whether the end of the list says there is nothing more. */
    fun setNoMoreVisible(visible: Boolean) {
        setNoMoreData(visible)
    }

    private fun show(newState: Int, text: String?) {
        state = newState
        finishRefresh()
        finishLoadMore()
        stateView?.text = text
        stateView?.visibility = if (newState == STATE_CONTENT) View.GONE else View.VISIBLE
    }
}
