/*
 * Turns an intercept model into one action: showing a dialog, opening an H5 page, starting face
 * verification, or stopping audio recording, chosen by the model's type. handleIntercept takes the
 * top tracked activity, or else the app's current context cast to Activity, then branches on the
 * type. It returns true only when a branch has started its action. It returns false for a null
 * param or model, an unknown type, missing data, or an invalid activity. The result of face
 * verification arrives later, through the param's faceCallback.
 */
package com.didi.sdk.business.core.carstatus.common

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.BoomDialogProvider
import com.didi.sdk.business.api.FaceVerify
import com.didi.sdk.business.api.FaceVerifyProvider
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.StringUtils

/**
 * Responsible for the business processing after the state is intercepted
 */
object CommonInterceptProcessor {
    @JvmStatic
    fun handleIntercept(param: InterceptParam?): Boolean {
        // A null param or null model skips this block and reaches the final return false.
        param?.model?.let { model ->
            var currentActivity =
                ActivityTracker.getInstance().topActivity ?: AppContextProvider.getInstance().currentContext as Activity?
            when (model.type) {
                // Types 1 to 3 need both dialogInfo and a live activity, and windowStyle is forced
                // to 1 before the dialog is shown.
                1, 2, 3 -> {
                    if (model.dialogInfo == null || ActivityUtils.isInvalid(currentActivity)) //检查生命周期
                        return false
                    model.dialogInfo?.windowStyle = 1
                    BoomDialogProvider.getInstance().show(currentActivity!!, model.dialogInfo, param.dialogListener)
                }

                4 -> {
                    var data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptOtherData? = model.otherData
                    // Type 4 needs a non-empty interruptUrl and a live activity.
                    if (StringUtils.isEmpty(data?.interruptUrl) || ActivityUtils.isInvalid(currentActivity))
                        return false

                    H5Navigator.getInstance().openUrl(currentActivity!!, data?.interruptUrl ?: "")
                }

                5 -> {
                    // Type 5 does not check the activity, and a bizCode that is not positive, such
                    // as 0, falls back to 80000.
                    val it = model.otherData ?: return false
                    val faceParam = FaceVerify.Param.Builder()
                        .bizCode(if (it.bizCode > 0) it.bizCode else 80000)
                        .faceSession(it.faceSession)
                        .build()
                    FaceVerifyProvider.getInstance().verify(faceParam) { result: FaceVerify.Result -> handleFaceResult(param, result) }
                }

                7 -> {
                    // Type 7 still needs a live activity, even though stopRecord is not given it.
                    if (ActivityUtils.isInvalid(currentActivity)) return false
                    AudioRecordApi.getInstance().stopRecord()
                }

                else -> return false
            }
            // True means the action was started, not that it has completed.
            return true
        }
        return false
    }

    /**
     * Passes only the success flag to faceCallback, and does nothing when faceCallback is null.
     */
    private fun handleFaceResult(param: InterceptParam, result: FaceVerify.Result) {
        param.faceCallback?.onResult(result.isSuccess)
    }
}
