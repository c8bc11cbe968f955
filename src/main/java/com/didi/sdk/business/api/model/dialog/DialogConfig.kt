/*
 * Bundles an Application with an optional Callback for dialog handling. build runs the caller's
 * block against a fresh Builder and then constructs the config, so the setter calls inside the
 * block decide the result.
 */
package com.didi.sdk.business.api.model.dialog

import android.app.Activity
import android.app.Application
import com.didi.sdk.business.api.DialogServiceProvider

class DialogConfig(val app: Application, val callback: Callback?) {

    companion object {
        fun build(block: Builder.() -> Unit) = Builder()
            .apply {
                block()
            }
            .build()
    }

    class Builder {
        /**
         * Must be set through app(...) before build, because reading this unset lateinit property
         * in build throws UninitializedPropertyAccessException.
         */
        private lateinit var app: Application
        private var callback: Callback? = null

        fun app(app: Application) = apply {
            this.app = app
        }

        fun callback(callback: Callback) = apply {
            this.callback = callback
        }

        fun build() = DialogConfig(app, callback)
    }

    interface Callback {

        /**
         * 弹窗上的button上的点击事件回调
         *
         * @param buttonInfo 弹窗的按钮
         */
        fun handleButtonSchemeClick(
            activity: Activity,
            buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo
        )

        /**
         * 弹窗上的各种行为的回调
         */
        fun notifyDialogAction(params: Map<String, Any?>)
    }
}
