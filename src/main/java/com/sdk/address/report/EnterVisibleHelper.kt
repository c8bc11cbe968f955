/*
 * Reports whether one view is on screen, waiting until its visibility stays unchanged for a set
 * delay before telling a listener. After the view attaches to a window, its layout and
 * window-focus callbacks each recompute visibility through one check. A change stores the new
 * state and restarts a delayed main-thread message, and only that message passes the stored state
 * to the listener. Detaching cancels the pending message and unregisters the callbacks.
 */
package com.sdk.address.report

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

/**
 * 该工具类主要来判断目标View是否真正可见
 * 可见性变化稳定一段时间后才回调 VisibleCharged
 */
class EnterVisibleHelper(private val mTargetView: View) {
    companion object {
        private var DEBUG = false
        private const val TAG = "EnterVisibleHelper"
        /**
         * A new state must hold for this many milliseconds before it is reported, and each further
         * change restarts the wait.
         */
        private const val EFFECTIVE_DURATION = 600L                //有效时长
        private const val MESSAGE_KEY = 1
    }

    private var mListener: IVisibleChargedListener? = null      //可见性回调
    private var mHandler: Handler                               //延迟检测 可见性
    /**
     * Holds the last computed state, which may not have been reported yet; it starts false, so a
     * view that never becomes visible gets no callback.
     */
    private var mVisible = false                                //判断是否可见
    private val mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (DEBUG) Log.i(TAG, "onGlobalLayout()")
        selfVisibleCharged()
    }
    private val mWindowFocusChangeListener: ViewTreeObserver.OnWindowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        if (DEBUG) Log.i(TAG, "onWindowFocusChanged() hasFocus== $hasFocus")
        selfVisibleCharged()
    }

    init {
        // The handler is bound to the main looper, so the listener runs on the UI thread; it reads
        // mVisible when the message arrives, not when it was sent.
        mHandler = Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                return when(msg.what){
                    MESSAGE_KEY -> {
                        if(DEBUG) Log.i(TAG, "handleMessage() 真正有效的可见性 mVisible== $mVisible")
                        mListener?.onVisibleCharged(mVisible)
                        true
                    }
                    else -> false
                }
            }
        })

        //无窗口时无法触发 GlobalLayout && WindowFocus  需添加OnAttachStateChangeListener 由View绑定移除窗口激活、焦点回调
        mTargetView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
            // The tree-observer callbacks are registered only here, so nothing is checked until
            // the view is attached.
            override fun onViewAttachedToWindow(v: View) {
                if(DEBUG) Log.i(TAG, "onViewAttachedToWindow() ")
                mTargetView.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
                mTargetView.viewTreeObserver.addOnWindowFocusChangeListener(mWindowFocusChangeListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                if(DEBUG) Log.i(TAG, "onViewDetachedFromWindow() ")
                // Drops a pending report, so no callback arrives after detach.
                mHandler.removeMessages(MESSAGE_KEY)
                mTargetView.removeOnAttachStateChangeListener(this)
                mTargetView.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
                mTargetView.viewTreeObserver.removeOnWindowFocusChangeListener(mWindowFocusChangeListener)
            }
        })
    }

    fun setOnVisibleChargedListener(listener: IVisibleChargedListener) {
        mListener = listener
    }

    //自我可见分发
    private fun selfVisibleCharged() {
        val visible: Boolean = checkRealVisible()
        if (DEBUG) Log.i(TAG, "selfVisibleCharged() visible== " + visible + "  mVisible== " + mVisible)
        // A callback with an unchanged result returns here, so it does not reschedule or delay a
        // report that is already pending.
        if (visible == mVisible) return

        mVisible = visible
        // Example: becoming visible at 0 ms schedules a report for 600 ms; hiding again at 300 ms
        // cancels it and schedules false for 900 ms, so the listener never sees true.
        mHandler.removeMessages(MESSAGE_KEY)
        mHandler.sendEmptyMessageDelayed(MESSAGE_KEY, EFFECTIVE_DURATION)
    }

    //检测真实的可见性: View.VISIBLE、有窗口焦点、且顶部在窗口可见区域底边之上
    private fun checkRealVisible(): Boolean {
        if(mTargetView.visibility != View.VISIBLE) {
            if(DEBUG) Log.i(TAG, "checkRealVisible() 不可见")
            return false
        }

        if (!mTargetView.hasWindowFocus()) {
            if (DEBUG) Log.i(TAG, "checkRealVisible() 无焦点")
            return false
        }

        val selfRect = Rect()
        val displayRect = Rect()
        mTargetView.getGlobalVisibleRect(selfRect)
        mTargetView.getWindowVisibleDisplayFrame(displayRect)
        if (DEBUG) Log.i(TAG, "checkRealVisible() self==$selfRect  display== $displayRect")
        // Only the top edge is compared with the visible frame's bottom: a top of 2000 against a
        // bottom of 1920 gives -80, so false.
        return (displayRect.bottom - selfRect.top) > 0
    }

    /**
     * 可见性变化回调
     */
    interface IVisibleChargedListener { fun onVisibleCharged(visible: Boolean) }
}
