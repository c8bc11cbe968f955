package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** Answer of dOrderBoomPrivilege: the privileges a driver has in one peak period. */
class PrivilegeListResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: PrivilegeData? = null

    class PrivilegeData {
        @SerializedName("list")
        var list: List<PrivilegeChildItem>? = null

        class PrivilegeChildItem {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("description")
            var description: String? = null

            @SerializedName("jump_url")
            var jumpUrl: String? = null
        }
    }
}
