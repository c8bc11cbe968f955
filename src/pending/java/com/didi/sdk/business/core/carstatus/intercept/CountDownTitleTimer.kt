/*
 * Counts down with a one-second interval, writing the remaining time into the holder's title
 * through the format string. When it finishes, it reports the end to OrderBoomInterceptDialog with
 * a null second argument.
 */
package com.didi.sdk.business.core.carstatus.intercept

import com.didi.sdk.business.core.carstatus.holder.BoomViewHolder
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.TimeUtils

class CountDownTitleTimer internal constructor(
    millisInFuture: Long,
    private val holder: BoomViewHolder,
    private val format: String,
    private val dialog: OrderBoomInterceptDialog
) : LocalCountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        holder.titleView.text =
            String.format(format, TimeUtils.formatTime(millisUntilFinished))
    }

    /**
     * The zero-time tick reuses onTick so that the title still shows the final value.
     */
    override fun onZeroTimeTick(millisUntilFinished: Long) = onTick(millisUntilFinished)

    override fun onFinish() {
        OrderBoomInterceptDialog.onCountDownFinished(dialog, null)
    }
}
