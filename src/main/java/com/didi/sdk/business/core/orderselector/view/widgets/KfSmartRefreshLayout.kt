/*
 * Extends SmartRefreshLayout so that, when a RefreshResultView is set and asks to be shown, the
 * header jumps open to that view's height and then animates closed while the view's tips are shown
 * and hidden. Refreshes started through autoRefreshAnimationOnly set a flag, and the next
 * finishRefresh reads it to hold back the parent's finish. The result view is checked in
 * animSpinner on each call.
 */
package com.didi.sdk.business.core.orderselector.view.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator

import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.tools.utils.ThreadUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class KfSmartRefreshLayout : SmartRefreshLayout {

    /**
     * While null, animSpinner passes every call straight to the parent.
     */
    private var mRefreshResultView: RefreshResultView? = null
    /**
     * finishRefresh clears this, so only the first finish after an animation-only refresh is
     * delayed.
     */
    private var mAnimOnlyFlag: Boolean = false // 是否由 autoRefreshAnimationOnly 触发的刷新
    
    /**
     * animSpinner calls shouldShow first. getHeight gives the offset to hold open, with 0 or less
     * falling back to a 40dp dimension. onShowTips runs when the header jumps open, and onHideTips
     * runs when the closing animation starts.
     */
    interface RefreshResultView {
        fun shouldShow(): Boolean
        fun getHeight(): Int
        fun onHideTips()
        fun onShowTips()
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
    }

    /**
     * 设置刷新结果视图
     */
    fun setRefreshResultView(refreshResultView: RefreshResultView?) {
        this.mRefreshResultView = refreshResultView
    }

    /**
     * 自动刷新动画
     */
    override fun autoRefreshAnimationOnly(): Boolean {
        mAnimOnlyFlag = true
        // The flag is set before the call so that finishRefresh can see it. The delay is 0 ms when
        // already attached to a window and 400 ms otherwise.
        return autoRefresh(if (mAttachedToWindow) 0 else 400, mReboundDuration, 1.15f, true)
    }

    /**
     * 结束刷新
     */
    override fun finishRefresh(
            delayed: Int,
            success: Boolean,
            noMoreData: Boolean?
    ): RefreshLayout {
        if (!mAnimOnlyFlag) {
            return super.finishRefresh(delayed, success, noMoreData)
        }
        // Cleared before scheduling, so a later finishRefresh goes straight to the parent.
        mAnimOnlyFlag = false
        // 延迟执行父类的结束刷新
        ThreadUtils.Companion.postDelayed({
            super.finishRefresh(delayed, success, noMoreData)
        }, (mFloorDuration + mReboundDuration).toLong())
        return this
    }

    /**
     * 动画刷新位置
     */
    override fun animSpinner(
            endSpinner: Int,
            startDelay: Int,
            interpolator: Interpolator,
            duration: Int
    ): ValueAnimator? {
        if (mRefreshResultView == null) {
            return super.animSpinner(endSpinner, startDelay, interpolator, duration)
        }
        mRefreshResultView?.run {
            if (shouldShow()) {
                // A start delay of zero or less is not intercepted and moves normally.
                if (startDelay <= 0) {
                    return super.animSpinner(endSpinner, startDelay, interpolator, duration)
                }
                // 检查 mSpinner 是否变化
                if (mSpinner != endSpinner) {
                    // A running rebound is cut to zero duration and cancelled so that it cannot
                    // override the offset set below.
                    if (reboundAnimator != null) {
                        reboundAnimator!!.setDuration(0)
                        reboundAnimator!!.cancel()
                        reboundAnimator = null
                    }
                    animationRunnable = null

                    // The spinner is snapped to 0 first. Then a closed spinner whose state is not
                    // None, opening or dragging is reset to None; otherwise the vice state is
                    // synced to the main state.
                    mKernel.moveSpinner(0, false)
                    if (mSpinner == 0 &&
                                    mState != RefreshState.None &&
                                    !mState.isOpening &&
                                    !mState.isDragging
                    ) {
                        notifyStateChanged(RefreshState.None)
                    } else if (mState != mViceState) {
                        setViceState(mState)
                    }
                    val height = getHeight()
                    mKernel.moveSpinner(
                            if (height > 0) height else resources.getDimensionPixelSize(R.dimen._40_dp), true)
                    // Animates from the held offset back to 0 with the caller's delay, ignoring
                    // endSpinner.
                    val valueAnimator = super.animSpinner(0, startDelay, interpolator, duration)
                    valueAnimator?.let {
                        it.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator){
                                super.onAnimationStart(animation)
                                mRefreshResultView?.run { onHideTips() }
                            }
                        })
                    }
                    onShowTips()
                }
                // Returns null even when an animator was created.
                return null
            }
            // When shouldShow is false, the header moves to endSpinner with no start delay.
            return super.animSpinner(endSpinner, 0, interpolator, duration)
        }
        return super.animSpinner(endSpinner, startDelay, interpolator, duration)
    }

    /**
     * 键盘导航簇搜索始终返回自身
     */
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View {
        return this
    }
}
