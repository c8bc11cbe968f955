package com.didi.sdk.business.core.dispatch.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.core.dispatch.DispatchViewModel
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.google.gson.Gson

/** The page the driver waits on after arriving at a dispatch point; it keeps the task's detail fresh. */
class DispatchWaitActivity : FragmentActivity() {

    private lateinit var viewModel: DispatchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleView = TextView(this)
        setContentView(titleView)
        val popInfo = intent.getStringExtra("pop_info")?.let { Gson().fromJson(it, DispatchDmcData.PopInfo::class.java) }
        titleView.text = popInfo?.title
        viewModel = ViewModelProvider(this)[DispatchViewModel::class.java]
        viewModel.dispatchData.observe(this) { data -> titleView.text = data.title ?: popInfo?.title }
        intent.getStringExtra("dispatch_id")?.let { viewModel.getOnceDispatchDetailData(it, SCENE_WAIT) }
    }

    override fun onDestroy() {
        viewModel.stopPollDispatchDetail()
        super.onDestroy()
    }

    companion object {
        private const val SCENE_WAIT = 2
    }
}
