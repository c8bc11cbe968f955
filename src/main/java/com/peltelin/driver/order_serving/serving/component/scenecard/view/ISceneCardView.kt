package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

interface ISceneCardView {
    fun setPresenter(presenter: SceneCardPresenter)

    fun setViewVisible(visibility: Int)

    fun setSceneCardInfo(data: SceneCardResponse.Data?)
}
