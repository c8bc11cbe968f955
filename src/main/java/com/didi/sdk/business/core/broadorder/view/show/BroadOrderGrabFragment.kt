package com.didi.sdk.business.core.broadorder.view.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.broadorder.BroadOrderRefuser
import com.didi.sdk.business.core.broadorder.R
import com.didi.sdk.business.core.broadorder.StriveCallbackParam
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi
import com.didi.sdk.business.core.broadorder.manager.BroadOrderManager
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse
import com.didi.sdk.business.core.broadorder.model.BroadOrderState
import com.didi.sdk.business.core.broadorder.model.BroadOrderStatus
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult

/** The broadcast order's page: where from and to, grab or refuse, and what became of it. */
open class BroadOrderGrabFragment : DialogFragment(), BroadOrderApi.BroadOrderListener {

    private var order: BroadOrder? = null
    private var resultView: TextView? = null
    private val refuser = BroadOrderRefuser()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hh_broadorder_layout_grab, container, false)
        val info = order?.mInfo
        view.findViewById<TextView>(R.id.start_name).text = info?.startPoi?.name
        view.findViewById<TextView>(R.id.end_name).text = info?.endPoi?.name
        view.findViewById<TextView>(R.id.description).text = info?.description
        resultView = view.findViewById(R.id.result_text)
        view.findViewById<View>(R.id.grab_button).setOnClickListener { BroadOrderManager.getInstance().strive() }
        view.findViewById<View>(R.id.refuse_button).setOnClickListener { refuse() }
        BroadOrderManager.getInstance().registerListener(this)
        return view
    }

    override fun onOrderStateChanged(state: BroadOrderState) {
        resultView?.setText(
            when (state.status) {
                BroadOrderStatus.STRIVING -> R.string.hh_broadorder_striving
                BroadOrderStatus.SUCCEED -> R.string.hh_broadorder_strive_succeed
                BroadOrderStatus.FAILED -> R.string.hh_broadorder_strive_failed
                else -> R.string.hh_broadorder_empty
            }
        )
    }

    private fun refuse() {
        val target = order ?: return
        refuser.startRefuse(target, false, BroadOrderRefuser.RefuseOrderCallback(StriveCallbackParam(object :
            BroadOrderRefuser.RefuseOrderListener {
            override fun onRefuseSucceed(response: BroadOrderRefuseResponse) = dismissAllowingStateLoss()
            override fun onRefuseFailed(response: BroadOrderRefuseResponse) = resultView?.setText(R.string.hh_broadorder_refuse_failed) ?: Unit
            override fun onStriveSucceed(result: BroadOrderStriveResult) = BroadOrderManager.getInstance().onStriveResult(result)
            override fun onOrderStrived(result: BroadOrderStriveResult) = BroadOrderManager.getInstance().onStriveResult(result)
            override fun onOrderCanceled(result: BroadOrderStriveResult) = BroadOrderManager.getInstance().onStriveResult(result)
            override fun onGetOtherStriveResult(result: BroadOrderStriveResult) = BroadOrderManager.getInstance().onStriveResult(result)
        })))
    }

    override fun onDestroyView() {
        BroadOrderManager.getInstance().unregisterListener(this)
        refuser.stop()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "broadorder_grab"

        /** Shows the page (a grab page, or a speed page for a speed order) in place of the one shown. */
        @JvmStatic
        fun show(activity: FragmentActivity, order: BroadOrder, page: BroadOrderGrabFragment = BroadOrderGrabFragment()) {
            val manager = activity.supportFragmentManager
            (manager.findFragmentByTag(TAG) as? BroadOrderGrabFragment)?.dismissAllowingStateLoss()
            if (manager.isStateSaved) {
                return
            }
            page.order = order
            page.show(manager, TAG)
        }
    }
}
