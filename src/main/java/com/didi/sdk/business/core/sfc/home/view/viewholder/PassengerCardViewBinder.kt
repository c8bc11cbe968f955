package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.HomeUiModel
import me.drakeet.multitype.ItemViewBinder

/**
 * A matched passenger: a tap on the card checks it can still be had, the invite button invites it.
 * The cheat model sent with the invitation is 0 for a click that followed a finger's touch, 1 for one that
 * did not (a click made by a program).
 */
class PassengerCardViewBinder(
    private val onInvite: (SFCOrderResponse.PassengerCard?, Int) -> Unit,
    private val onCheck: (SFCOrderResponse.PassengerCard?) -> Unit
) : ItemViewBinder<HomeUiModel.PassengerCardItem, PassengerCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.hh_sfc_item_passenger_card, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, item: HomeUiModel.PassengerCardItem) {
        val card = item.card
        holder.title.text = card.detail?.title
        holder.route.text = listOfNotNull(card.detail?.fromName, card.detail?.toName).joinToString(" - ")
        holder.time.text = card.detail?.timeText
        holder.price.text = card.detail?.priceText
        holder.itemView.setOnClickListener { onCheck(card) }
        var touched = false
        holder.invite.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touched = true
            }
            false
        }
        holder.invite.setOnClickListener {
            onInvite(card, if (touched) 0 else 1)
            touched = false
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.sfc_passenger_title)
        val route: TextView = view.findViewById(R.id.sfc_passenger_route)
        val time: TextView = view.findViewById(R.id.sfc_passenger_time)
        val price: TextView = view.findViewById(R.id.sfc_passenger_price)
        val invite: Button = view.findViewById(R.id.sfc_passenger_invite)
    }
}
