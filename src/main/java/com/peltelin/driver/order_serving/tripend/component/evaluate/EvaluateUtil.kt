/*
 * Exposes a static tracking helper, which Java callers can reach as EvaluateUtil.handleDriverOmega
 * because of JvmStatic.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.DriverOmegaTracker

class EvaluateUtil {
    companion object {
        /**
         * 处理司机评价相关的埋点，option_state 为 1 时上报 1，否则上报 0
         */
        @JvmStatic
        fun handleDriverOmega(option_state: Int) {
            // For example, a value of 2 or -1 is reported as 0.
            val state: Int =
                if (option_state == 1) 1 else 0
            DriverOmegaTracker.trackOptionState(state)
        }
    }

}
