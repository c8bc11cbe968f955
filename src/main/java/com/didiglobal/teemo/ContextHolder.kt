package com.didiglobal.teemo

import android.content.Context

/**
 * 保存Application Context，Teemo.init时设置
 */
internal object ContextHolder {
    @Volatile
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun getContext(): Context? = context
}
