/*
 * Fetches passenger recommendation info for an order and shows it in a view. The caller sets the
 * view and attaches it so the view holds this presenter, then calls requestRecommendInfo. The
 * network callback passes the result to handleResponse, which hides the view on failure or
 * unusable data, or else stores the data, fills the view and may play a voice prompt.
 * showRecommendDialog reuses that stored data and does nothing until a valid response has arrived.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import android.view.View
import com.didi.sdk.business.api.VoiceService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.component.recommendpsg.request.RecommendPsgRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView
import com.peltelin.driver.ui.servingpopup.RecommendPsgPanel
import com.peltelin.driver.util.DriverHelper

class RecommendPsgPresenter(context: Context) {

    private var mView: IRecommendPsgView? = null
    /**
     * Last accepted data, assigned only in handleResponse after every check passes.
     */
    private var mData: RecommendPsgResponse.Data? = null

    fun setView(view: IRecommendPsgView) {
        mView = view
    }

    fun attachToView() {
        mView?.setPresenter(this)
    }

    fun onDestroy() {
    }

    fun showRecommendDialog() {
        val data = mData ?: return
        // Without pages, the panel stays closed and no shown event is reported.
        if (StringUtils.isEmpty(data.pages)) return
        RecommendPsgPanel.show(data)
        DriverHelper.onRecommendShown()
    }

    fun requestRecommendInfo(oid: String) {
        val request = RecommendPsgRequest()
        request.request(oid, object : NetRequestCallback<RecommendPsgResponse?> {
            override fun onReceiveResponse(s: String?, `object`: RecommendPsgResponse?) {
                handleResponse(s, `object` as RecommendPsgResponse?)
            }

            override fun onReceiveError(s: String?, netResponse: BaseNetResponse?) {
                mView?.setViewVisible(View.GONE)
            }
        })
    }

    private fun handleResponse(msg: String?, response: RecommendPsgResponse?) {
        // A nonzero errno, such as 1, is handled like a missing response.
        if (response == null || response.errno != 0) {
            mView?.setViewVisible(View.GONE)
            return
        }
        val data = response.data
        // Only type 1 with a non-empty title is shown; anything else hides the view and leaves
        // mData unchanged.
        if (data == null || data.type != 1 || StringUtils.isEmpty(data.title)) {
            mView?.setViewVisible(View.GONE)
            return
        }

        mData = data

        mView?.setViewVisible(View.VISIBLE)
        mView?.setRecommendInfo(data)

        // Play the voice prompt only when the response carries one
        if (!StringUtils.isEmpty(data.voiceText)) {
            // A null voiceType is passed to code as 0.
            VoiceService.getInstance().send(data.voiceText,
                VoiceService.getInstance().code(data.voiceType ?: 0))
        }

        DriverHelper.onRecommendReceived()
    }
}
