/*
 * Chooses popup text from the experiment of the hhdriver_pop_source_config toggle. It returns an
 * empty string whenever the toggle is not valid.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.api.ToggleManager

object HomeMarketPopupUtil {

    /**
     * 弹窗文案来源配置的开关名
     */
    private const val KFDRIVER_POP_SOURCE_CONFIG = "hhdriver_pop_source_config"

    fun getSourceTxt(serverSource: String?): String {
        val toggle = ToggleManager.getInstance().getToggle(KFDRIVER_POP_SOURCE_CONFIG)
        if (toggle.isValid) {
            val experiment = toggle.experiment
            // When use_service is 1, a non-empty server text wins. Otherwise, including when the
            // server text is null or empty, the configured zx_act_main_part template is used.
            if (1 == experiment.getParam("use_service", 0)) {
                // 服务端文案为空时，继续使用配置文案
                if (!serverSource.isNullOrEmpty()) {
                    return serverSource
                }
            }
            val fmtStr = toggle.experiment.getParam("zx_act_main_part", "")
            return if (!fmtStr.isNullOrEmpty()) {
                // Every {AppName} placeholder in the template is replaced with the app name.
                fmtStr.replace("{AppName}", DebugSwitch.getInstance().appName)
            } else {
                ""
            }
        }
        return ""
    }
}
