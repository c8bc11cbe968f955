/*
 * Fans out push events about orders and trips to any number of in-app listeners held by one shared
 * singleton. Three push callbacks handle order-cancelled, order-paid and travel-cancel messages.
 * Each callback forwards its model to every currently registered OnTravelPushListener. Registering
 * a listener attaches those callbacks to PushManager, and removing the last listener detaches
 * them.
 */
package com.didi.sdk.business.core.sfc.home.util.push

import com.didi.sdk.business.api.push.PushManager
import com.didi.sdk.business.core.sfc.home.util.push.listener.OrderCancelledDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.listener.OrderPayMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.listener.TravelCancelMsgDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object SFCTravelPushManager {

    /**
     * The set is backed by a ConcurrentHashMap, so registration and dispatch may run on different
     * threads. Adding the same listener twice keeps one entry, so a single unregister removes it.
     */
    private val travelPushListeners = Collections.newSetFromMap(ConcurrentHashMap<OnTravelPushListener, Boolean>())

    /**
     * Each method has an empty default body, so an implementer overrides only the events it cares
     * about.
     */
    interface OnTravelPushListener {
        fun onReceiveOrderPaid(model: OrderPaidModel) {}
        fun onReceiveOrderCancel(model: OrderCancelModel) {}
        fun onReceiveTravelCancel(model: TravelCancelModel) {}
    }

    fun notifyTravelCancel(model: TravelCancelModel) {
       // Copying to a list first fixes who receives this event, even if listeners register or
       // unregister during delivery.
       travelPushListeners.toList().forEach { it.onReceiveTravelCancel(model) }
    }

    private val orderCancelledDiPushListener = OrderCancelledDiPushListener { model ->
        travelPushListeners.toList().forEach { it.onReceiveOrderCancel(model) }
    }

    private val orderPayMsgDiPushListener = OrderPayMsgDiPushListener { model ->
        travelPushListeners.toList().forEach { it.onReceiveOrderPaid(model) }
    }

    /**
     * A pushed travel cancel reaches the same listener method as notifyTravelCancel, so listeners
     * cannot tell the two sources apart.
     */
    private val travelCancelMsgDiPushListener = TravelCancelMsgDiPushListener { model ->
        travelPushListeners.toList().forEach { it.onReceiveTravelCancel(model) }
    }

    fun registerListener(listener: OnTravelPushListener) {
        travelPushListeners.add(listener)
        if (travelPushListeners.isNotEmpty()) {
            PushManager.getInstance().addClientCallback(orderCancelledDiPushListener)
            PushManager.getInstance().addClientCallback(orderPayMsgDiPushListener)
            PushManager.getInstance().addClientCallback(travelCancelMsgDiPushListener)
        }
    }

    fun unregisterListener(listener: OnTravelPushListener) {
        travelPushListeners.remove(listener)
        // Once the set is empty, all three callbacks are detached from PushManager. A later
        // registerListener attaches them again.
        if (travelPushListeners.isEmpty()) {
            PushManager.getInstance().removeClientCallback(orderCancelledDiPushListener)
            PushManager.getInstance().removeClientCallback(orderPayMsgDiPushListener)
            PushManager.getInstance().removeClientCallback(travelCancelMsgDiPushListener)
        }
    }
}
