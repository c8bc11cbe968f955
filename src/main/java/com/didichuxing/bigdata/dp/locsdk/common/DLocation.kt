package com.didichuxing.bigdata.dp.locsdk.common

import android.os.Bundle
import com.didichuxing.geocoord.CoordTransform

/**
 * 定位结果：坐标、精度、方向、速度、时间、来源，以及按类型存放的额外信息
 */
class DLocation {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var altitude: Double = 0.0
    var accuracy: Float = 0f
    var bearing: Float = 0f
    var speed: Float = 0f
    var time: Long = 0L
    var localTime: Long = 0L
    var elapsedRealtimeMs: Long = 0L
    var source: String = ""
    var coordinateType: Int = COORDINATE_WGS84
    val extraInfo: Bundle = Bundle()
    val dLocationExtraMap: MutableMap<String, DLocationExtra> = HashMap()

    fun putDLocationExtra(extra: DLocationExtra) {
        dLocationExtraMap[extra.javaClass.name] = extra
    }

    fun <T : DLocationExtra> getDLocationExtra(clazz: Class<T>): T? {
        return clazz.cast(dLocationExtraMap[clazz.name])
    }

    /** Converts a WGS84 position to GCJ02 once. */
    fun toGCJ02() {
        if (coordinateType == COORDINATE_GCJ02) return
        val gcj = CoordTransform.wgs84ToGcj02(longitude, latitude, altitude)
        longitude = gcj[0]
        latitude = gcj[1]
        coordinateType = COORDINATE_GCJ02
    }

    override fun toString(): String {
        return "DLocation(lat=$latitude, lng=$longitude, acc=$accuracy, bearing=$bearing, speed=$speed, " +
                "time=$time, source=$source, coordinateType=$coordinateType)"
    }

    companion object {
        const val COORDINATE_WGS84 = 0
        const val COORDINATE_GCJ02 = 1
    }
}
