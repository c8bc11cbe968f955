/*
 * Handles the result of a dispatch request sent from a dialog button. On success it refreshes the
 * home container and, when the button's event type is 1, switches online state using the button's
 * extra params. On failure it shows the server error message as a toast.
 */
package com.peltelin.driver.app.third.dialog

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.foundation.net.BaseNetResponse

class DispatchCallback(private val info: DialogServiceProvider.DialogInfo.DialogButtonInfo) :
    DispatchBusinessServiceProvider.Callback {
    override fun onSuccess(data: Any?) {
        HomeContainerManager.getInstance().refresh()
        // 事件类型为 1 时，按按钮附带参数同步在线状态
        if (info.extraParams.eventType == 1) {
            OnlineStateManager.getInstance()
                .switchOnlineState(
                    OnlineStateBusinessServiceProvider.StateChangeParams.from(info.extraParams)
                )
        }
    }

    override fun onFail(response: Any?) {
        // If response is null or not a BaseNetResponse, the as? cast yields null, so showToast is
        // passed null.
        ToastHelper2.getInstance().showToast((response as? BaseNetResponse)?.errmsg)
    }
}
