package com.didi.sdk.business.view.customview.model

import com.google.gson.Gson

/** The model of a dialog's custom view, by the view type the server gives, from its JSON data. */
object CustomViewModelFactory {
    const val TYPE_INTERCEPT_END_OFF = 1

    @JvmStatic
    fun create(viewType: Int, data: String?): Any? {
        if (data.isNullOrEmpty()) {
            return null
        }
        return try {
            when (viewType) {
                TYPE_INTERCEPT_END_OFF -> Gson().fromJson(data, InterceptCustomModel::class.java)
                else -> null
            }
        } catch (e: RuntimeException) {
            null
        }
    }
}
