/*
 * Shows one settings row for a Switch model: a title, an optional tag, a description, a recommend
 * icon, a tips icon, and either an on/off toggle image or a horizontal list of range items.
 * bindData fills the views and picks between these two modes. In toggle mode it stores the Switch
 * as the tag of the toggle and the tips icon, so onClick can read it back. A tap on the toggle
 * passes an enabled check and an optional box dialog, then clickSuccessAfter flips the value,
 * speaks it, reports it and fires the callback.
 */
package com.didi.sdk.business.core.modesettings.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.ModeSettingsService
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.ModeSettingsConfig
import com.didi.sdk.business.core.modesettings.ModeSettingsTrack
import com.didi.sdk.business.core.modesettings.TtsHelper
import com.didi.sdk.business.core.modesettings.model.Switch
import com.didi.sdk.business.core.modesettings.model.TipsInfo
import com.didi.sdk.foundation.tools.ViewUtils
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.TagView

class SwitchItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var mLlTitleContainer: LinearLayout
    private var mTitleTv: KfTextView
    private var mTagTv: KfTextView
    private var mDescTv: KfTextView
    private var mRecommendIv: NetImageView
    private var mSwitchWaring: ImageView
    private var mSwitch: ImageView
    private var mVDivider: View
    private var mTag: TagView
    /**
     * Receives the toggle's selected state once during bindData and again after each successful
     * toggle, so it must be set before bindData to see the initial state.
     */
    private var callbackBlock: ((isOpen: Boolean) -> Unit)? = null
    private val mFoldRecycleView: RecyclerView

    init {
        // Passing this as the root attaches the inflated layout to this LinearLayout, so the
        // lookups below search this view.
        val root = inflate(context, R.layout.hh_modesettings_layout_switch_item, this)
        mLlTitleContainer = root.findViewById(R.id.ll_title_container)
        mTitleTv = root.findViewById(R.id.mode_setting_switch_title_tv)
        mTagTv = root.findViewById(R.id.mode_setting_switch_btn_tag_tv)
        mDescTv = root.findViewById(R.id.mode_setting_switch_desc_tv)
        mRecommendIv = root.findViewById(R.id.mode_setting_switch_recommend_iv)
        mSwitchWaring = root.findViewById(R.id.mode_setting_switch_title_iv)
        mSwitch = root.findViewById(R.id.mode_setting_switch)
        mVDivider = root.findViewById(R.id.v_divider)
        mTag = root.findViewById(R.id.mode_setting_switch_tv_tag)
        mFoldRecycleView = root.findViewById(R.id.switch_fold_card_rv)

        // Cap the title width once the container is laid out, leaving room for the views beside it
        mLlTitleContainer.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the cap is computed only on the first
                // layout pass and later width changes leave it as it is.
                mLlTitleContainer.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val width = mLlTitleContainer.width
                // For example, a 400 px container with the dimension resolving to 120 px lets the
                // title grow to at most 280 px.
                mTitleTv.maxWidth = width - ViewUtils.getDimenPx(R.dimen._81_dp)
            }
        })
    }

    fun bindData(item: Switch) {
        mTitleTv.text = item.buttonTitle
        if (!StringUtils.isEmpty(item.buttonTag)) {
            mTagTv.text = StringUtils.getHighlightText(
                item.buttonTag, 17, ViewUtils.getColor(R.color.color_fa6528), true
            )
            mTagTv.visibility = VISIBLE
        } else {
            mTagTv.visibility = GONE
        }
        setButtonDesc(item.buttonDesc)
        setRecommendIv(item.recommendIconUrl)
        // The tips icon carries the Switch as its tag in both modes, so onClick can find its
        // tipsInfo.
        mSwitchWaring.setTag(item)
        var hasTipsInfo = false
        item.tipsInfo?.let {
            // The icon shows when tipsInfo has a non-empty title or desc; a tipsInfo with both
            // empty still hides it.
            if (!StringUtils.isEmpty(item.tipsInfo.title) || !StringUtils.isEmpty(item.tipsInfo.desc)) {
                hasTipsInfo = true
            }
        }

        if (hasTipsInfo) {
            mSwitchWaring.visibility = VISIBLE
        } else {
            mSwitchWaring.visibility = GONE
        }

        // Fills in default colours and always overwrites size and radius on the model's own tag
        // object, so these changes stay on the Switch after binding.
        item.leftTagInfo?.let {
            if (it.text.isNullOrEmpty()) {
                mTag.visibility = GONE
            } else {
                mTag.visibility = VISIBLE
                if (it.bgStartColor.isNullOrEmpty()) {
                    it.bgStartColor = "#FDE66F"
                }
                if (it.bgEndColor.isNullOrEmpty()) {
                    it.bgEndColor = "#FDCF54"
                }
                if (it.textColor.isNullOrEmpty()) {
                    it.textColor = "#000000"
                }
                it.textSize = 11
                it.radius = 9
                mTag.setData(it)
            }
        } ?: kotlin.run {
            mTag.visibility = GONE
        }

        // With no range items the row works as a toggle; otherwise the toggle is hidden and the
        // range list takes its place.
        if (item.rangeItems.isNullOrEmpty()) {
            mFoldRecycleView.visibility = GONE
            mSwitch.visibility = VISIBLE
            mSwitch.tag = item
            mSwitch.isSelected = item.isOpen()
            ModeSettingsTrack.reportShow(item.buttonKey)
            // Reports the freshly bound state to any callback already registered.
            callbackBlock?.invoke(mSwitch.isSelected)
            // Click listeners on the toggle are attached only in toggle mode; range mode wires
            // just the tips icon.
            bindListener()
        } else {
            mFoldRecycleView.visibility = VISIBLE
            mSwitch.visibility = GONE
            mSwitchWaring.setOnClickListener(this)
            // Keep only range items that have both a title and a value
            item.rangeItems = ArrayList(item.rangeItems.filter {
                it.title != null && it.value != null
            })
            val mAdapter = RangeItemsAdapter(context, item.rangeItems, true)
            val layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            mFoldRecycleView.apply {
                this.layoutManager = layoutManager
                adapter = mAdapter
            }
            val reporter = SwitchItemViewBindDataClosure2(item)
            mAdapter.setOnRangeItemClick(reporter)
        }
    }

    private fun bindListener() {
        mSwitchWaring.setOnClickListener(this)
        mSwitch.setOnClickListener(this)
    }

    fun setDividerVisible(visible: Boolean) {
        mVDivider.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setOnSwitchChangeCallback(callback: (isOpen: Boolean) -> Unit): SwitchItemView {
        this.callbackBlock = callback
        return this
    }

    fun setButtonDesc(buttonDesc: String?) {
        ViewUtils.setText(mDescTv, buttonDesc)
    }

    fun setRecommendIv(recommendIconUrl: String?) {
        if (!StringUtils.isEmpty(recommendIconUrl)) {
            mRecommendIv.loadImage(recommendIconUrl)
            mRecommendIv.visibility = VISIBLE
        } else {
            mRecommendIv.visibility = GONE
        }
    }

    fun isSwitchOpen(): Boolean {
        return mSwitch.isSelected
    }

    private fun showTipDialog(tipsInfo: TipsInfo?) {
        if (tipsInfo != null) {
            ModeSettingsService.instance().openTipDialog(ActivityTracker.getInstance().topActivity(), tipsInfo.url)
        }
    }

    /**
     * Returns false without a dialog when there is no boxInfo. Otherwise it shows the dialog and
     * returns isIntercept. When that is true the caller skips the toggle, which then happens only
     * if the dialog reports state 1. A result with opportunity -1 is ignored.
     */
    private fun showBoxInfo(switchInfo: Switch?): Boolean {
        val boxInfo = switchInfo?.boxInfo
        if (boxInfo == null) {
            return false
        }
        val isIntercept = boxInfo.isIntercept
        val view = this

        ModeSettingsService.instance().showBoxDialog(
            ActivityTracker.getInstance().topActivity(), boxInfo.url
        ) { state, opportunity, msg ->
            if (opportunity == -1) {
                return@showBoxDialog
            }

            if (isIntercept && state == 1) {
                view.clickSuccessAfter()
            }
        }
        return isIntercept
    }

    private fun onClickSwitch(switchInfo: Switch) {
        if (!switchInfo.isEnabled()) {
            ToastHelper2.getInstance().show(switchInfo.disableToastText)
        } else {
            // The dialog is considered only when boxInfo.opportunity equals the value held before
            // the tap. For example, opportunity 1 with buttonValue 1 shows it, while buttonValue 0
            // goes straight to toggling.
            if (switchInfo.boxInfo != null && switchInfo.boxInfo?.opportunity == switchInfo.buttonValue) {
                if (showBoxInfo(switchInfo)) return
            }
            clickSuccessAfter()
        }
    }

    fun clickSuccessAfter() {
        // Reads the Switch back from the toggle's tag and does nothing if none is stored there.
        val item = mSwitch.tag as? Switch ?: return
        val isOpen = item.isOpen()
        // If the item was open, buttonValue becomes 0, the toggle is deselected and offTtsText is
        // spoken; otherwise it becomes 1, the toggle is selected and onTtsText is spoken.
        item.buttonValue = if (isOpen) 0 else 1
        mSwitch.isSelected = !isOpen
        TtsHelper.speak(
            if (isOpen) item.offTtsText else item.onTtsText,
            0
        )
        // Reports the new value, with a null buttonKey sent as an empty string.
        ModeSettingsTrack.reportClick(
            item.buttonKey ?: "",
            item.buttonValue.toString(),
            "",
            ModeSettingsConfig.pageSource()
        )
        callbackBlock?.invoke(mSwitch.isSelected)
    }

    override fun onClick(v: View?) {
        // Fast repeated taps are dropped before any tag or id check.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return
        }
        // Only the views that bindData tagged with a Switch get past this line; the id then picks
        // between the tips dialog and the toggle.
        val item = v?.tag as? Switch ?: return
        when (v?.id) {
            R.id.mode_setting_switch_title_iv -> {
                showTipDialog(item.tipsInfo)
            }

            R.id.mode_setting_switch -> {
                onClickSwitch(item)
            }
        }
    }
}
