package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;

/**
 * The layer over the enlarged-junction picture that closes it on a touch: a press reports ACTION_DOWN,
 * a release inside the view closes (ACTION_UP_EXECUTE), a release outside keeps it (ACTION_UP_CANCEL),
 * a cancelled gesture reports ACTION_CANCEL.
 */
public class NavTouchToCloseView extends FrameLayout {

    /** Told how a touch on the view went. */
    public interface CloseListener {
        void onCloseStatusChanged(DiDiNavigationContract.TouchToCloseStatus status);
    }

    /** Told how a touch went, and when the view closed. */
    public interface CloseStatusListener extends CloseListener {
        void onClose();
    }

    private CloseListener closeListener;

    public NavTouchToCloseView(Context context) {
        this(context, null);
    }

    public NavTouchToCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                notifyStatus(DiDiNavigationContract.TouchToCloseStatus.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_UP:
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                if (inside) {
                    notifyStatus(DiDiNavigationContract.TouchToCloseStatus.ACTION_UP_EXECUTE);
                    setVisibility(GONE);
                    if (closeListener instanceof CloseStatusListener) {
                        ((CloseStatusListener) closeListener).onClose();
                    }
                } else {
                    notifyStatus(DiDiNavigationContract.TouchToCloseStatus.ACTION_UP_CANCEL);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                notifyStatus(DiDiNavigationContract.TouchToCloseStatus.ACTION_CANCEL);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyStatus(DiDiNavigationContract.TouchToCloseStatus status) {
        if (closeListener != null) {
            closeListener.onCloseStatusChanged(status);
        }
    }
}
