/*
 * Relays title bar height changes to registered listeners and keeps the last height. It is itself
 * a TitleBarHeightListener: a height it receives is stored and then forwarded to a snapshot of the
 * listeners. A listener that registers later gets the stored height at once, but only if it is
 * positive.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.listener.TitleBarHeightListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 容器管理类
 *
 */
object HomeContainerManager : TitleBarHeightListener {

    /**
     * Backed by a ConcurrentHashMap, so registering the same listener twice keeps only one entry.
     */
    private val listeners: MutableSet<TitleBarHeightListener> =
        Collections.newSetFromMap(ConcurrentHashMap<TitleBarHeightListener, Boolean>())
    /**
     * Stays 0 until the first change, and a zero or negative height is still forwarded but never
     * replayed on registration.
     */
    private var titleBarHeight = 0

    fun registerHomeContainerListener(listener: TitleBarHeightListener) {
        listeners.add(listener)
        // 判断高度有效的话，通知下最新的高度
        if (titleBarHeight > 0) {
            listener.onTitleBarHeightChanged(titleBarHeight)
        }
    }

    fun unregisterHomeContainerListener(listener: TitleBarHeightListener) {
        listeners.remove(listener)
    }

    override fun onTitleBarHeightChanged(height: Int) {
        this.titleBarHeight = height
        // copy方式，防止遍历过程中，进行修改
        for (listener in ArrayList(listeners)) {
            listener.onTitleBarHeightChanged(height)
        }
    }

}
