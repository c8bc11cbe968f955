package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tab of the hitch-ride home: 1 in-city, 2 inter-city; with its filters. */
class TabItem : Serializable {
    @SerializedName("tab_type")
    var tabType: Int? = null

    @SerializedName("travel_type")
    var travelType: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("select_models")
    var selectModels: List<SelectModel>? = null

    /** A filter: type "city_select", "county_select", "popular_select", "sort" or "select". */
    class SelectModel : Serializable {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("sort_items")
        var sortItems: List<SortItem>? = null

        @SerializedName("select_items")
        var selectItems: List<SelectItem>? = null
    }
}
