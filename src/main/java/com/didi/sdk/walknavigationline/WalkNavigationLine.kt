package com.didi.sdk.walknavigationline

import android.content.Context
import com.didi.map.outer.map.DidiMap
import com.didi.map.outer.model.Polyline
import com.didi.map.outer.model.PolylineOptions
import com.didi.sdk.util.ThreadUtil
import com.didi.sdk.walknavigationline.model.DoubleGeo
import com.didi.sdk.walknavigationline.route.RouteLine
import com.didi.sdk.walknavigationline.util.CommonUtil
import com.didi.sdk.walknavigationline.util.DistanceUtil
import com.didi.sdk.walknavigationline.util.NetUtil
import com.didi.sdk.walknavigationline.util.WalkNavigationConstant
import com.didi.sdk.walknavigationline.util.WalkNavigationLog
import com.didi.sdk.walknavigationline.util.WalkNavigationOmegaUtil
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import com.didi.map.outer.model.LatLng as LatLngInner

/**
 * 遛狗路线：请求从当前位置到上车点的步行路线，画在地图上
 */
class WalkNavigationLine(
    private val context: Context,
    private val map: DidiMap,
    private val listener: WalkNavigationLineListener?
) {

    private val mainHandler = MainHandlerFactory()
    private var polyline: Polyline? = null
    private var requestId = 0

    /** 当前画出的路线 */
    var routeLine: RouteLine? = null
        private set

    /**
     * @param start 当前位置
     * @param end 上车点
     * @param entrance 入口，见 [WalkNavigationConstant]
     */
    fun show(orderId: String?, start: DoubleGeo?, end: DoubleGeo?, entrance: String) {
        hide()
        if (start == null || end == null) {
            WalkNavigationOmegaUtil.trackWalkNavigationSW(orderId, WalkNavigationOmegaUtil.STATUS_LOCATION_FAILED, entrance)
            return
        }
        val distance = DistanceUtil.distanceBetween(start, end)
        if (distance > WalkNavigationConstant.DISTANCE_MAX || distance < WalkNavigationConstant.DISTANCE_MIN) {
            WalkNavigationLog.logMessage("distance $distance out of limit")
            WalkNavigationOmegaUtil.trackWalkNavigationSW(orderId, WalkNavigationOmegaUtil.STATUS_OVER_DISTANCE_LIMIT, entrance)
            return
        }
        if (!NetUtil.isInitialized()) {
            NetUtil.init(context)
        }
        val id = ++requestId
        val body = gzip(requestBody(orderId, start, end, entrance))
        ThreadUtil.execute {
            var points: List<DoubleGeo> = emptyList()
            val status = try {
                val reply = NetUtil.postData(WalkNavigationConstant.HOST + WalkNavigationConstant.REQUEST_WALK_LINE, body) { code, msg ->
                    WalkNavigationLog.logMessage("request failed: $code $msg")
                }
                if (reply == null) {
                    WalkNavigationOmegaUtil.STATUS_REQUEST_FAILED
                } else {
                    points = parsePoints(reply)
                    when {
                        points.size < 2 -> WalkNavigationOmegaUtil.STATUS_NO_RESULT
                        points.size == 2 -> WalkNavigationOmegaUtil.STATUS_RESULT_STRAIGHT_LINE
                        else -> WalkNavigationOmegaUtil.STATUS_RESULT_CURVE
                    }
                }
            } catch (e: IOException) {
                WalkNavigationLog.logMessage("request exception: " + e.message)
                WalkNavigationOmegaUtil.STATUS_REQUEST_FAILED
            }
            WalkNavigationOmegaUtil.trackWalkNavigationSW(orderId, status, entrance)
            if (points.size >= 2) {
                mainHandler.post {
                    if (id == requestId) {
                        draw(points)
                    }
                }
            }
        }
    }

    /** 移除路线 */
    fun hide() {
        requestId++
        val line = polyline ?: return
        line.remove()
        polyline = null
        routeLine = null
        listener?.onStatusChanged(WalkNavigationLineListener.STATUS_IDLE)
    }

    private fun draw(points: List<DoubleGeo>) {
        val latLngs = points.map { LatLngInner(it.lat, it.lng) }
        polyline = map.addPolyline(PolylineOptions().points(latLngs).dashed(true))
        routeLine = RouteLine(CommonUtil.convertToCommonLatLngs(latLngs))
        listener?.onStatusChanged(WalkNavigationLineListener.STATUS_ACTIVE)
    }

    private fun requestBody(orderId: String?, start: DoubleGeo, end: DoubleGeo, entrance: String): ByteArray {
        val json = JSONObject()
        json.put("order_id", orderId ?: "")
        json.put("entrance", entrance)
        json.put("start", JSONObject().put("lat", start.lat).put("lng", start.lng))
        json.put("end", JSONObject().put("lat", end.lat).put("lng", end.lng))
        return json.toString().toByteArray(Charsets.UTF_8)
    }

    private fun gzip(data: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(data) }
        return out.toByteArray()
    }

    /** 回包：{"errno":0,"points":[{"lat":..,"lng":..},...]}；出错时无点 */
    private fun parsePoints(reply: ByteArray): List<DoubleGeo> {
        return try {
            val json = JSONObject(String(reply, Charsets.UTF_8))
            if (json.optInt("errno", -1) != 0) {
                return emptyList()
            }
            val array = json.optJSONArray("points") ?: return emptyList()
            (0 until array.length()).map {
                val point = array.getJSONObject(it)
                DoubleGeo(point.getDouble("lat"), point.getDouble("lng"))
            }
        } catch (e: Exception) {
            WalkNavigationLog.logMessage("bad reply: " + e.message)
            emptyList()
        }
    }
}
