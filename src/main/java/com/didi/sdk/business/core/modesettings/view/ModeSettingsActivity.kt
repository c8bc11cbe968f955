package com.didi.sdk.business.core.modesettings.view

import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.CommonParamsProvider
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager
import com.didi.sdk.business.core.modesettings.dest.dialog.InterceptDialogWithCheckBox
import com.didi.sdk.business.core.modesettings.model.Switch
import com.didi.sdk.business.core.modesettings.view.widgets.SwitchItemView
import com.didi.sdk.business.core.modesettings.view.widgets.countyorder.CountyOrderSwitchFoldView
import com.didi.sdk.business.core.modesettings.view.widgets.goodorder.GoodOrderCardView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.app.third.dialog.NetResponseCallback

/**
 * The listening-mode settings page: the good-order card, one switch row per setting and the chosen counties of a
 * folded county region; a switch the driver turns is saved at once.
 */
class ModeSettingsActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_modesettings_activity)
        val container = findViewById<LinearLayout>(R.id.mode_settings_switch_container)
        val manager = ModeSettingsManager.getInstance()
        manager.settings.observe(this) { settings ->
            findViewById<GoodOrderCardView>(R.id.mode_settings_good_order_card)
                .refreshCardInfo(settings?.goodOrderInfo?.cardInfo)
            findViewById<CountyOrderSwitchFoldView>(R.id.mode_settings_county_fold)
                .refreshSwitchFoldInfo(settings?.settingItems?.countyRegion)
            container.removeAllViews()
            val list = settings?.switchList.orEmpty()
            list.forEachIndexed { index, item ->
                val view = SwitchItemView(this)
                view.bindData(item)
                view.setDividerVisible(index < list.size - 1)
                view.setOnSwitchChangeCallback { save(item) }
                container.addView(view)
            }
        }
        manager.refreshModeSettings()
    }

    private fun save(item: Switch) {
        ModeSettingsManager.getInstance().saveSwitch(item, object : NetRequestCallback<ModeSettingsManager.SaveSwitchResponse> {
            override fun onReceiveResponse(id: String?, result: ModeSettingsManager.SaveSwitchResponse?) {
                val intercept = result?.data?.intercept?.dialogInfo
                if (intercept != null) {
                    showIntercept(intercept)
                    // nothing was saved yet: the page shows the server's values again
                    ModeSettingsManager.getInstance().refreshModeSettings()
                } else if (result == null || result.errno != 0) {
                    onReceiveError(id, result)
                }
            }

            // the page shows the server's values again
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                ToastHelper2.getInstance().show(response?.errmsg ?: getString(R.string.hh_modesettings_save_failed))
                ModeSettingsManager.getInstance().refreshModeSettings()
            }
        })
    }

    /**
     * The server held the change back: its dialog, whose text is a box to tick before the highlighted button.
     * A button with a url requests it; the others leave the page to show the server's values again.
     */
    private fun showIntercept(info: DialogServiceProvider.DialogInfo) {
        val dialog = InterceptDialogWithCheckBox(info)
        dialog.setOnInterceptPageInitCallBack(object : InterceptDialogWithCheckBox.OnInterceptPageInitCallBack {
            override fun onViewInit(dialog: InterceptDialogWithCheckBox) {
                val box = CheckBox(dialog.requireContext())
                box.text = info.content
                dialog.getCustomView()?.addView(box)
                val confirm = dialog.getButtonByIndex(info.buttons.indexOfFirst { it.is_highlight })
                confirm?.isEnabled = false
                box.setOnCheckedChangeListener { _, checked -> confirm?.isEnabled = checked }
            }
        })
        dialog.onButtonClick = { _, button ->
            if (button.callbackUrl.isNullOrEmpty()) {
                ModeSettingsManager.getInstance().refreshModeSettings()
            } else {
                val request = NetRequest.Builder()
                    .params(CommonParamsProvider.getInstance().commonParams)
                    .url(button.callbackUrl)
                    .build()
                NetConfigManager.getInstance().sendRequest(request, NetResponseCallback(button))
            }
        }
        dialog.show(supportFragmentManager, "mode_settings_intercept")
    }
}
