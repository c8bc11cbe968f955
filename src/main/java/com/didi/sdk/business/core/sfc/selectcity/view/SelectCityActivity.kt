package com.didi.sdk.business.core.sfc.selectcity.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.api.SFCSelectCityBiz
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.launch

/**
 * Lists the destination cities (dGetDestCity); the one picked goes back as "result_city_data".
 */
class SelectCityActivity : FragmentActivity() {

    companion object {
        const val RESULT_CITY_DATA = "result_city_data"

        fun start(fragment: Fragment, requestCode: Int) {
            val context = fragment.context ?: return
            fragment.startActivityForResult(Intent(context, SelectCityActivity::class.java), requestCode)
        }
    }

    private var cities: List<Address> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_sfc_activity_select_city)
        val listView = findViewById<ListView>(R.id.sfc_select_city_list)
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_CITY_DATA, cities[position]))
            finish()
        }
        lifecycleScope.launch {
            SFCSelectCityBiz.getDestCity(object : NetRequestCallback<SFCDestCityResponse> {
                override fun onReceiveResponse(id: String?, result: SFCDestCityResponse?) {
                    if (result?.errno != 0) {
                        ToastHelper2.getInstance().showToast(result?.errmsg)
                        return
                    }
                    cities = result.data?.cities ?: emptyList()
                    listView.adapter = ArrayAdapter(this@SelectCityActivity,
                        android.R.layout.simple_list_item_1, cities.map { it.name ?: "" })
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    ToastHelper2.getInstance().showToast(response?.errmsg)
                }
            })
        }
    }
}
