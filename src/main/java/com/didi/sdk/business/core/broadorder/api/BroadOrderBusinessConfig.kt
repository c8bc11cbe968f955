/*
 * Holds the Application for the broad order module, built through Builder or the companion block
 * that configures a fresh Builder.
 */
package com.didi.sdk.business.core.broadorder.api

import android.app.Application

class BroadOrderBusinessConfig(val app: Application) {

    class Builder {
        /**
         * Calling build before app throws, because this lateinit property is still unset.
         */
        private lateinit var app: Application

        fun app(app: Application): Builder{
            this.app = app
            return this
        }

        /**
         * 构造模块
         */
        fun build(): BroadOrderBusinessConfig{
            return BroadOrderBusinessConfig(app)
        }
    }

    companion object {
        inline fun build(block: Builder.() -> Unit) = Builder().also(block).build()
    }
}
