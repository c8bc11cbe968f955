/*
 * Bundles the optional callbacks passed to SmartCall.initialize, built either through the
 * constructor or with the Builder. The Builder's setters accept only non-null values and return
 * the builder for chaining; unset fields stay null.
 */
package com.didi.sdk.business.core.smartcall.api.smartcallconfig

/**
 * 来电提醒配置信息
 */
class SmartCallConfig(
    val uploadCallStatus: IUploadCallStatus?,
    val createSmartCallView: ICreateSmartCallView?,
    val openNotification: IOpenNotification?
) {
    companion object {
        /**
         * For example, build { setCreateSmartCallView(v) } creates a Builder, runs the block on
         * it, then returns its build() result.
         */
        inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    class Builder {
        private var uploadCallStatus: IUploadCallStatus? = null
        private var createSmartCallView: ICreateSmartCallView? = null
        private var openNotification: IOpenNotification? = null

        fun setUploadCallStatus(callStatus: IUploadCallStatus): Builder =
            apply { uploadCallStatus = callStatus }

        fun setCreateSmartCallView(smartView: ICreateSmartCallView) =
            apply { createSmartCallView = smartView }

        fun setOpenNotification(openNotification: IOpenNotification) =
            apply { this.openNotification = openNotification }

        /**
         * Builds without checks; a missing view factory is rejected later by SmartCall.initialize.
         */
        fun build(): SmartCallConfig = SmartCallConfig(uploadCallStatus, createSmartCallView, openNotification)
    }
}
