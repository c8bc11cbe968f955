package com.didi.sdk.business.core.sfc.api

import com.didi.sdk.business.core.sfc.api.interfaces.IOrderInviteManager
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager

/** The hitch-ride services other pages use. */
class SFCApiManager private constructor() {

    val inviteService: IOrderInviteManager = OrderInviteManager

    companion object {
        val instance = SFCApiManager()
    }
}
