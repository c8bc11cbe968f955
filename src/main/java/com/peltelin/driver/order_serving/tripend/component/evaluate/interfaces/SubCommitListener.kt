package com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces

/**
 * 评价提交完成
 */
interface SubCommitListener {
    fun onSubmitCommit()
}
