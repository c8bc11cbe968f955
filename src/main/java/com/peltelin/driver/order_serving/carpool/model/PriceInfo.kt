/*
 * Gson-mapped, serializable holder for one nullable "price_title" value.
 */
package com.peltelin.driver.order_serving.carpool.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PriceInfo(

    @SerializedName("price_title")
    val priceTitle: String?

) : Serializable
