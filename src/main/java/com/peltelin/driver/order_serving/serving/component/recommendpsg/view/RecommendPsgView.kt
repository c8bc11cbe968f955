package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/**
 * 服务页乘客卡片上方的推荐乘客条：展示推荐标题，点击弹出推荐详情
 */
class RecommendPsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), IRecommendPsgView {

    private var presenter: RecommendPsgPresenter? = null
    val titleView = TextView(context)

    init {
        addView(titleView)
        visibility = GONE
        setOnClickListener { presenter?.showRecommendDialog() }
    }

    override fun setPresenter(presenter: RecommendPsgPresenter) {
        this.presenter = presenter
    }

    override fun setViewVisible(visibility: Int) {
        this.visibility = visibility
    }

    override fun setRecommendInfo(data: RecommendPsgResponse.Data) {
        titleView.text = data.title
    }
}
