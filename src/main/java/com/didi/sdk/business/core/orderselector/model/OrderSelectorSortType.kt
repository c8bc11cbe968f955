package com.didi.sdk.business.core.orderselector.model

import com.didi.sdk.view.picker.IPickerData
import com.google.gson.annotations.SerializedName

/** A way of sorting the order list that the server offers, as the driver picks it. */
class OrderSelectorSortType(
    @SerializedName("sort_type") val sortType: Int,
    @SerializedName("name") val name: String?
) : IPickerData {
    override fun getLabel(): String = name.orEmpty()
}
