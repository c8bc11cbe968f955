/*
 * Network response model whose "data" object holds a status code and two strings, read from
 * toast_text and has_baned_title.
 */
package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DBanResponse(data: Data?) : BaseNetResponse() {

    @SerializedName("data")
    val data: Data? = data

    /**
     * Serializable lets this payload be passed where Java serialization is needed. SerializedName
     * maps the snake_case JSON keys onto these camelCase properties.
     */
    class Data(status: Int, toastText: String, hasBanedTitle: String) : Serializable {
        @SerializedName("status")
        val status: Int = status

        @SerializedName("toast_text")
        val toastText: String = toastText

        @SerializedName("has_baned_title")
        val hasBanedTitle: String = hasBanedTitle
    }
}
