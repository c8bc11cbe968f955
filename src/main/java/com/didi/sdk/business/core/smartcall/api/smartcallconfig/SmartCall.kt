/*
 * Holds the three smart-call callbacks as process-wide mutable state, set together by initialize
 * and read back through nullable getters. Until initialize succeeds every getter returns null, and
 * a later initialize call replaces all three.
 */
package com.didi.sdk.business.core.smartcall.api.smartcallconfig

object SmartCall {
    /**
     * 上报通话状态的回调
     */
    private var uploadCallStatus: IUploadCallStatus? = null

    fun getUploadCallStatus(): IUploadCallStatus? {
        return this.uploadCallStatus
    }

    /**
     * 返回创建来电提醒界面的回调
     */
    private var smartCallView: ICreateSmartCallView? = null

    fun getSmartCallView(): ICreateSmartCallView? {
        return this.smartCallView
    }

    /**
     * 打开通知的回调
     */
    private var openNotification: IOpenNotification? = null

    fun getOpenNotification(): IOpenNotification? {
        return openNotification
    }

    /**
     * Lets Java callers reach the object as SmartCall.getInstance(); it returns the same single
     * instance.
     */
    @JvmStatic
    fun getInstance(): SmartCall {
        return this
    }

    /**
     * 初始化
     */
    fun initialize(config: SmartCallConfig) {
        // Only the view factory is required; a missing one throws before any field changes, so
        // earlier values stay.
        if (config.createSmartCallView == null) throw IllegalArgumentException("[来电提醒]: 请提供View！")
        smartCallView = config.createSmartCallView
        uploadCallStatus = config.uploadCallStatus
        openNotification = config.openNotification
    }
}
