/*
 * Renders a surprise-income strip from a SurpriseIncomeInfo. bindData first decides visibility,
 * then fills an optional network icon and the text with a parsed color, and finally puts a rounded
 * background on the inflated root layout. Text and background colors come from strings in the data
 * and fall back to resource defaults when they are empty or unparseable.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ktx.applyGradient
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.SurpriseIncomeInfo

/**
 * 惊喜收入信息条展示视图
 *
 * 布局结构：左侧图标 + 右侧文字，使用圆角背景
 */
class SurpriseIncomeInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    // 默认文字颜色（当 textColor 为空或无法解析时使用）
    private val defaultTextColorResId = R.color.color_FF5852
    // 默认背景色（当 backgroundColor 为空或无法解析时使用）
    private val defaultBackgroundColorResId = R.color.color_FFEFEF

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_trip_end_surprise_income_info_view, this, true)
    }

    /**
     * Property initializers run in declaration order, so these lookups see the views inflated by
     * the init block above. Moving them above it would make findViewById return null for these
     * non-null fields.
     */
    private val rootView: LinearLayout = findViewById(R.id.trip_end_surprise_income_info_layout)

    private val mIconIv: NetImageView = findViewById(R.id.income_left_icon_iv)
    private val mIncomeTv: KfTextView = findViewById(R.id.income_text_tv)

    /**
     * 绑定惊喜收入配置数据，展示/隐藏视图及背景
     *
     * 数据为空或文字为空时整个视图隐藏
     */
    fun bindData(info: SurpriseIncomeInfo?) {
        if (info == null) {
            visibility = GONE
            return
        }

        val text = info.text
        // An empty text hides the whole strip, even if an icon or colors are present.
        if (text.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        // 数据有效，展示视图
        visibility = VISIBLE
        
        val iconUrl = info.iconUrl
        // iconUrl 为空时隐藏左侧 ICON
        if (iconUrl.isNullOrEmpty()) {
            mIconIv.visibility = GONE
        } else {
            mIconIv.visibility = VISIBLE
            mIconIv.displayImage(iconUrl)
        }

        // text 已校验非空，直接展示
        if (text.isNullOrEmpty()) {
            mIncomeTv.visibility = GONE
        } else {
            mIncomeTv.visibility = VISIBLE
            mIncomeTv.text = text
            // 解析文字颜色，为空时使用默认颜色
            val textColorValue = info.textColor
            val textColor = if (textColorValue.isNullOrEmpty()) {
                ContextCompat.getColor(context, defaultTextColorResId)
            } else {
                try {
                    // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB", so
                    // "#FF5852" parses. A string like "red5" throws IllegalArgumentException and
                    // falls back to the default resource color.
                    Color.parseColor(textColorValue)
                } catch (e: IllegalArgumentException) {
                    ContextCompat.getColor(context, defaultTextColorResId)
                }
            }
            mIncomeTv.setTextColor(textColor)
        }

        // 解析背景色并设置背景，backgroundColor 为空时使用默认颜色
        val bgColorValue = info.backgroundColor
        val color = if (bgColorValue.isNullOrEmpty()) {
            ContextCompat.getColor(context, defaultBackgroundColorResId)
        } else {
            try {
                Color.parseColor(bgColorValue)
            } catch (e: IllegalArgumentException) {
                ContextCompat.getColor(context, defaultBackgroundColorResId)
            }
        }
        // Passing the same color as both gradient ends gives one flat color across the strip.
        val gradientDrawable = GradientDrawable().applyGradient(
            color,
            color,
            GradientDrawable.Orientation.LEFT_RIGHT,
            resources.getDimension(R.dimen._10_dp),
            resources.getDimension(R.dimen._10_dp),
            resources.getDimension(R.dimen._10_dp),
            resources.getDimension(R.dimen._10_dp),
        )
        // The background is set on the inner layout, not on this LinearLayout, and a new drawable
        // is built on every bind.
        rootView.background = gradientDrawable
    }
}
