/*
 * Applies a home index reply to the view model only when it succeeded and its data differs from
 * what the view model already holds; otherwise the home state is reset.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

/**
 *   描述：首页接口响应回调
 */
class GetSfcIndexCallback(private val viewModel: SFCHomeViewModel):
    NetRequestCallback<SFCIndexResponse> {

    override fun onReceiveResponse(id: String?, result: SFCIndexResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // Also reached from handleResponse when errno is not 0 or data is null: sets loading to
        // true, clears the index data and acts, then notifies.
        viewModel.loading.value = true
        viewModel.homeData.indexData = null
        viewModel.acts.value = null
        viewModel.notifyUpdated()

    }

    fun handleResponse(id: String?, response: SFCIndexResponse?) {
        // After the errno check passes, response is known to be non-null.
        if (response?.errno == 0 && null != response.data) {
            // 数据有变化时才更新
            val currentJson = Gson().toJson(viewModel.homeData.indexData)
            val newJson = Gson().toJson(response.data)
            // The comparison uses Gson JSON text, so a reply equal to the current data skips
            // applySfcIndex and notifies nothing.
            if (currentJson != newJson) {
                viewModel.applySfcIndex(response)
            }
        } else {
            onReceiveError(id, response)
        }
    }
}
