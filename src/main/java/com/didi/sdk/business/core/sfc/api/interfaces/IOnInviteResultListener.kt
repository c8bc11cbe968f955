/*
 * Invite outcome callbacks; both default to no-ops, override as needed.
 */
package com.didi.sdk.business.core.sfc.api.interfaces

interface IOnInviteResultListener {

    /**
     * 邀请完成
     */
    fun onInviteFinish() {}

    /**
     * 邀请失败
     */
    fun onInviteError() {}
}
