/*
 * Source-retained annotation listing refresh error codes, with a helper that turns a code into a
 * Chinese message.
 */
package com.didi.sdk.business.core.modesettings.api.model

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER , AnnotationTarget.FIELD,AnnotationTarget.FUNCTION)
annotation class ModeRefreshError {

    companion object{
        const val NO_LOCATION = 1
        const val HTTP_ERROR = 2
        const val BIZ_ERROR = 3

        fun convertToMsg(errno : Int) : String {
            // Matches the code's decimal string, so 2 gives the network-request message and
            // anything outside 1 to 3 gives the generic one.
            return when( errno.toString()) {
                "1" -> "未获取到定位信息"
                "2" -> "网络请求异常"
                "3" -> "业务接口异常"
                else -> "其他异常"
            }
        }
    }
}
