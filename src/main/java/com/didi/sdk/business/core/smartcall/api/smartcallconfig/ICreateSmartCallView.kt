/*
 * Declares the factory hook that SmartCall stores and uses to turn a SecurityCallEntity into an
 * ICallIngInterface.
 */
package com.didi.sdk.business.core.smartcall.api.smartcallconfig

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

/**
 * 返回创建来电提醒界面的回调
 */
interface ICreateSmartCallView {
    fun createSmartCallView(
        securityCallEntity: SecurityCallEntity
    ): ICallIngInterface
}
