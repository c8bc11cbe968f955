/*
 * Forwards each sub-commit event to the EvaluateComponent it was built with, which then refreshes
 * its evaluation data.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces.SubCommitListener

class CommitListener : SubCommitListener {

    private var component: EvaluateComponent

    constructor(component: EvaluateComponent) {
        this.component = component
    }

    override fun onSubmitCommit() {
        component.refreshEvaluateData()
    }
}
