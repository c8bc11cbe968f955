package com.peltelin.driver.order_serving.serving.component.scenecard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * 服务页乘客卡片上方的场景卡片：标题与说明
 */
class SceneCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ISceneCardView {

    private var presenter: SceneCardPresenter? = null
    val titleView = TextView(context)
    val contentView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(contentView)
        visibility = GONE
    }

    override fun setPresenter(presenter: SceneCardPresenter) {
        this.presenter = presenter
    }

    override fun setViewVisible(visibility: Int) {
        this.visibility = visibility
    }

    override fun setSceneCardInfo(data: SceneCardResponse.Data?) {
        val card = data?.rightCard
        if (card == null) {
            visibility = GONE
            return
        }
        titleView.text = card.title
        contentView.text = card.content
    }
}
