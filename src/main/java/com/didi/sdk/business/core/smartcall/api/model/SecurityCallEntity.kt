package com.didi.sdk.business.core.smartcall.api.model

import com.google.gson.annotations.SerializedName

/** A security call the server announces (DMC 990005): the passenger's number to call back for an order. */
class SecurityCallEntity {
    @SerializedName("oid")
    var oid: String? = null

    @SerializedName("phone_id")
    var phoneId: String? = null

    @SerializedName("phone_type")
    var phoneType: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null
}
