package com.didi.sdk.business.core.carstatus.api.model

/** An intercept dialog to show, and who hears its buttons: what = button index, result = its event type. */
class InterceptDialogParams private constructor(
    val model: InterceptModel,
    val actionListener: ((what: Int, result: Int, obj: String?) -> Unit)?
) {
    class Builder {
        private var actionListener: ((Int, Int, String?) -> Unit)? = null

        fun setActionListener(listener: (what: Int, result: Int, obj: String?) -> Unit): Builder {
            actionListener = listener
            return this
        }

        fun build(model: InterceptModel): InterceptDialogParams = InterceptDialogParams(model, actionListener)
    }
}
