package com.didi.sdk.business.core.smartcall.api.smartcallconfig

/**
 * 上报通话状态
 */
interface IUploadCallStatus {
    fun uploadCallStatus(phoneId: String?, phoneType: Int?, status: Int, oid: String?)
}
