/*
 * Shows each RightsTagList entry as a tag item in a RecyclerView, with text, an optional icon, an
 * optional jump arrow, a rounded gradient background and an optional progress bar.
 * onCreateViewHolder inflates the item layout into a GrowthSystemTagHolder, and onBindViewHolder
 * styles that holder from the tag at its position. Progress cannot be sized during binding,
 * because views have no width before layout. So bindHolder registers a one-shot global layout
 * listener. After measuring, that listener calls calculateAndSetProgressWidth, which either sizes
 * the bar or, at full progress, recolors the whole background.
 */
package com.didi.sdk.business.core.home.slidingtag

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.tools.UiUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.ResourceKtx
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.RightsTagList

import java.util.ArrayList


/**
 * 功    能：滑动标签列表 adapter
 */
class UniversalSlidingTagAdapter(
    private val context: Context,
    private val tagList: ArrayList<RightsTagList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from createItemHolder; the adapter has only this
        // one holder type.
        bindHolder(holder as GrowthSystemTagHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): GrowthSystemTagHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.hh_universal_sliding_tag_item, parent, false)
        return GrowthSystemTagHolder(view)
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    fun bindHolder(holder: GrowthSystemTagHolder, position: Int) {
        val tag = tagList[position]
        holder.itemView.setVisibility(View.VISIBLE)
        val moduleText = tag.text
        // Null or empty text leaves the TextView's current text unchanged.
        if (moduleText != null && moduleText.isNotEmpty()) {
            holder.mTagText.setText(
                StringUtils.formatText(tag.text)
            )
        }
        // tag.color is parsed with color_FF5852 as the fallback argument, and the same parse tints
        // the jump arrow below.
        holder.mTagText.setTextColor(UiUtils.parseColor(tag.color, R.color.color_FF5852))
        // Without a jumpUrl, the arrow is hidden, its tint is cleared and the click listener is
        // removed, so a recycled holder drops the previous tag's click behaviour.
        if (StringUtils.isEmpty(tag.jumpUrl)) {
            holder.mTagJump.setVisibility(View.GONE)
            holder.mTagJump.clearColorFilter()
            holder.itemView.setOnClickListener(null)
        } else {
            holder.mTagJump.setVisibility(View.VISIBLE)
            // The whole item is clickable, not just the arrow; a null jumpType is passed as -1,
            // together with an empty third argument.
            holder.itemView.setOnClickListener { view ->
                AppletNavigator.getInstance()
                    .jump(
                        tag.jumpUrl,
                        tag.jumpType ?: -1,
                        ""
                    )
            }
            holder.mTagJump.setColorFilter(
                UiUtils.parseColor(tag.color, R.color.color_FF5852),
                PorterDuff.Mode.SRC_IN
            )
        }
        // 未配置背景色时使用默认色
        val colors = tag.optBackgroundColors() ?: arrayOf(
            ResourceKtx.colorString(
                R.color.color_F8EAEA,
                context
            )
        )
        // 圆角：dp 转 px
        val radius = tag.radius.toFloat() * context.getResources().getDisplayMetrics().density
        // All four corners use the same pixel radius: for example, radius 8 at density 3.0 gives
        // 24f. The colors run left to right and default to a single color_F8EAEA entry when
        // optBackgroundColors returns null.
        holder.mTagBg.setBackground(
            UiUtils.applyGradientColors(
                GradientDrawable(),
                colors.toList(),
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius,
                radius,
                radius,
                radius,
            )
        )
        // The icon is shown only when iconUrl is non-empty, and it is loaded from that URL.
        if (StringUtils.isEmpty(tag.iconUrl)) {
            holder.mTagImg.setVisibility(View.GONE)
        } else {
            holder.mTagImg.setVisibility(View.VISIBLE)
            holder.mTagImg.loadImage(tag.iconUrl)
        }
        val progress = tag.progress
        // Only a positive progress shows the progress card; zero or negative progress hides it.
        if (progress > 0) {
            holder.mTagProgressCard.setVisibility(View.VISIBLE)
            // A fresh listener is created on every bind, and it removes itself after its first
            // layout pass.
            val listener = ProgressLayoutListener(holder, this, tag)
            val viewTreeObserver = holder.mTagBg.getViewTreeObserver()
            if (viewTreeObserver.isAlive()) {
                holder.mTagBg.getViewTreeObserver().addOnGlobalLayoutListener(listener)
            }
        } else {
            holder.mTagProgressCard.setVisibility(View.GONE)
        }
    }


    /**
     * progress is treated as a fraction of the available width, where 1 or more means complete;
     * progressColorValue is parsed with color_EAFF5852 as the fallback argument.
     */
    private fun calculateAndSetProgressWidth(
        holder: GrowthSystemTagHolder,
        progress: Float,
        progressColorValue: String?
    ) {
        // 阻断无效场景：大布局宽度异常
        val bgWidth: Int = holder.mTagBg.getWidth()
        // A width of zero means the view has not been laid out yet, so nothing is changed apart
        // from the log entry.
        if (bgWidth <= 0) {
            Log.e("ProgressError", "大布局宽度无效：$bgWidth")
            return
        }
        val progressColor: Int =
            UiUtils.parseColor(progressColorValue, R.color.color_EAFF5852)
        // At full progress, the card is hidden and the whole background becomes a solid
        // progressColor with 12.5dp corners. This replaces the gradient that bindHolder set.
        if (progress >= 1) {
            holder.mTagProgressCard.setVisibility(View.GONE)
            holder.mTagBg.setBackground(
                UiUtils.applyGradient(
                    GradientDrawable(),
                    progressColor,
                    progressColor,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    UiUtils.getDimension(R.dimen._12_5_dp),
                    UiUtils.getDimension(R.dimen._12_5_dp),
                    UiUtils.getDimension(R.dimen._12_5_dp),
                    UiUtils.getDimension(R.dimen._12_5_dp)
                )
            )
            return
        }
        // 计算进度条实际像素宽度：(大布局宽度 - icon宽度) × 进度百分比
        val maxProgressWidth = (bgWidth - holder.mTagProgressImg.getWidth()).toFloat()
        // The icon's width is reserved out of the track. For example, bgWidth 300, an icon 40 wide
        // and progress 0.5 give a maximum of 260 and a bar 130 wide.
        var progressWidth = maxProgressWidth * progress
        // 边界校验：确保进度宽度在合理范围（0 ≤ 进度宽度 ≤ 最大可用宽度）
        progressWidth = progressWidth.coerceIn(0f, maxProgressWidth)
        // 转换为整数
        val finalProgressWidth = progressWidth.toInt()
        // 应用进度条宽度
        val progressLayoutParams: ConstraintLayout.LayoutParams =
            holder.mTagProgress.layoutParams as ConstraintLayout.LayoutParams
        // This assignment requires mTagProgress to sit inside a ConstraintLayout, because of the
        // cast above.
        progressLayoutParams.width = finalProgressWidth
        holder.mTagProgress.setLayoutParams(progressLayoutParams)

        // Only the left-hand corners are rounded, so the bar's right edge stays square where the
        // unfilled remainder begins.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(progressColor)
        val radius = UiUtils.getDimension(R.dimen._12_5_dp)
        shape.cornerRadii =
            floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius) // 左上、右上、右下、左下
        holder.mTagProgress.setBackground(shape)
        holder.mTagProgressImg.clearColorFilter()
        // The progress icon's old filter is cleared, and the icon is then tinted with the same
        // color as the bar.
        holder.mTagProgressImg.setColorFilter(progressColor)
    }

    // ===========================布局监听回调============================
    private class ProgressLayoutListener(
        private val holder: GrowthSystemTagHolder,
        private val tagAdapter: UniversalSlidingTagAdapter,
        private val tag: RightsTagList
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The listener unregisters before computing, so each registration runs once. It passes
         * tag.color as the progress color, so the bar matches the text color.
         */
        override fun onGlobalLayout() {
            val viewTreeObserver: ViewTreeObserver = holder.mTagBg.getViewTreeObserver()
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            tagAdapter.calculateAndSetProgressWidth(
                holder,
                tag.progress.toFloat(),
                tag.color
            )
        }

    }

    // ===========================  holder ============================
    class GrowthSystemTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 大布局
        val mTagBg: ConstraintLayout = itemView.findViewById(R.id.hh_tag_bg)

        // 进度条
        val mTagProgress: ImageView = itemView.findViewById(R.id.hh_tag_progress)

        // 进度条图标
        val mTagProgressImg: ImageView = itemView.findViewById(R.id.hh_tag_progress_img)

        // 进度条卡片
        val mTagProgressCard: CardView = itemView.findViewById(R.id.hh_tag_progress_card)
        /**
         * These views are looked up once when the holder is created, and the same references are
         * reused on every bind.
         */
        val mTagImg: NetImageView = itemView.findViewById(R.id.hh_tag_img)
        val mTagText: TextView = itemView.findViewById(R.id.hh_tag_text)
        val mTagJump: ImageView = itemView.findViewById(R.id.hh_tag_jump)
    }
}
