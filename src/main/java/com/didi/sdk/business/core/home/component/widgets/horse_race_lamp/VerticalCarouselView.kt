package com.didi.sdk.business.core.home.component.widgets.horse_race_lamp

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.model.HomeRewardInfo

/** The marquee: shows one banner's title at a time and turns to the next every few seconds. */
class VerticalCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textView = TextView(context)
    private val items = mutableListOf<HomeRewardInfo.Data.Banner>()
    private var current = 0
    private var onItemClick: ((HomeRewardInfo.Data.Banner) -> Unit)? = null

    private val turn = object : Runnable {
        override fun run() {
            if (items.size > 1) {
                show((current + 1) % items.size)
                postDelayed(this, INTERVAL_MS)
            }
        }
    }

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { items.getOrNull(current)?.let { onItemClick?.invoke(it) } }
    }

    fun setColor(color: String?) {
        if (color.isNullOrEmpty()) return
        try {
            textView.setTextColor(Color.parseColor(color))
        } catch (ignored: IllegalArgumentException) {
        }
    }

    fun setData(data: List<HomeRewardInfo.Data.Banner>) {
        items.clear()
        items.addAll(data)
        removeCallbacks(turn)
        show(0)
        postDelayed(turn, INTERVAL_MS)
    }

    fun setOnItemClickListener(listener: (HomeRewardInfo.Data.Banner) -> Unit) {
        onItemClick = listener
    }

    /** The title shown now. */
    val currentText: CharSequence get() = textView.text

    private fun show(index: Int) {
        current = index
        textView.text = items.getOrNull(index)?.title
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(turn)
        postDelayed(turn, INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INTERVAL_MS = 3000L
    }
}
