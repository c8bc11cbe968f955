/*
 * Declares the strategy that applies a grey style to an application.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

/**
 * 置灰策略的接口
 */
interface GreyStyleStrategy {

    fun apply(app: Application)
}
