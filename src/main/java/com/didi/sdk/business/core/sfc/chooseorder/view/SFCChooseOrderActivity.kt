package com.didi.sdk.business.core.sfc.chooseorder.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.viewmodel.SFCChooseOrderViewModel
import com.didi.sdk.business.core.sfc.chooseorder.widget.SFCCancelTravelDialog
import com.didi.sdk.business.core.sfc.home.util.push.SFCTravelPushManager
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel

/**
 * The page of one published travel: the passengers' orders to choose from. It follows the travel
 * pushes: a paid or cancelled order reloads it, a cancelled travel closes it. Cancelling the travel asks the
 * server's reasons first ([SFCCancelTravelDialog]).
 */
class SFCChooseOrderActivity : FragmentActivity(), SFCTravelPushManager.OnTravelPushListener {

    companion object {
        private const val EXTRA_TRAVEL_ID = "params_travel_id"

        val navigator = Navigator()
    }

    class Navigator {
        fun navigate(context: Context?, travelId: String) {
            context ?: return
            val intent = Intent(context, SFCChooseOrderActivity::class.java).putExtra(EXTRA_TRAVEL_ID, travelId)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<SFCChooseOrderViewModel>()
    private var travelId = ""
    private var orders: List<SFCChooseOrderResponse.Order> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_sfc_activity_choose_order)
        travelId = intent.getStringExtra(EXTRA_TRAVEL_ID) ?: ""
        val title = findViewById<TextView>(R.id.sfc_choose_order_title)
        val list = findViewById<LinearLayout>(R.id.sfc_choose_order_list)
        viewModel.chooseOrderPage.observe(this) { page ->
            title.text = page?.title
            orders = page?.orderList ?: emptyList()
            list.removeAllViews()
            orders.forEach { order ->
                list.addView(TextView(this).apply { text = "${order.title ?: ""} ${order.statusText ?: ""}".trim() })
            }
        }
        viewModel.errorMessage.observe(this) { ToastHelper2.getInstance().showToast(it) }
        findViewById<View>(R.id.sfc_choose_order_cancel_btn).setOnClickListener {
            viewModel.preCancelTravel(travelId)
        }
        // the reasons the server offers are shown; the one picked cancels the travel
        viewModel.preCancelTravelInfo.observe(this) { info ->
            info ?: return@observe
            SFCCancelTravelDialog.show(info.operateList, object : SFCCancelTravelDialog.OnOperateListener {
                override fun onClick(actionType: String) = viewModel.cancelTravel(travelId, actionType)
            })
        }
        SFCTravelPushManager.registerListener(this)
        viewModel.load(travelId)
    }

    override fun onDestroy() {
        SFCTravelPushManager.unregisterListener(this)
        super.onDestroy()
    }

    override fun onReceiveOrderPaid(model: OrderPaidModel) {
        if (orders.any { it.oid == model.orderId }) {
            runOnUiThread { viewModel.load(travelId) }
        }
    }

    override fun onReceiveOrderCancel(model: OrderCancelModel) {
        if (orders.any { it.oid == model.oid }) {
            runOnUiThread {
                ToastHelper2.getInstance().showToast(model.text)
                viewModel.load(travelId)
            }
        }
    }

    override fun onReceiveTravelCancel(model: TravelCancelModel) {
        if (model.travelId == travelId) {
            runOnUiThread {
                ToastHelper2.getInstance().showToast(model.text)
                finish()
            }
        }
    }
}
