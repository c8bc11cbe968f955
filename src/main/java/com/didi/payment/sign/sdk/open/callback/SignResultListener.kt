/*
 * Reports a sign outcome as a success flag plus an integer channel id.
 */
package com.didi.payment.sign.sdk.open.callback

interface SignResultListener {
    fun onSignResult(isSuccess: Boolean, channelId: Int)
}
