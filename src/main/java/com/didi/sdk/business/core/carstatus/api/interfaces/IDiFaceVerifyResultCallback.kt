/*
 * Callback interface that reports a face verification result as one boolean.
 */
package com.didi.sdk.business.core.carstatus.api.interfaces

/**
 * 人脸识别结果回调接口
 */
interface IDiFaceVerifyResultCallback {

    fun onResult(success: Boolean)

}
