/*
 * Holds the chosen county details parsed by Gson from the "county_order_info" key.
 */
package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets instances travel as Java-serialized extras; the info is nullable when absent.
 */
class CountyH5BridgeInfo(
    @SerializedName("county_order_info")
    val chooseCountyInfo: CountyOrder.ChooseCountyInfo?
): Serializable
