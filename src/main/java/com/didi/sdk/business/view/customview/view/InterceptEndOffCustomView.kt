package com.didi.sdk.business.view.customview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.customview.model.InterceptCustomModel

/** Shows an intercept's offer to go offline; its button tells [OnEndOffActionListener]. */
class InterceptEndOffCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val contentView: TextView
    private val buttonView: TextView
    private var listener: OnEndOffActionListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.hh_intercept_end_off_view, this, true)
        titleView = findViewById(R.id.title)
        contentView = findViewById(R.id.content)
        buttonView = findViewById(R.id.first_button)
        buttonView.setOnClickListener { listener?.onEndOff() }
    }

    fun setData(model: InterceptCustomModel) {
        titleView.text = model.title
        contentView.text = model.content
        buttonView.text = model.buttonText
    }

    fun setOnInterceptCustomActionListener(listener: OnEndOffActionListener) {
        this.listener = listener
    }

    interface OnEndOffActionListener {
        fun onEndOff()
    }
}
