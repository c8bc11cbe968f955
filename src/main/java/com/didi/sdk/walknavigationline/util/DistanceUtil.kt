/*
 * Computes the great-circle distance in meters between two points with the haversine formula on a
 * sphere of radius 6371 km. It accepts either DoubleGeo or LatLng inputs, and a null point gives
 * 0.
 */
package com.didi.sdk.walknavigationline.util

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceUtil {

    private fun rad(d: Double): Double {
        return d * Math.PI / 180.0
    }


    /**
     * 根据经纬度，计算两点间距离
     */
    fun distanceBetween(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        // A null on either side returns 0.0, so callers cannot tell it apart from two identical
        // points.
        if (point1 == null || point2 == null) {
            return 0.0
        }

        val EARTH_RADIUS = 6371.0 //单位km
        // DoubleGeo coordinates are narrowed to Float first, so these results carry
        // single-precision rounding that the LatLng overload does not.
        val radLat1 = rad(point1.lat.toFloat().toDouble())
        val radLat2 = rad(point2.lat.toFloat().toDouble())
        val a = rad(point2.lat.toFloat().toDouble() - point1.lat.toFloat())
        val b = rad(point2.lng.toFloat().toDouble() - point1.lng.toFloat())
        val h = sin(a / 2) * sin(a / 2) +
                sin(b / 2) * sin(b / 2) * cos(radLat1) * cos(radLat2)
        // For example, points 0.001° of latitude apart give a ≈ 1.745e-5 rad and s about the same,
        // which times 6371000 is about 111 m.
        val s = 2 * atan2(sqrt(h), sqrt(1 - h))
        return s * EARTH_RADIUS * 1000
    }

    fun distanceBetween(point1: LatLng?, point2: LatLng?): Double {
        if (point1 == null || point2 == null) {
            return 0.0
        }
        val EARTH_RADIUS = 6371.0 //单位km
        val radLat1 = rad(point1.latitude)
        val radLat2 = rad(point2.latitude)
        val a = rad(point2.latitude - point1.latitude)
        val b = rad(point2.longitude - point1.longitude)
        val h = sin(a / 2) * sin(a / 2) +
                sin(b / 2) * sin(b / 2) * cos(radLat1) * cos(radLat2)
        val s = 2 * atan2(sqrt(h), sqrt(1 - h))
        return s * EARTH_RADIUS * 1000
    }


}
