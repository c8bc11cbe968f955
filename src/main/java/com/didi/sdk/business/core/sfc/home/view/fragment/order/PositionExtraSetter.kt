/*
 * Stores a fixed list position in an Intent under a fixed extra key and returns that same Intent.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import android.content.Intent

internal class PositionExtraSetter(private val position: Int) : (Intent) -> Intent {
    fun putPosition(intent: Intent): Intent = intent.putExtra("param_sfc_match_order_list_position", position)
    override fun invoke(p1: Intent) = putPosition(p1)

}
