package com.didi.nav.sdk.common.widget.full;

import android.view.View;

/**
 * The off-route reason window: asks the driver why the route was left, counts down, then closes by itself.
 */
public interface YawReasonBase extends FullScreenWidget {

    /** Told when the window's countdown ran out (or was cut short). */
    interface Callback {
        void onCountDownFinished();

        default void onTimeout() {
            onCountDownFinished();
        }
    }

    void setDayAndNight(boolean isNight);

    default void setTitle(boolean isNight, String title) {
        updateTitle(isNight, title);
    }

    default void updateTitle(boolean isNight, String title) {
    }

    void startCountDown(Callback callback);

    void cancelCountDown();

    /** Ends the countdown at once, as if it ran out. */
    default void onBreak() {
        cancelCountDown();
    }

    void setCancelClickListener(View.OnClickListener clickListener);

    void setSureClickListener(View.OnClickListener clickListener);

    void setCountDownClickListener(View.OnClickListener clickListener);

    void setCloseClickListener(View.OnClickListener clickListener);

    void show(Callback callback);

    void hide(String reason);

    View getRealView();

    default void reset() {
    }

    default void release() {
        cancelCountDown();
    }
}
