/*
 * Takes over the React Native ExceptionsManager module so JavaScript exception reports go to this
 * library's handling. reportException reads message, name, stack and isFatal from the report map,
 * using empty strings, an empty array or false when the map or a key is missing. It builds a
 * JavascriptException holding the formatted stack and the extra data. It also builds a JSON copy
 * of the extra data with isFatal and name added, and resolves a container from the report's root
 * view tag. All three go in one ExceptionRequest to ExceptionDistributionCenter.
 */
package com.didi.drn.exception

import com.didi.drn.container.DrnContainer
import com.didi.drn.exception.interceptor.ExceptionRequest
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.JavascriptException
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.ExceptionsManagerModule
import com.facebook.react.util.ExceptionDataHelper
import com.facebook.react.util.JSStackTrace
import org.json.JSONObject

/**
 * Overriding is allowed because this module uses the same name as the core ExceptionsManager
 * module.
 */
@ReactModule(canOverrideExistingModule = true,name = "ExceptionsManager")
class DRNExceptionsManagerModule(private val reactContext: ReactApplicationContext,devSupportManager: DevSupportManager) : ExceptionsManagerModule(devSupportManager) {

    private val TAG = "DRNExceptionsManagerMod"

    override fun reportException(data: ReadableMap?) {

        var title = ""
        var exceptionType = ""
        val  trace:ReadableArray? = if (data != null && data.hasKey("stack")) {
            data.getArray("stack")
        } else {
            Arguments.createArray()
        }
        // getArray can still return null when the stack key exists, so the empty array covers that
        // case too.
        val safeTrace: ReadableArray = trace ?: Arguments.createArray()

        if (data != null && data.hasKey("message")) {
            title = data.getString("message") ?: ""
        }
        if (data != null && data.hasKey("name")) {
            exceptionType = data.getString("name") ?: ""
        }
        var isFatal = false
        if (data != null && data.hasKey("isFatal")) {
            isFatal = data.getBoolean("isFatal")
        }
        val extraData = ExceptionDataHelper.getExtraDataAsJson(data)
        val extraDataJson = JavascriptException(
            JSStackTrace.format(title, safeTrace)
        ).setExtraDataAsJson(extraData)
        // put replaces any isFatal or name already in the extra data, so the values read above
        // win.
        val exPutJson =  JSONObject(extraData).apply {
            put("isFatal",isFatal)
            put("name",exceptionType)
        }
        // When the extra data has no rootViewTag, -1 is passed to resolveContainer.
        val rootTag: Int = exPutJson.optInt("rootViewTag", -1)
        // as? gives null when the resolved container is not a DrnContainer, and the request is
        // still sent.
        val drnException = ExceptionRequest(extraDataJson, reactContext.resolveContainer(rootTag) as? DrnContainer, exPutJson)
        ExceptionDistributionCenter.handleException(drnException)
    }



    override fun canOverrideExistingModule(): Boolean {
        return true
    }
}
