/*
 * Routes JSON-encoded event calls to per-root-view function tables. A root view registers a
 * name-to-function map under its tag, and unregistering drops it. invokeLocalEvent parses the
 * request, looks up the tag and then the event name, and runs the matching function. Lookup
 * failures come back as an errCode/errMsg object rather than an exception.
 */
package com.didi.drn.localevent

import com.didi.drn.api.DRNFunction
import com.didi.drn.api.DRNFunctionCallback
import com.didi.drn.util.DRNLogger

import org.json.JSONException
import org.json.JSONObject

object LocalEventModule {
    /**
     * Keyed by root view tag; registering a tag again replaces its whole map.
     */
    private val sLocalEventMap = mutableMapOf<Int, Map<String, DRNFunction>>()
    private const val TAG = "LocalEvent"

    fun registerLocalEvent(rootViewTag: Int, functionMap: Map<String, DRNFunction>) {
        sLocalEventMap[rootViewTag] = functionMap
    }

    fun unRegisterLocalEvent(rootViewTag: Int) {
        sLocalEventMap.remove(rootViewTag)
    }


    @Throws(JSONException::class)
    fun invokeLocalEvent(params: String, callback: DRNFunctionCallback): JSONObject {
        DRNLogger.log(TAG, "invokeLocalEvent() called with: param = $params")
        val paramJson = JSONObject(params)
        // -1 is also the fallback for a missing tag, so a real tag of -1 is rejected as illegal,
        // e.g. {"localEvent":"x"}.
        val rootViewTag = paramJson.optInt("rootViewTag", -1)
        val localEvent = paramJson.optString("localEvent", "")
        val eventParam = paramJson.optJSONObject("eventParam")
        var resObj = JSONObject()

        if (rootViewTag != -1 && localEvent.isNotEmpty()) {
            val localEventMap = sLocalEventMap[rootViewTag]
            if (localEventMap != null) {
                val localFunction = localEventMap[localEvent]
                if (localFunction != null) {
                    // A null result becomes an empty object, so the caller never receives null
                    // here.
                    resObj = localFunction.invoke(eventParam, callback) ?: JSONObject()
                } else {
                    DRNLogger.log(TAG, "invokeLocalEvent can not find localEvent")
                    resObj.put("errCode", -1)
                    resObj.put("errMsg", "can not find localEvent")
                }
            } else {
                DRNLogger.log(TAG, "invokeLocalEvent can not find rootViewTag")
                resObj.put("errCode", -1)
                resObj.put("errMsg", "can not find rootViewTag")
            }
        } else {
            resObj.put("errCode", -1)
            resObj.put("errMsg", "rootViewTag or localEvent is illegal")
        }
        return resObj
    }

}
