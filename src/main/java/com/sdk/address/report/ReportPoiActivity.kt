package com.sdk.address.report

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.didi.sdk.keyreport.ReportEntry
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * 地点纠错页：列出检索到的地点，选中的地点作为错误地点上报
 */
class ReportPoiActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getSerializableExtra("poi_select_param") as? PoiSelectParam<*, *>
        val pois = (intent.getSerializableExtra("rpc_poi_list") as? ArrayList<*>)?.filterIsInstance<RpcPoi>() ?: emptyList()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, pois.map { it.base_info?.displayname ?: "" })
        list.setOnItemClickListener { _, _, position, _ ->
            if (param != null) {
                PoiSelectReporter.reportPoiSelect(this, param, ReportEntry.DetailPageType.TYPE_ERROR, pois[position].base_info)
            }
            finish()
        }
        setContentView(list)
    }
}
