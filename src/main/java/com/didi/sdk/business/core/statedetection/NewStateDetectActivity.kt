package com.didi.sdk.business.core.statedetection

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.api.HotMapServiceImpl
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonHotMapRecommendViewBinder
import com.didi.sdk.business.core.statedetection.viewbinder.strongblock.account.StrongBlockAccountViewBinder
import com.didi.sdk.business.core.statedetection.viewmodel.StateDetectViewModel
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The state detection before going online: the blocking items the detection found (extras, JSON lists), then
 * the hot spots recommended nearby; a spot's "go" opens the map to navigate there.
 */
class NewStateDetectActivity : FragmentActivity() {

    private val adapter = MultiTypeAdapter()
    private lateinit var viewModel: StateDetectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_state_detection_activity)
        adapter.register(StateDetectBean.StrongInfo::class.java, StrongBlockAccountViewBinder(this))
        adapter.register(
            StateDetectHotMapRecommendResponse.RecommendData::class.java,
            CommonHotMapRecommendViewBinder(this) { navInfo, _ -> navigate(navInfo) }
        )
        val list = findViewById<RecyclerView>(R.id.hh_state_detection_list)
        list.layoutManager = KfLinearLayoutManager(this)
        list.adapter = adapter

        viewModel = ViewModelProvider(this)[StateDetectViewModel::class.java]
        viewModel.strongInfoList.observe(this) { show() }
        viewModel.stateDetectCommonData.observe(this) { show() }
        viewModel.setDetectResult(intent.getStringExtra(EXTRA_STRONG_INFO), intent.getStringExtra(EXTRA_WEAK_INFO))
        viewModel.requestCyborgOrderAndHotMap()
    }

    private fun show() {
        val items = ArrayList<Any>()
        viewModel.strongInfoList.value?.filterNotNull()?.let { items.addAll(it) }
        viewModel.stateDetectCommonData.value?.recommendData?.let { items.add(it) }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun navigate(navInfo: MapServiceProvider.NavInfo?) {
        navInfo ?: return
        HotMapServiceImpl.getInstance().showMap(this, navInfo)
    }

    companion object {
        const val EXTRA_STRONG_INFO = "strong_info"
        const val EXTRA_WEAK_INFO = "weak_info"
    }
}
