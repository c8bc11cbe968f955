package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Intent
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * 常用地址(家、公司)
 */
interface ICommonAddressContract {

    interface IView {
        fun isViewFinished(): Boolean
        fun setHomeCompanySwitch(switchOn: Boolean)
        fun updateHomePoi(poi: RpcCommonPoi?)
        fun updateCompanyPoi(poi: RpcCommonPoi?)
        fun clearCommonAddressViews()
        fun onLoadFinished(success: Boolean)
        fun showLoading(cancelable: Boolean)
        fun hideLoading()
    }

    interface IPresenter {
        fun getCommonAddress()
        fun syncCommonAddress(status: Boolean)
        fun goToSelectPoi(activity: Activity, addressType: Int, revise: Boolean, successToastTextRes: Int)
        fun deleteHomeCompany(addressType: Int)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
