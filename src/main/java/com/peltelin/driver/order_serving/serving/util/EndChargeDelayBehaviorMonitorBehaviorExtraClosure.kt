/*
 * A reusable function that writes the stored behavior code into the intent's "behavior" extra and
 * returns that same intent.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.Intent

class EndChargeDelayBehaviorMonitorBehaviorExtraClosure : (Intent) -> Intent {

    private val behaviorEnum: Int

    constructor(behaviorEnum: Int) {
        this.behaviorEnum = behaviorEnum
    }

    override fun invoke(intent: Intent): Intent {
        intent.putExtra("behavior", behaviorEnum)
        return intent
    }
}
