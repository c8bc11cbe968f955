/*
 * Connects the scene card view to its network request: setView attaches the view, onCreatePage
 * hands it this presenter, and getSceneCardInfo then fetches the card and shows or hides the view
 * from the reply.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.content.Context
import android.view.View
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView

class SceneCardPresenter(context: Context) {
    /**
     * Stays null until setView is called, and every call through it is skipped while it is null.
     */
    private var mView: ISceneCardView? = null

    fun setView(view: ISceneCardView) {
        mView = view
    }

    fun onCreatePage() {
        mView?.setPresenter(this)
    }

    fun getSceneCardInfo(oid: String) {
        SceneCardRequest().getSceneCard(oid, object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(requestId: String?, response: SceneCardResponse?) {
                // A missing reply or any nonzero errno hides the card, just as a network error
                // does.
                if (response == null || response.errno != 0) {
                    mView?.setViewVisible(View.GONE)
                } else {
                    mView?.setViewVisible(View.VISIBLE)
                    // data may still be null here; the view receives it as it is.
                    mView?.setSceneCardInfo(response.data)
                }
            }

            override fun onReceiveError(requestId: String?, response: BaseNetResponse?) {
                mView?.setViewVisible(View.GONE)
            }
        })
    }

    fun onDestroyPage() {
    }
}
