/*
 * Contract for inviting to an order and opening the trip detail page; results can reach registered
 * listeners or a per-call listener, which defaults to null.
 */
package com.didi.sdk.business.core.sfc.api.interfaces

import com.didi.sdk.business.core.sfc.api.model.InviteParam

interface IOrderInviteManager {

    /**
     * 注册订单邀请监听
     */
    fun registerInviteResultListener(listener: IOnInviteResultListener)

    /**
     * 取消注册订单邀请监听
     */
    fun unregisterInviteResultListener(listener: IOnInviteResultListener)

    /**
     * 订单邀请，并跳转行程页面
     * @param param 订单邀请参数
     * @param listener 回调listener
     */
    fun inviteAndJumpTravelDetail(param: InviteParam?, listener: IOnInviteResultListener? = null)
}
