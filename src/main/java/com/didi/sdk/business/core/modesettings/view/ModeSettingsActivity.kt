package com.didi.sdk.business.core.modesettings.view

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager
import com.didi.sdk.business.core.modesettings.model.Switch
import com.didi.sdk.business.core.modesettings.view.widgets.SwitchItemView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** The listening-mode settings page: one switch row per setting; a switch the driver turns is saved at once. */
class ModeSettingsActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_modesettings_activity)
        val container = findViewById<LinearLayout>(R.id.mode_settings_switch_container)
        val manager = ModeSettingsManager.getInstance()
        manager.switches.observe(this) { switches ->
            container.removeAllViews()
            val list = switches.orEmpty()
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
        ModeSettingsManager.getInstance().saveSwitch(item, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
                if (result == null || result.errno != 0) {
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
}
