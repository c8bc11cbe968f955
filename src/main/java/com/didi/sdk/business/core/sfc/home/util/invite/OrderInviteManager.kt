package com.didi.sdk.business.core.sfc.home.util.invite

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.api.interfaces.IOnInviteResultListener
import com.didi.sdk.business.core.sfc.api.interfaces.IOrderInviteManager
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.api.model.InviteResponse
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.widget.SFCTimePicker
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Inviting a passenger: the passenger's accepted departure times are fetched, the driver picks one
 * ([SFCTimePicker], [SelectTimeChangedListener]), the invitation is sent, and on success the driver's
 * travel page opens.
 */
object OrderInviteManager : IOrderInviteManager {

    private const val SOURCE_HOME = "sfc_home"

    private val listeners = CopyOnWriteArrayList<IOnInviteResultListener>()
    private val scope: CoroutineScope = MainScope()

    /** The invitation being made: its order, param and result handler. */
    private var current: Pair<InviteParam, InviteHandler>? = null

    /** Reports an invitation's result on the main thread. */
    class InviteHandler(private val listener: IOnInviteResultListener?) {
        private val handler = Handler(Looper.getMainLooper())
        var travelId: String? = null

        fun MSG_UPDATE(oid: String, success: Boolean) {
            handler.post { onInviteResult(oid, success, travelId, listener) }
        }
    }

    override fun registerInviteResultListener(listener: IOnInviteResultListener) {
        listeners.addIfAbsent(listener)
    }

    override fun unregisterInviteResultListener(listener: IOnInviteResultListener) {
        listeners.remove(listener)
    }

    override fun inviteAndJumpTravelDetail(param: InviteParam?, listener: IOnInviteResultListener?) {
        param ?: return
        val oid = param.orderId
        val handler = InviteHandler(listener)
        current = param to handler
        LoadingManager.getInstance().showLoading()
        scope.launch(block = PsgStartTimeSuspendLambda(oid) { item, error ->
            val activity = ActivityTracker.getInstance().currentActivity
            if (item == null || activity == null) {
                ToastHelper2.getInstance().showToast(error)
                handler.MSG_UPDATE(oid, false)
                return@PsgStartTimeSuspendLambda
            }
            SFCTimePicker(activity).show(item, SelectTimeChangedListener(handler, oid, param, param.status, SOURCE_HOME))
        })
    }

    /** Sends the invitation of the current order with the departure time picked. */
    fun sendInvite(message: InviteMessage) {
        val (param, handler) = current ?: return
        LoadingManager.getInstance().showLoading()
        val request = NetRequest.Builder()
            .operation("dSfcInviteOrder")
            .baseParams(BusinessApi.getInstance().baseParams)
            .param("oid", param.orderId)
            .param("card_id", param.passengerCardId)
            .param("status", param.status)
            .param("action", param.action)
            .param("cheat_model", param.cheatModel)
            .param("from_city", message.fromCity)
            .param("to_city", message.toCity)
            .param("from_detail", message.fromDetail)
            .param("to_detail", message.toDetail)
            .param("start_time", message.time)
            .param("channel", message.channel)
            .param("source", message.source)
            .build()
        scope.launch(Dispatchers.IO) {
            NetConfigManager.getInstance().execute(request, object : NetRequestCallback<InviteResponse> {
                override fun onReceiveResponse(id: String?, result: InviteResponse?) {
                    LoadingManager.getInstance().hideLoading()
                    if (result?.errno != 0) {
                        ToastHelper2.getInstance().showToast(result?.errmsg)
                    }
                    handler.travelId = result?.data?.travelId
                    handler.MSG_UPDATE(param.orderId, result?.errno == 0)
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    LoadingManager.getInstance().hideLoading()
                    ToastHelper2.getInstance().showToast(response?.errmsg)
                    handler.MSG_UPDATE(param.orderId, false)
                }
            })
        }
    }

    private fun onInviteResult(oid: String, success: Boolean, travelId: String?, listener: IOnInviteResultListener?) {
        if (current?.first?.orderId == oid) {
            current = null
        }
        val all = listOfNotNull(listener) + listeners
        if (!success) {
            all.forEach { it.onInviteError() }
            return
        }
        all.forEach { it.onInviteFinish() }
        if (!travelId.isNullOrEmpty()) {
            SFCChooseOrderActivity.navigator.navigate(ActivityTracker.getInstance().currentActivity, travelId)
        }
    }
}
