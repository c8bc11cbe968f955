/*
 * Reports each registered view once every time it becomes fully visible inside a NestedScrollView.
 * Scroll changes and global layout passes both run the same check over the listener list. Each
 * view's expose_tag records whether it has already been reported, and it goes back to false when
 * the view is no longer fully visible, so a later return fires onExposed again.
 */
package com.sdk.address.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.sdk.address.R
import java.util.concurrent.CopyOnWriteArrayList

class NestScrollViewExposeHelper : ViewTreeObserver.OnGlobalLayoutListener,
    NestedScrollView.OnScrollChangeListener {

    /**
     * Copy-on-write lets listeners be added or removed while notifyListenerIfNeed iterates.
     */
    private val mListenerList = CopyOnWriteArrayList<OnExposeListener>()

    // 滚动监听，每次滚动都会回调
    fun setScrollListener(nestedScrollView: NestedScrollView) {
        nestedScrollView.setOnScrollChangeListener(this)
    }

    // View 视图树监听，当有显示或隐藏时候会回调
    fun setGlobalLayoutListener(nestedScrollView: NestedScrollView) {
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        notifyListenerIfNeed()
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        notifyListenerIfNeed()
    }

    private fun notifyListenerIfNeed() {
        for (listener in mListenerList) {
            val view = listener.getView()
            // Detached views are skipped and keep their current tag.
            if (view.isAttachedToWindow) {
                if (isInScreen(view)) {
                    if (view.getTag(R.id.expose_tag) != true) {
                        listener.onExposed()
                        view.setTag(R.id.expose_tag, true)
                    }
                } else {
                    view.setTag(R.id.expose_tag, false)
                }
            }
        }
    }

    // 判断视图是否完整可见
    private fun isInScreen(view: View): Boolean {
        val rect = Rect()
        view.getLocalVisibleRect(rect)
        // A 200px view with 20px scrolled above the viewport gives top 20, so it does not count as
        // exposed.
        return rect.top == 0 && rect.bottom == view.height
    }

    fun registListener(listener: OnExposeListener) {
        // Duplicates are ignored, so registering again does not reset the tag.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener)
            // 设置tag，标识是否曝光过了，当滚动不在可视范围内，需要重新再曝光
            listener.getView().setTag(R.id.expose_tag, false)
        }
    }

    fun unregistListener(listener: OnExposeListener) {
        mListenerList.remove(listener)
    }

    interface OnExposeListener {
        fun getView(): View
        fun onExposed()
    }
}
