/*
 * Presenter that loads, syncs, deletes and edits the user's home and company addresses and pushes
 * each result to the view. getCommonAddress fetches through the model and passes the returned list
 * to updateHomeAndCompany, which routes type 3 entries to the home slot and type 4 entries to the
 * company slot. syncCommonAddress and deleteHomeCompany show loading, call the model, and check
 * isViewFinished before touching the view in every callback. goToSelectPoi opens the picker with a
 * request code taken from the address type, and onActivityResult answers those codes by repainting
 * both slots from the model's local data.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.core.util.valueIterator
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.AddressNavigator
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.address.model.ISelectAddressModel
import com.sdk.address.address.model.SelectAddressModel
import com.sdk.address.util.AddressLog
import com.sdk.address.util.CommonAddressTrack
import com.sdk.address.util.NetworkUtil
import com.sdk.poibase.AddressParam
import com.sdk.poibase.Callback
import com.sdk.poibase.PoiSelectHelper
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import java.io.IOException

class CommonAddressPresenter(mTargetView: ICommonAddressContract.IView, mContext: Context, mAddressParam: AddressParam<*, *>): ICommonAddressContract.IPresenter {

    companion object {
        private const val TAG = "CommonAddressPresenter"

        /**
         * Request codes for the picker: getRequestCode maps type 3 to 101 and type 4 to 102, and
         * onActivityResult acts only on these two.
         */
        private const val REQUEST_CODE_HOME_ADDRESS = 101
        private const val REQUEST_CODE_COMPANY_ADDRESS = 102
    }

    private val view = mTargetView
    private val context = mContext
    private val addressParam = mAddressParam

    /**
     * All network calls and the local read in onActivityResult go through this model, built with
     * the param's isGlobalRequest flag.
     */
    private val selectAddressModel: ISelectAddressModel = SelectAddressModel(mContext, mAddressParam.isGlobalRequest)

    override fun getCommonAddress() {
        AddressLog.d(TAG, "getCommonAddress()")
        selectAddressModel.getCommonAddress(addressParam, object : Callback<RpcCommon> {
            override fun onSuccess(response: RpcCommon?) {
                AddressLog.d(TAG, "success() homeCompanySwitch== ${response?.homeCompanySwitch}  commonAddresses size== ${response?.commonAddresses?.size}")
                // Callbacks can arrive after the screen has closed; returning early keeps a
                // finished view from being updated.
                if (view.isViewFinished()) {
                    return
                }

                // The switch is on only when the server sends exactly 1; a null response or any
                // other value turns it off.
                view.setHomeCompanySwitch(response?.homeCompanySwitch == 1)
                updateHomeAndCompany(response?.commonAddresses)
                view.onLoadFinished(true)
            }

            override fun onFailure(error: IOException?) {
                AddressLog.d(TAG, "failure() Error== $error")
                if (view.isViewFinished()) {
                    return
                }

                view.onLoadFinished(false)
            }
        })
    }

    /**
     * Each of the two slots gets exactly one call. Example: data holds one type 3 entry, so
     * updateHomePoi gets it and key 3 is deleted; key 4 is left, so updateCompanyPoi(null) runs
     * afterwards. For a second entry of the same type, get returns null and it is skipped, so only
     * the first one counts. Types other than 3 and 4 are ignored.
     */
    private fun updateHomeAndCompany(data: MutableList<RpcCommonPoi>?) {
        AddressLog.d(TAG, "updateHomeAndCompany() data size== ${data?.size}")
        val methodArray = SparseArray<(RpcCommonPoi?) -> Unit>()
        methodArray.append(3, { view.updateHomePoi(it) })
        methodArray.append(4, { view.updateCompanyPoi(it) })
        if (!data.isNullOrEmpty()) {
            for (po in data) {
                methodArray.get(po.type)?.invoke(po)
                methodArray.delete(po.type)
            }
        }

        AddressLog.d(TAG, "updateHomeAndCompany() methodArray size== ${methodArray.size()}")
        // Types missing from the data are reset with null
        if (methodArray.size() > 0) {
            for (m in methodArray.valueIterator()) {
                m.invoke(null)
            }
        }
    }

    override fun syncCommonAddress(status: Boolean) {
        AddressLog.d(TAG, "syncCommonAddress() switchOn== $status")
        view.showLoading(true)
        selectAddressModel.syncCommonAddress(PoiSelectHelper.getSelectParam(addressParam), status, object : Callback<HttpResultBase>{
            override fun onSuccess(t: HttpResultBase?) {
                AddressLog.d(TAG, "success() result== $t")
                // A null result or a nonzero errno is sent down the failure path with no
                // exception, so it hides loading and picks a toast the same way a failed request
                // does.
                if (null == t || t.errno != 0) {
                    onFailure(null)
                    return
                }

                if (view.isViewFinished()) {
                    return
                }

                view.hideLoading()
                // The switch is changed only after the server confirms, and the tracking event
                // records the new state as 1 or 0.
                view.setHomeCompanySwitch(status)
                CommonAddressTrack.trackSettingItemClick(CommonAddressTrack.BUSINESS_LINE_KF, CommonAddressTrack.FUNCTION_NAME_SAVE_ADDRESS, if (status) 1 else 0)
            }

            override fun onFailure(error: IOException?) {
                AddressLog.d(TAG, "failure() Error== $error")
                if (view.isViewFinished()) {
                    return
                }

                view.hideLoading()
                if (NetworkUtil.isNetworkError(error)) {
                    ToastHelper.showToast(context, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(context, R.string.backup_server_home_company_fail)
                }
            }

        })
    }

    override fun goToSelectPoi(
        activity:Activity,
        addressType: Int,
        revise: Boolean,
        successToastTextRes: Int
    ) {
        AddressLog.d(TAG, "goToSelectPoi() addressType== $addressType")
        // The picker param is built from addressParam; the fields below then set the target type,
        // revise flag and success toast.
        val selectParam = PoiSelectHelper.getSelectParam(addressParam)
        selectParam.addressType = addressType
        selectParam.isHomeAndCompanySet = if (revise) 1 else 0
        selectParam.toastTextRes = successToastTextRes
        try {
            selectParam.entrancePageId = "address"
            selectParam.showAddressSwitch = false
            selectParam.commonAddressControlType = CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW

            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor = activity.resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out
            // getRequestCode returns 0 for types other than 3 and 4, and onActivityResult ignores
            // that code.
            AddressNavigator.getInstance(activity, theme).goToPoiSelect(activity, selectParam, getRequestCode(addressType), true)
        } catch (e: AddressException) {
            AddressLog.d(TAG, "goToSelectPoi() Error== $e")
        }
    }

    override fun deleteHomeCompany(addressType: Int) {
        AddressLog.d(TAG, "deleteHomeCompany() addressType== $addressType")
        view.showLoading(true)
        // The requested type is set on the clone, not on addressParam, which the other methods
        // keep using.
        val deleteParam = addressParam.clone()
        deleteParam.addressType = addressType
        // The model gets null as its second argument for this delete.
        selectAddressModel.deleteCommonAddress(deleteParam, null, object : Callback<RpcCommon>{
            override fun onSuccess(result: RpcCommon?) {
                AddressLog.d(TAG, "success() response== $result")
                if (view.isViewFinished()) {
                    return
                }

                // Views are cleared before the server's remaining list is applied;
                // updateHomeAndCompany then passes null to any slot the list lacks.
                view.clearCommonAddressViews()
                updateHomeAndCompany(result?.commonAddresses)
                view.hideLoading()
                ToastHelper.showToast(context, R.string.infor_delete_success)
            }

            override fun onFailure(error: IOException) {
                AddressLog.d(TAG, "failure() Error: $error")
                if (view.isViewFinished()) {
                    return
                }

                view.hideLoading()
                if (NetworkUtil.isNetworkError(error)) {
                    ToastHelper.showToast(context, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(context, R.string.poi_one_address_error_message)
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AddressLog.d(TAG, "onActivityResult() requestCode== $requestCode  resultCode== $resultCode data=null? ${data == null}")
        // Only an OK result that carries data, for one of the two picker codes, triggers a
        // refresh.
        if (null != data && Activity.RESULT_OK == resultCode
            && (REQUEST_CODE_COMPANY_ADDRESS == requestCode || REQUEST_CODE_HOME_ADDRESS == requestCode)) {
            // This reads the model's local data for the current user id instead of calling the
            // server; the id is null when no user info callback is set.
            val commonAddress = selectAddressModel.getCommonAddressLocal(addressParam.getUserInfoCallback?.getUserId())
            updateHomeAndCompany(commonAddress?.commonAddresses)
        }
    }

    /**
     * Any type other than 3 or 4 falls through with 0.
     */
    private fun getRequestCode(addressType: Int): Int {
        var requestCode = 0
        when (addressType) {
            3 -> requestCode = REQUEST_CODE_HOME_ADDRESS
            4 -> requestCode = REQUEST_CODE_COMPANY_ADDRESS
        }

        return requestCode
    }

}
