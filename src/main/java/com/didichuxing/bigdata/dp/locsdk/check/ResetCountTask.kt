/*
 * Runs the manager's stability check, then calls start again, in that order.
 */
package com.didichuxing.bigdata.dp.locsdk.check

internal object ResetCountTask : Runnable {

    override fun run() {
        LocationStabilityCheckManager.check()
        LocationStabilityCheckManager.start()
    }
}
