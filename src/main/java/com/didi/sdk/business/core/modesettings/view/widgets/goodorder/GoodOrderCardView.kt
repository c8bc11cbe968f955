/*
 * Shows a card built from a GoodOrderInfo.CardInfo, or hides the card when no info is given. The
 * constructor inflates the layout once and keeps five child views. Each refreshCardInfo call then
 * sets which images and the button are visible, fills in the texts and sets the button's click
 * handler. A click opens the card's link, sends a local close-page broadcast and records the
 * click.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.goodorder

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.modesettings.ModeSettingsTracker
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo
import com.didi.sdk.foundation.tools.bindText
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

class GoodOrderCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mTitleIv: NetImageView
    private val mSubTitleTv: KfTextView
    private val mAdvantageIcon: NetImageView
    private val mAdvantageTitle: KfTextView
    private val mGoDetailBtn: KfTextView

    /**
     * Passing this as the root attaches the inflated layout under the card itself, so the returned
     * view is this card and the lookups below search its own children.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hh_modesettings_layout_good_order_card, this)
        mTitleIv = view.findViewById(R.id.good_order_card_title_iv)
        mSubTitleTv = view.findViewById(R.id.good_order_card_sub_title_tv)
        mAdvantageIcon = view.findViewById(R.id.good_order_card_advantage_icon)
        mAdvantageTitle = view.findViewById(R.id.good_order_card_advantage_title)
        mGoDetailBtn = view.findViewById(R.id.good_order_card_go_detail_btn)
    }

    /**
     * A null card hides the whole view and records nothing. Every non-null call records a show, so
     * refreshing twice with the same info records two shows.
     */
    fun refreshCardInfo(cardInfo: GoodOrderInfo.CardInfo?) {
        if (cardInfo == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ModeSettingsTracker.trackShow()
        if (!StringUtils.isEmpty(cardInfo.titleIcon)) {
            mTitleIv.loadImage(cardInfo.titleIcon)
            mTitleIv.visibility = View.VISIBLE
        } else {
            mTitleIv.visibility = View.GONE
        }

        if (StringUtils.isEmpty(cardInfo.advantageIcon).not()) {
            mAdvantageIcon.loadImage(cardInfo.advantageIcon)
            mAdvantageIcon.visibility = View.VISIBLE
        } else {
            mAdvantageIcon.visibility = View.GONE
        }
        mSubTitleTv.bindText(cardInfo.subTitle)
        mAdvantageTitle.bindText(cardInfo.advantageTitle)
        // The button is shown only when it has both a label and a link; for example, a label with
        // an empty jumpUrl leaves it hidden.
        if (StringUtils.isEmpty(cardInfo.buttonText).not() && StringUtils.isEmpty(cardInfo.jumpUrl)
                .not()
        ) {
            mGoDetailBtn.text = cardInfo.buttonText
            mGoDetailBtn.visibility = View.VISIBLE
        } else {
            mGoDetailBtn.visibility = View.GONE
        }
        // The listener is replaced on each refresh, so a click always acts on the most recently
        // bound cardInfo.
        mGoDetailBtn.setOnClickListener {
            onGoDetailClick(cardInfo)
        }
    }

    private fun onGoDetailClick(cardInfo: GoodOrderInfo.CardInfo) {
        // A fast repeat tap returns here, before navigating and before the click is recorded.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return
        }
        // A null or empty link skips both navigation and the broadcast, but the click below is
        // still recorded.
        cardInfo.jumpUrl?.takeIf {
            it.isNotEmpty()
        }?.let {
            H5Navigator.getInstance().openUrl(context, it)
            // The broadcast is sent after the page is opened, with an action string that receivers
            // must match exactly.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_close_page"))
        }
        ModeSettingsTracker.trackClick()
    }
}
