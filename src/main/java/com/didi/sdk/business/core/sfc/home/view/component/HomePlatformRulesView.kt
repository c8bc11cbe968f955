package com.didi.sdk.business.core.sfc.home.view.component

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** The platform's rules for hitch-ride drivers, one line each. */
class HomePlatformRulesView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    fun setRules(rules: List<String>?) {
        removeAllViews()
        rules?.forEach { rule -> addView(TextView(context).apply { text = rule }) }
    }
}
