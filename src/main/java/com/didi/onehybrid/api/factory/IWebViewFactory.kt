/*
 * Declares a one-method factory contract that builds an IWebView for a given Android Context.
 */
package com.didi.onehybrid.api.factory

import android.content.Context
import com.didi.onehybrid.api.core.IWebView

/**
 * ClassName: IWebViewFactory
 * Intro: 生产IWebView接口
 */
interface IWebViewFactory {
    fun createWebView(context: Context):IWebView
}
