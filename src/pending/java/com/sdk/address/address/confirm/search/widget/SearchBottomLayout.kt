/*
 * A bottom panel view that inflates a layout holding a guide confirm card and passes that card's
 * events to one external listener. Card state changes, scroll offsets, confirm button taps and
 * item taps all go through OnDestinationBottomLayoutListener, and they are dropped while no
 * listener is set. Callers feed address data through setBottomCardAddress, which also shows the
 * panel and re-enables the confirm button. clearCardView hides the card again.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.address.address.confirm.search.card.SearchConfirmCardCallbacks
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads
constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /*guide style*/
    private val bottomGuideConfirmCard: SearchConfirmBottomGuideLayout
    private var poiSelectParam: PoiSelectParam<*, *>? = null

    private var onDestinationBottomLayoutListener: OnDestinationBottomLayoutListener? = null

    /***************************************interface************************************************/

    interface OnDestinationBottomLayoutListener {
        fun onScrollOffset(offset: Float)
        /**
         * The cardHeight argument receives the card's headerOffset value unchanged, as forwarded
         * in init.
         */
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)

        fun onGuideConfirmClick(poi: RpcPoi?)
        fun onGuideItemClick(poi: RpcPoi?)
    }

    init {

        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.search_bottom_layout, this)

        // The card lookup must follow the inflate call, because the card only exists once the
        // layout is attached to this view.
        bottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout)
        bottomGuideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onStateChanged(fromState: Int, toState: Int, headerOffset: Int) {
                onDestinationBottomLayoutListener?.onStateChanged(fromState, toState, headerOffset)
            }

            override fun onScrollOffset(scrollOffset: Float) {
                onDestinationBottomLayoutListener?.onScrollOffset(scrollOffset)
            }
        })

        bottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination).setOnClickListener {
            // The address is read from the card when the tap happens, so the listener gets
            // whatever the card holds at that moment.
            onDestinationBottomLayoutListener?.onGuideConfirmClick(bottomGuideConfirmCard.confirmAddress)
        }

        bottomGuideConfirmCard.setItemClickListener(object : SearchConfirmCardCallbacks.ItemClickListener {
            override fun onItemClick(poi: RpcPoi?) {
                onDestinationBottomLayoutListener?.onGuideItemClick(poi)
            }
        })
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    fun setBottomCardAddress(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        // Both this layout and the card are made visible. This undoes clearCardView, which hides
        // only the card.
        visibility = View.VISIBLE

        bottomGuideConfirmCard.visibility = View.VISIBLE
        bottomGuideConfirmCard.setBottomCardAddress(commonAddressResult, isDrag)
        // The confirm button is re-enabled on every address update, whatever the value of isDrag.
        setConfirmButtonClickableAndEnable(true)
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        bottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    fun clearCardView() {
        bottomGuideConfirmCard.visibility = View.GONE
    }

    // Each call replaces any earlier listener. Passing null stops all forwarding.
    fun setOnDestinationBottomLayoutListener(onDestinationBottomLayoutListener: OnDestinationBottomLayoutListener?) {
        this.onDestinationBottomLayoutListener = onDestinationBottomLayoutListener
    }

    fun getConfirmCardHeight(): Int {
        // The height comes from the laid-out bounds, so it stays 0 until the first layout pass.
        // For example, top 100 and bottom 420 give 320.
        return bottomGuideConfirmCard.bottom - bottomGuideConfirmCard.top
    }

    /**
     * get card height of guide best view
     */
    val guideBestViewCardHeight: Int
        get() = bottomGuideConfirmCard.guideBestViewCardHeight
}
