/*
 * Converts points from the inner map model's LatLng to the common LatLng, one at a time or as a
 * list, copying only latitude and longitude.
 */
package com.didi.sdk.walknavigationline.util

import com.didi.common.map.model.LatLng
import com.didi.map.outer.model.LatLng as LatLngInner

class CommonUtil {
    companion object{
        fun convertToCommonLatLng(latLng: LatLngInner): LatLng {
            return LatLng(latLng.latitude, latLng.longitude)
        }

        fun convertToCommonLatLngs(latLngs: List<LatLngInner>): List<LatLng> {
            val list = mutableListOf<LatLng>()
            // The input order is kept, and an empty input gives an empty list.
            latLngs.map { list.add(convertToCommonLatLng(it)) }
            return list
        }
    }

}
