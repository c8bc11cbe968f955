/*
 * Feeds GPS and Wi-Fi fixes to a native drift model, with a remote switch checked on every update,
 * start and stop call. init must run before start so that the parameter and model paths are set,
 * and start does nothing until both are non-empty. GPS fixes are converted from WGS-84 to GCJ-02
 * before reaching native code. Exceptions in the update, start and stop calls are printed, not
 * thrown.
 */
package com.didi.flp.v3

import android.content.Context
import android.location.Location
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.ModelAssetUtils
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.geocoord.CoordTransform
import java.io.File

object DriftLocationInterceptor {
    /**
     * Both paths stay null until copyModel succeeds, and start reads them.
     */
    private var parasPath: String? = null
    private var modelPath: String? = null

    // Copies the bundled drift model assets into the app's files directory and remembers their paths.
    private fun copyModel(context: Context): String {
        // With no files directory, both paths stay null, so start never launches the model.
        val dir: File = context.filesDir ?: return ""
        val modelPath = dir.absolutePath + File.separator
        val driftRoot = "${modelPath}FLPSDK/"
        ModelAssetUtils.copyAssetDir(context, "dirft_models", driftRoot)
        parasPath = "${driftRoot}feature_params_history.txt"
        // The object name is needed here because the local modelPath shadows the field.
        DriftLocationInterceptor.modelPath = driftRoot + "model.ckpt"
        LogHelper.logBamai("parasPath:$parasPath,modelPath:${DriftLocationInterceptor.modelPath}")
        return driftRoot
    }

    fun init(context: Context) {
        // The returned root directory is discarded, so only the stored paths matter afterwards.
        copyModel(context)
    }


    // Returns -3 when drift detection is disabled and -2 when the location could not be processed.
    fun updateGPS(location: Location): Int {
        if (!ApolloProxy.getInstance().isDriftEnabled) {
            return -3
        }

        return try {
            // The coordinates are rewritten on the result of cloneLocation, not on the location
            // the caller passed in.
            val mLocation_wgs84 = cloneLocation(location)
            if (mLocation_wgs84 != null) {
                // Index 0 of the result goes to longitude and index 1 to latitude; any converted
                // altitude is not written back.
                val mLocation_gcj02 = CoordTransform.wgs84ToGcj02(
                    mLocation_wgs84.longitude,
                    mLocation_wgs84.latitude,
                    mLocation_wgs84.altitude
                )
                mLocation_wgs84.longitude = mLocation_gcj02[0]
                mLocation_wgs84.latitude = mLocation_gcj02[1]
                // Otherwise the native call's return value becomes the method's result.
                JniUtils.updateGpsForDrift(mLocation_wgs84)
            } else -2
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            -2
        }
    }

    fun updateDidiWifiLocation(didiWifiLocation: DidiWifiLocation) {
        if (!ApolloProxy.getInstance().isDriftEnabled) {
            return
        }

        try {
            JniUtils.updateWifiLocationForDrift(didiWifiLocation)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    fun start() {
        if (!ApolloProxy.getInstance().isDriftEnabled) {
            return
        }

        try {
            val paras = parasPath
            val model = modelPath
            // A null path or an empty path both skip the native start without an error.
            if (paras != null && model != null && paras.isNotEmpty() && model.isNotEmpty()) {
                JniUtils.startDriftModel(paras, model)
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    fun stop() {
        if (!ApolloProxy.getInstance().isDriftEnabled) {
            return
        }

        try {
            JniUtils.stopDriftModel()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }
}
