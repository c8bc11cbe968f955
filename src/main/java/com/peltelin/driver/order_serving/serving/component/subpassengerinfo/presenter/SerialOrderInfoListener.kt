/*
 * Passes the result of an order-info lookup on to the presenter. A found order goes to
 * handleImControl together with its imControlInfo. A failure shows the view's fail screen. Both
 * callbacks first check the context, cast to Activity, with ActivityStateUtils, and drop the
 * result if that check reports it invalid.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import android.app.Activity
import android.content.Context
import com.didi.sdk.tools.utils.ActivityStateUtils
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

/**
 * @description OnGetOrderInfoListener
 *
 */
class SerialOrderInfoListener(
    private val context: Context,
    private val presenter: SubPassengerInfoPresenter,
) : SubPassengerInfoPresenter.OnGetOrderInfoListener {

    override fun onSuccess(order: NTripInfoResponse.OrderInfo) {
        if (ActivityStateUtils.isActivityInvalid(
                context as? Activity
            )
        ) {
            return
        }
        presenter.handleImControl(order, order.imControlInfo)
    }

    override fun onFail() {
        if (ActivityStateUtils.isActivityInvalid(
                context as? Activity
            )
        ) {
            return
        }
        // The safe call means nothing is shown when the presenter currently has no view.
        presenter.view?.showFailView()
    }
}
