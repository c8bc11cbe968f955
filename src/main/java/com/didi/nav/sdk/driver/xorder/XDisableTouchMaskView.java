/*
 * A FrameLayout that swallows touch events while a touch-to-close gesture is pressed, so touches
 * do not reach views beneath it. It listens for close-status callbacks. ACTION_DOWN sets the
 * disableTouch flag, and any other status, onClose or enableTouch2 clears it. While the flag is
 * set, onTouchEvent consumes every event that reaches it.
 */
package com.didi.nav.sdk.driver.xorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;

public class XDisableTouchMaskView extends FrameLayout implements NavTouchToCloseView.CloseStatusListener {
    private static final String TAG = "XDisableTouchMaskView";
    /**
     * Starts false, so touches pass through until a status callback sets it.
     */
    private boolean disableTouch = false;

    public XDisableTouchMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public XDisableTouchMaskView(Context context) {
        this(context, null);
    }

    public XDisableTouchMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void init() {
    }

    public void enableTouch2(String reason) {
        disableTouch = false;
        NavLog.log(TAG, "enableTouch(" + reason + "): set mDisableTouch:" + disableTouch);
    }

    @Override
    public void onCloseStatusChanged(DiDiNavigationContract.TouchToCloseStatus status) {
        // Only ACTION_DOWN blocks touches; every other status releases the block.
        if (status == DiDiNavigationContract.TouchToCloseStatus.ACTION_DOWN) {
            disableTouch = true;
        } else {
            disableTouch = false;
        }
        NavLog.log(TAG, "onCloseStatusChanged: set mDisableTouch:" + disableTouch + ", status:" + status);
    }

    @Override
    public void onClose() {
        disableTouch = false;
        NavLog.log(TAG, "onTouchToCloseViewGone: set mDisableTouch:" + disableTouch);
    }

    /**
     * 禁止触摸事件向下层传递
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks the event as consumed, so the parent stops dispatching it to
        // siblings lower in the stack. Otherwise FrameLayout's default handling decides.
        if (disableTouch) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
