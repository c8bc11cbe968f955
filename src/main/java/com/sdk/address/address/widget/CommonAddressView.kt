package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * 常用地址：家和公司两项
 */
class CommonAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var listener: OnCommonAddressListener? = null

    // 家的地址
    var pages: List<RpcCommonPoi>? = null
        private set

    // 公司的地址
    var companyPages: List<RpcCommonPoi>? = null
        private set

    private val homeView: SugHomeCompanyItemView
    private val companyView: SugHomeCompanyItemView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_common_address_view, this)
        homeView = findViewById(R.id.common_address_home_view)
        companyView = findViewById(R.id.common_address_company_view)
        homeView.setItemClickListener(CommonAddressViewClosure(this))
        companyView.setItemClickListener(CommonAddressViewClosure2(this))
    }

    fun setHomeAddresses(addresses: List<RpcCommonPoi>?) {
        pages = addresses
        homeView.setContent(addresses?.firstOrNull()?.displayName)
    }

    fun setCompanyAddresses(addresses: List<RpcCommonPoi>?) {
        companyPages = addresses
        companyView.setContent(addresses?.firstOrNull()?.displayName)
    }

    /**
     * 有该类型的地址时交给action，没有时去设置
     */
    fun showPoiList(type: Int, addresses: List<RpcCommonPoi>?, action: (RpcCommonPoi?) -> Unit) {
        val poi = addresses?.firstOrNull { it.type == type }
        if (poi == null) {
            selectPoiType(type)
        } else {
            action(poi)
        }
    }

    /**
     * 去选点页设置该类型(3家，4公司)的地址
     */
    fun selectPoiType(type: Int) {
        listener?.onSelectPoiType(type)
    }

    interface OnCommonAddressListener {
        fun onPoiClick(poi: RpcCommonPoi?)
        fun onSelectPoiType(type: Int)
    }
}
