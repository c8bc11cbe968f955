package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

interface IRecommendPsgView {
    fun setPresenter(presenter: RecommendPsgPresenter)

    fun setViewVisible(visibility: Int)

    fun setRecommendInfo(data: RecommendPsgResponse.Data)
}
