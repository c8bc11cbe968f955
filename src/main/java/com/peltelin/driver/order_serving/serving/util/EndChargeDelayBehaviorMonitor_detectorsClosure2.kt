/*
 * Supplies the detector list for EndChargeDelayBehaviorMonitor; each call builds and returns a
 * new, empty ArrayList.
 */
package com.peltelin.driver.order_serving.serving.util

internal object EndChargeDelayBehaviorMonitor_detectorsClosure2 : () -> List<EndChargeDelayBehaviorMonitor.Detector> {

    override fun invoke(): List<EndChargeDelayBehaviorMonitor.Detector> {
        val list = ArrayList<EndChargeDelayBehaviorMonitor.Detector>()

        return list
    }
}
