/*
 * Shows either a loading area or an error area from the widget_scene_prompt_view layout, and
 * showLoadingView and showErrorView switch between the two. Callers supply the loading content
 * through setLoadingView and the retry action through setRetryClickListener. findCachedView keeps
 * findViewById results in views until clearCachedViews empties it.
 */
package com.didi.sdk.keyreport.ui.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.sdk.keyreport.R

class ScenePromptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Maps an id to its found child view. Only non-null results are stored, so an id that is not
     * found is searched again on each call.
     */
    private val views = mutableMapOf<Int, View>()

    private val mLoadingContainer: ViewGroup
    private val mErrorContainer: View
    private val mErrorTitleView: View
    private val mErrorSummaryView: View
    private val mErrorRetryBtn: View

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_scene_prompt_view, this)

        mLoadingContainer = findViewById(R.id.scene_prompt_loading_view)
        mErrorContainer = findViewById(R.id.scene_prompt_error_view)
        mErrorTitleView = findViewById(R.id.scene_prompt_error_title_view)
        mErrorSummaryView = findViewById(R.id.scene_prompt_error_summary_view)
        mErrorRetryBtn = findViewById(R.id.scene_prompt_error_retry_btn)
    }

    /**
     * 设置loading view
     *
     * @param loadingView View
     */
    fun setLoadingView(loadingView: View) {
        // Clearing first keeps at most one loading view. A view attached to another parent is not
        // added, which leaves the container empty. A view already in this container is detached by
        // the clear and then added back.
        mLoadingContainer.removeAllViews()
        if (loadingView.parent == null) mLoadingContainer.addView(loadingView)
    }

    /**
     * show 错误页
     */
    fun showErrorView(showRetrySummary: Boolean = false) {
        // The two containers are set together so that only one shows. The summary flag is not
        // reset by showLoadingView.
        mLoadingContainer.visibility = View.GONE
        mErrorContainer.visibility = View.VISIBLE
        if (showRetrySummary) {
            mErrorSummaryView.visibility = View.VISIBLE
        } else {
            mErrorSummaryView.visibility = View.GONE
        }
    }

    /**
     * show loading view
     */
    fun showLoadingView() {
        mLoadingContainer.visibility = View.VISIBLE
        mErrorContainer.visibility = View.GONE
    }

    /**
     * 设置重试被点击，在回调处理重试逻辑
     *
     * @param clickListener View.OnClickListener
     */
    fun setRetryClickListener(clickListener: View.OnClickListener) {
        mErrorRetryBtn.setOnClickListener(clickListener)
    }

    /**
     * 使用FindViewById查找得到views，并缓存
     *
     * @param id Int
     * @return View?
     */
    fun findCachedView(id: Int): View? {
        // Cached entries are returned without checking that they are still attached, so call
        // clearCachedViews after children are replaced.
        var count = views[id]
        if (count == null) {
            count = findViewById(id)
            if (count != null) {
                views[id] = count
            }
        }
        return count
    }

    /**
     * 清空findCachedView的缓存
     */
    fun clearCachedViews() {
        views.clear()
    }
}
