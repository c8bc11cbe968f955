package com.peltelin.driver.gray.net

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** Answer of getIndexGrayStyle: whether the app's pages are shown grey. */
class GrayStyleResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("is_gray_style")
        var grayStyle: Int = 0

        fun isGreyStyle(): Boolean = grayStyle == 1
    }
}
