/*
 * Loads and saves a user's commute reminder settings (to-work time, to-home time and the trip
 * message switch) through CommuteInfoModel, and pushes the results into the view. getCommuteInfo
 * fills the view, and it shows the tips section only when the response is usable. Each update
 * method copies the CommuteParam built at construction, changes one field and sends it through
 * updateCommuteInfo. updateCommuteInfo shows loading, then on success hides it and runs the
 * caller's action, or on failure shows an error toast. Each callback checks the view's isFinish
 * before it touches the view.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import android.text.TextUtils
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.model.CommuteInfoModel
import com.sdk.address.util.AddressErrorUtil
import com.sdk.address.util.AddressLog
import com.sdk.address.util.CommonAddressTrack
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.Callback
import com.sdk.poibase.model.commute.CommuteParam
import com.sdk.poibase.model.commute.CommuteResult
import java.io.IOException

class TripRemindPresenter(
    private val mTargetView: ITripRemindContract.IView,
    private val mContext: Context,
    private val mAddressParam: AddressParam<*, *>
) : ITripRemindContract.IPresenter {

    private val commuteInfoModel: CommuteInfoModel = CommuteInfoModel(mContext)
    /**
     * Built once from mAddressParam; the update methods assign fields only on the result of
     * copy(), never on this instance.
     */
    private val commuteParam = CommuteParam.getCommuteParam(mAddressParam)

    override fun getCommuteInfo() {
        AddressLog.debug(TAG, "getCommuteInfo()")
        commuteInfoModel.getCommuteInfo(commuteParam, object : Callback<CommuteResult?> {
            override fun onSuccess(commuteResult: CommuteResult?) {
                AddressLog.debug(TAG, "onSuccess() commuteResult== $commuteResult")
                val commuteInfo = commuteResult?.commuteInfo
                // A null result and a result without commuteInfo are both routed to onFail(null),
                // which hides the tips section.
                if (commuteResult == null || commuteInfo == null) {
                    onFail(null)
                    return
                }
                // Any errno other than 0 counts as failure, even when commuteInfo is present.
                if (commuteResult.errno != 0) {
                    onFail(null)
                    return
                }
                // The view reports it is finished, so no view calls are made after that.
                if (mTargetView.isFinish) {
                    return
                }
                // An empty time leaves the view's current value unchanged instead of clearing it.
                if (!TextUtils.isEmpty(commuteInfo.toWorkTime)) {
                    mTargetView.workTime = commuteInfo.toWorkTime
                }
                if (!TextUtils.isEmpty(commuteInfo.toHomeTime)) {
                    mTargetView.homeTime = commuteInfo.toHomeTime
                }
                // Only the value 1 turns the switch on; 0, 2 or any other value turns it off.
                if (commuteInfo.isTripMessageTipsOpen == 1) {
                    mTargetView.setTripMessageSwitch(true)
                } else {
                    mTargetView.setTripMessageSwitch(false)
                }
                mTargetView.tripMessageTipsVisible = true
            }

            override fun onFail(e: IOException?) {
                AddressLog.debug(TAG, "onFail() Error: $e")
                if (mTargetView.isFinish) {
                    return
                }
                mTargetView.tripMessageTipsVisible = false
            }
        })
    }

    override fun updateWorkTime(oldTime: String, newTime: String?) {
        AddressLog.debug(TAG, "updateWorkTime() oldTime== $oldTime  newTime== $newTime")
        // Nothing is sent when the new time is empty or unchanged, so going from "08:30" to
        // "08:30" makes no request.
        if (newTime.isNullOrEmpty() || TextUtils.equals(oldTime, newTime)) {
            return
        }
        val copyCommuteParam = commuteParam.copy()
        copyCommuteParam.toWorkTime = newTime
        // The view's workTime changes only after the server confirms the update.
        updateCommuteInfo(copyCommuteParam) { mTargetView.workTime = newTime }
    }

    override fun updateHomeTime(oldTime: String, newTime: String?) {
        AddressLog.debug(TAG, "updateHomeTime() oldTime== $oldTime  newTime== $newTime")
        if (newTime.isNullOrEmpty() || TextUtils.equals(oldTime, newTime)) {
            return
        }
        val copyCommuteParam = commuteParam.copy()
        copyCommuteParam.toHomeTime = newTime
        updateCommuteInfo(copyCommuteParam) { mTargetView.homeTime = newTime }
    }

    override fun updateTripMessageTips(isSwitchOn: Boolean) {
        val copyCommuteParam = commuteParam.copy()
        // The server field takes 1 for on and 0 for off.
        copyCommuteParam.commute_push_switch = if (isSwitchOn) 1 else 0
        // This block runs only on a confirmed success, so the switch and the tracking both record
        // only changes the server accepted.
        updateCommuteInfo(copyCommuteParam) {
            mTargetView.setTripMessageSwitch(isSwitchOn)
            //路线提醒点击统计
            CommonAddressTrack.trackSettingItemClick(CommonAddressTrack.BUSINESS_LINE_WYC, CommonAddressTrack.FUNCTION_NAME_COMMUTE_MSG, copyCommuteParam.commute_push_switch)
        }
    }

    /**
     * This parameter shadows the class field, so this method sends the modified copy, not the
     * original.
     */
    private fun updateCommuteInfo(commuteParam: CommuteParam, onSuccessAction: () -> Unit) {
        AddressLog.debug(TAG, "getCommuteInfo()")
        mTargetView.loading = true
        commuteInfoModel.updateCommuteInfo(commuteParam, object : Callback<CommuteResult?> {
            override fun onSuccess(commuteResult: CommuteResult?) {
                AddressLog.debug(TAG, "onSuccess() commuteResult== $commuteResult")
                // A null result or a non-zero errno goes through onFail(null), which hides loading
                // and shows a toast.
                if (commuteResult == null || commuteResult.errno != 0) {
                    onFail(null)
                    return
                }
                if (mTargetView.isFinish) {
                    return
                }
                mTargetView.hideLoading()
                onSuccessAction()
            }

            override fun onFail(e: IOException?) {
                AddressLog.debug(TAG, "onFail() Error: $e")
                if (mTargetView.isFinish) {
                    return
                }
                mTargetView.hideLoading()
                // Network errors get the network message; every other failure, including the null
                // passed from onSuccess, gets the error message unless isNetError treats null as a
                // network error.
                if (AddressErrorUtil.isNetError(e)) {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_message)
                }
            }
        })
    }

    companion object {
        private const val TAG = "TripRemindPresenter"
    }
}
