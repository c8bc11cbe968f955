/*
 * Singleton no-argument action that shows a toast with the open-settings failure message, read
 * from resources each time it runs.
 */
package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.tools.ResourceHelper

object ShowOpenSettingFailTip : () -> Unit {

    override fun invoke() {
        ToastHelper2.getInstance().show(ResourceHelper.getString(R.string.hh_home_notification_open_setting_fail_tip))
    }
}
