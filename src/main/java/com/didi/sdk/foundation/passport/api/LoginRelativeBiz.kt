/*
 * Builds the passport requests for the ID-card status check, login by ticket and sub-company
 * ticket change, and sends each one through the shared NetConfigManager instance. Each method
 * builds and sends its request inside a block passed to ThreadUtils.execute. The methods return
 * nothing, so the caller gets a result only through the callback it passed in. The class keeps no
 * state, so the calls do not depend on each other.
 */
package com.didi.sdk.foundation.passport.api

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.UserStore
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.passport.model.ChildCompanyResponse
import com.didi.sdk.foundation.passport.model.LoginResponse
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse
import com.didi.sdk.tools.utils.ThreadUtils

class LoginRelativeBiz {

    fun doCheckIdCardStatus(token: String, callback: NetRequestCallback<NCheckIdStatusResponse>?) {
        ThreadUtils.execute({
            // 查询身份证状态接口
            val request = NetRequest.Builder()
                    .url("dCheckIdCardStatus/index")
                    .setPost(false)
                    .addParam("token", token)
                    .build()

            // The callback is handed on unchanged, including when it is null.
            NetConfigManager.getInstance().sendRequest<NCheckIdStatusResponse>(request, callback)
        })
    }

    fun doLoginByTicket(ticket: String?, idCardNo: String?, callback: NetRequestCallback<LoginResponse>?) {
        ThreadUtils.execute({
            // 登录接口
            val request = NetRequest.Builder()
                    .url("dLogin/index")
                    .setPost(false)
                    .addParam("token", ticket ?: "")
                    .addParam("id_card_no", idCardNo ?: "")
                    .addParam("city_id", LocationInfo.getInstance().getCityId())
                    .build()

            NetConfigManager.getInstance().sendRequest<LoginResponse>(request, callback)
        })
    }

    companion object {
        const val ERRNO_JUMP_WEB = 2172
    }

    /**
     * Unlike the other two requests, this one carries the stored user token and does not call
     * setPost, so it uses the builder's default method.
     */
    fun dChangeTicket(companyId: String?, productType: Int, callback: NetRequestCallback<ChildCompanyResponse>?) {
        ThreadUtils.execute({
            val request = NetRequest.Builder()
                    .token(UserStore.getInstance().getToken())
                    .url("dChangeTicket")
                    .addParam("sub_company_id", companyId ?: "")
                    .addParam("product_type", productType)
                    .addParam("lat", LocationInfo.getInstance().getLat())
                    .addParam("lng", LocationInfo.getInstance().getLng())
                    .build()

            NetConfigManager.getInstance().sendRequest<ChildCompanyResponse>(request, callback)
        })
    }
    
}
