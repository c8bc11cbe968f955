/*
 * Turns the Android animator callbacks into exactly two outcomes a subclass must handle: the
 * animation ended normally, or it ended after being cancelled. Android calls onAnimationCancel
 * before onAnimationEnd, so the flag is already set by the time onAnimationEnd branches on it.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class CancellableAnimatorListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * 是否取消了；Animator 没有回调这个参数
     */
    private boolean cancelled;

    /**
     * Package-private, so only subclasses in this package can be created.
     */
    CancellableAnimatorListener() {
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            onEndedAfterCancel();
        } else {
            onEndedNormally();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }

    /**
     * 正常的动画结束
     */
    public abstract void onEndedNormally();

    /**
     * 取消后的动画结束；可以理解成未完成的动画结束
     */
    public abstract void onEndedAfterCancel();
}
