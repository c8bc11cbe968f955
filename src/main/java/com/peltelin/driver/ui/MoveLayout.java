/*
 * Makes a LinearLayout draggable within the screen. On touch down it caches its size, the screen
 * size and the status bar height, then records where the finger and the view started. Each move
 * shifts the view by the finger's delta and clamps it on screen. On release, a short, nearly still
 * touch counts as a click: the view returns to its start position and the stored click listener
 * runs. Any other release animates the view's x back to 0, keeping its y.
 */
package com.peltelin.driver.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.didi.sdk.tools.utils.ScreenUtil;

/**
 * Draggable layout that stays on screen and slides back to the left edge when released
 */
public class MoveLayout extends LinearLayout {
    /**
     * A release counts as a click only if it comes within 250 ms of the down and within 20 px of
     * it on each axis.
     */
    private static final long clickTimeoutMillis = 250;
    private static final float touchSlopX = 20;
    private static final float touchSlopY = 20;
    private static final long returnAnimDurationMillis = 100;

    private float lastRawX;
    private float lastY;
    private int viewHeight;
    private int viewWidth;
    private int screenHeight;
    private int screenWidth;
    private float originalX;
    private float originalY;
    private long downTime;
    private float downRawX;
    private float downRawY;
    private int statusBarHeight;

    /**
     * When false, touches go to the normal LinearLayout handling and the view cannot be dragged.
     */
    private boolean dragEnabled = true;

    public MoveLayout(Context context) {
        super(context);
    }

    public MoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragEnabled) {
            return handleTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }

    private boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sizes are read lazily on the first down because getWidth/getHeight are 0 before
                // layout; they are read again while either is still 0.
                if (viewHeight <= 0 || viewWidth <= 0) {
                    viewHeight = getHeight();
                    viewWidth = getWidth();
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    screenWidth = dm.widthPixels;
                    screenHeight = dm.heightPixels;
                    statusBarHeight = ScreenUtil.getStatusBarHeight();
                    // A negative status bar height is clamped to 0 so it cannot push the bottom
                    // limit past the screen height.
                    if (statusBarHeight < 0) {
                        statusBarHeight = 0;
                    }
                }
                lastRawX = event.getRawX();
                lastY = event.getRawY();
                downRawX = lastRawX;
                downRawY = lastY;
                // The start position is kept so a click can undo any small drift the moves caused.
                originalX = getX();
                originalY = getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveWithinBounds(event.getRawX(), event.getRawY());
                lastRawX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                releaseTouch(event.getRawX(), event.getRawY());
                break;
            default:
                break;
        }
        // Returning true for every action consumes the gesture, so MOVE and UP keep arriving after
        // DOWN.
        return true;
    }

    /**
     * Adds the raw finger delta since the last event to the current position, then clamps each
     * axis. For example, with screenWidth 1080 and viewWidth 200, a computed x of 950 becomes 880.
     */
    private void moveWithinBounds(float rawX, float rawY) {
        float dx = rawX - lastRawX;
        float dy = rawY - lastY;
        float x = getX() + dx;
        float y = getY() + dy;
        if (x < 0) {
            x = 0;
        }
        if (x + viewWidth > screenWidth) {
            x = screenWidth - viewWidth;
        }
        if (y < 0) {
            y = 0;
        }
        // The bottom limit drops by the status bar height: screenHeight 1920, viewHeight 300 and
        // status bar 60 cap y at 1560.
        if (y + viewHeight > screenHeight - statusBarHeight) {
            y = screenHeight - viewHeight - statusBarHeight;
        }
        setX(x);
        setY(y);
    }

    private void releaseTouch(float rawX, float rawY) {
        // Runs the click test first; only a release that fails it snaps to the edge.
        boolean handledAsClick = tryHandleClick(rawX, rawY);
        if (!handledAsClick) {
            snapToLeftEdge();
        }
    }

    private void snapToLeftEdge() {
        float x = getX();
        if (x > 0) {
            // Animates the "x" property from its current value to 0 over 100 ms; a view already at
            // x 0 is not animated.
            ValueAnimator anim = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(returnAnimDurationMillis);
            anim.start();
        }
    }

    private boolean tryHandleClick(float rawX, float rawY) {
        float dx = rawX - downRawX;
        float dy = rawY - downRawY;
        float dt = System.currentTimeMillis() - downTime;
        // Exceeding any one threshold makes the touch a drag: dx 15, dy 5 after 200 ms is a click,
        // but dx 25 is not.
        if (Math.abs(dx) > touchSlopX || Math.abs(dy) > touchSlopY || Math.abs(dt) > clickTimeoutMillis) {
            return false;
        }
        setX(originalX);
        setY(originalY);
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        return true;
    }

    /**
     * Stored here because the drag handler consumes touches without calling super, so the click
     * has to be delivered by hand in tryHandleClick.
     */
    private View.OnClickListener clickListener;

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        this.clickListener = l;
    }
}
