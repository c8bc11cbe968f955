/*
 * Presenter contract for choosing a verification type: fetch common types, verify with chosen
 * response data, or start common verification.
 */
package com.didi.unifylogin.presenter.ability

import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse
import com.didi.unifylogin.base.presenter.ILoginBasePresenter

interface ISelectVerifyTypePresenter : ILoginBasePresenter {
    fun getCommonVerifyTypes()
    fun toVerify(data: GetVerifyTypesResponse.Data)
    fun toCommonVerify()
}
