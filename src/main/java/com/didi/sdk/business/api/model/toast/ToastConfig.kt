/*
 * Bundles an Application with an Int toast style, built the same way through a Builder block; the
 * style stays HH when the block never sets it.
 */
package com.didi.sdk.business.api.model.toast

import android.app.Application

class ToastConfig(val app: Application, @ToastStyle val toastStyle: Int) {

    companion object {
        fun build(block: Builder.() -> Unit) = Builder()
            .apply {
                block()
            }
            .build()
    }

    class Builder {
        /**
         * build throws if app(...) was never called.
         */
        private lateinit var app: Application
        private var toastStyle: Int = ToastStyle.HH

        fun app(app: Application) = apply {
            this.app = app
        }

        fun toastStyle(@ToastStyle toastStyle: Int) = apply {
            this.toastStyle = toastStyle
        }

        fun build() = ToastConfig(app, toastStyle)
    }
}
