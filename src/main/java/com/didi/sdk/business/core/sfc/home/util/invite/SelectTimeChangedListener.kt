/*
 * Sends an order invite for the time picked in the time picker, built from the stored route
 * details, channel and source. If a broadcast order is already cached, no invite goes out and the
 * handler gets false for this order id.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.broadorder.api.BroadOrderApiProxy
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.home.widget.SFCTimePicker

class SelectTimeChangedListener(
    private val handle: OrderInviteManager.InviteHandler,
    private val oid: String,
    private val inviteParam: InviteParam?,
    private val channel: Int?,
    private val source: String
) : SFCTimePicker.OnSelectTimeChangedListener {
    override fun onChanged(time: Long, displayName: String) {
        // A cached broadcast order means a grab is in progress, so the invite is rejected
        val orderInfo = BroadOrderApiProxy.getInstance().currentOrderInfo
        if (orderInfo != null) {
            AppLogger.getInstance().warn("InviteTravelManager", "invite fail: ordercache isn't null，grab order conflict")
            // Passes false for this oid to the handler, and the method returns without building an
            // invite.
            handle.MSG_UPDATE(oid, false)
            return
        }
        // Each route field is null when inviteParam is null; the picked time is used, while
        // displayName is ignored.
        val inviteMsg =
            InviteMessage(
                inviteParam?.fromCity,
                inviteParam?.toCity,
                time,
                channel,
                source,
                inviteParam?.fromDetail,
                inviteParam?.toDetail
            )
        OrderInviteManager.sendInvite(inviteMsg)
    }
}
