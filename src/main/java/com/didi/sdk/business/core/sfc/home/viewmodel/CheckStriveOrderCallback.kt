/*
 * Reduces the strive-order check reply to one boolean for checkResultBlock: true only when errno
 * is 0, and false for an error code, a null result or a network error, with the loading indicator
 * hidden and the error message toasted first.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckStriveOrderCallback(
    private val checkResultBlock: (isStriving: Boolean) -> Unit
) : NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        if (result?.errno == 0) {
            checkResultBlock(true)
        } else {
            ToastHelper2.getInstance().showToast(result?.errmsg)
            checkResultBlock(false)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ToastHelper2.getInstance().showToast(response?.errmsg)
        // Each path calls the block once, so the caller always gets an answer.
        checkResultBlock(false)
    }
}
