/*
 * Inflates a container layout and fills it with a view built from dialog custom-view data. setData
 * asks CustomViewModelFactory for a model, and for an InterceptCustomModel it appends an
 * InterceptEndOffCustomView. That view's end-off action is forwarded to the listener registered
 * here. The listener may be set before or after setData, because the forwarding reads the field
 * only when the action fires. A separate map caches findViewById results by id until
 * clearViewCache empties it.
 */
package com.didi.sdk.business.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.customview.model.CustomViewModelFactory
import com.didi.sdk.business.view.customview.model.InterceptCustomModel
import com.didi.sdk.business.view.customview.view.InterceptEndOffCustomView

class InterceptCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val customContainer: LinearLayout

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var actionListener: OnInterceptCustomActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_intercept_custom_view, this, true)
        // Inflation with attachToRoot true must run first, so that mLl_custom exists inside this
        // view when it is looked up.
        customContainer = findViewById(R.id.mLl_custom)
    }


    /**
     * custom data
     */
    fun setData(custom: DialogServiceProvider.DialogInfo.CustomView?) {
        if (custom == null) return

        val viewModel =
            CustomViewModelFactory.create(custom.viewType, custom.customViewData) ?: return

        // Models of any other type are ignored. Each call appends another view rather than
        // replacing earlier ones.
        when (viewModel) {
            is  InterceptCustomModel ->
            {
                val view = InterceptEndOffCustomView(context)
                view.setData(viewModel)
                view.setOnInterceptCustomActionListener (// 添加此处监听
                    object :InterceptEndOffCustomView.OnEndOffActionListener{
                        override fun onEndOff() {
                            actionListener?.onButtonClick()
                        }
                    }
                )
                customContainer.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }


        }
    }

    /**
     * 确保 actionListener 不为空的安全方法
     */
    fun setOnInterceptCustomActionListener(actionListener: OnInterceptCustomActionListener) {
            this.actionListener = actionListener
    }

    fun findCachedView(viewId: Int): View? {
        // When the id is not found, the whole function returns null without caching anything, so
        // later calls look the id up again.
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    interface OnInterceptCustomActionListener {
        fun onButtonClick()
    }
}
