/*
 * Turns a chosen range item into a report call, passing the switch's button key (empty when null),
 * the item's title and value as text, and the shared SwitchConstants.index.
 */
package com.didi.sdk.business.core.modesettings.view.widgets

import com.didi.sdk.business.core.modesettings.ReportUtil
import com.didi.sdk.business.core.modesettings.SwitchConstants
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo
import com.didi.sdk.business.core.modesettings.model.Switch

/**
 * Reports the range item chosen for a switch.
 */
internal class SwitchItemViewBindDataClosure2(private val item: Switch) : (GoodOrderInfo.RangeItems) -> Unit {
    override fun invoke(it: GoodOrderInfo.RangeItems) {
        ReportUtil.report(
            item.buttonKey ?: "",
            "" + it.title,
            it.value.toString(),
            SwitchConstants.index
        )
    }
}
