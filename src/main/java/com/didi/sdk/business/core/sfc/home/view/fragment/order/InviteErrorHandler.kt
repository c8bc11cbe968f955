/*
 * Listens for invite results and, on an error, only reloads the fragment's list through its view
 * model.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.api.interfaces.IOnInviteResultListener

class InviteErrorHandler internal constructor(private val fragment: MatchOrderListFragment) : IOnInviteResultListener {
    override fun onInviteError() {
        fragment.viewModel.refresh()
    }

}
