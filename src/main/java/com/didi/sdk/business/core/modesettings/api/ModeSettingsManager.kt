package com.didi.sdk.business.core.modesettings.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.CommonParamsProvider
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo
import com.didi.sdk.business.core.modesettings.model.Switch
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.net.DriverFeatureRequest
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.annotations.SerializedName

/**
 * The listening-mode settings: the switches, the county region and the good-order card read from the server
 * (dGetModeSettings), and a changed switch saved to it as a driver feature (dUpdateDriverFeature).
 */
class ModeSettingsManager private constructor() {

    class ModeSettingsResponse : BaseNetResponse() {
        @SerializedName("data")
        var data: Data? = null

        class Data {
            @SerializedName("switch_list")
            var switchList: List<Switch>? = null

            @SerializedName("setting_items")
            var settingItems: CountyOrder.SettingItems? = null

            @SerializedName("good_order_info")
            var goodOrderInfo: GoodOrderInfo? = null
        }
    }

    /** The answer to a saved switch: the intercept when the server holds the change back. */
    class SaveSwitchResponse : BaseNetResponse() {
        @SerializedName("data")
        var data: Data? = null

        class Data {
            @SerializedName("intercept")
            var intercept: InterceptModel? = null
        }
    }

    private val mutableSettings = MutableLiveData<ModeSettingsResponse.Data?>()
    val settings: LiveData<ModeSettingsResponse.Data?> = mutableSettings

    fun refreshModeSettings() {
        val request = NetRequest.Builder()
            .params(CommonParamsProvider.getInstance().commonParams)
            .api(API_GET_MODE_SETTINGS)
            .build()
        NetConfigManager.getInstance().sendRequest(request, object : NetRequestCallback<ModeSettingsResponse> {
            override fun onReceiveResponse(id: String?, result: ModeSettingsResponse?) {
                if (result != null && result.errno == 0) {
                    mutableSettings.value = result.data
                }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            }
        })
    }

    /** Saves the switch's current value. */
    fun saveSwitch(item: Switch, callback: NetRequestCallback<SaveSwitchResponse>?) {
        val feature = StateDetectBean.WeakInfo.FeatureEntry().apply {
            key = item.buttonKey
            value = item.buttonValue
        }
        DriverFeatureRequest().update(listOf(feature), callback)
    }

    companion object {
        const val API_GET_MODE_SETTINGS = "dGetModeSettings"

        private val sInstance by lazy { ModeSettingsManager() }

        @JvmStatic
        fun getInstance(): ModeSettingsManager = sInstance
    }
}
