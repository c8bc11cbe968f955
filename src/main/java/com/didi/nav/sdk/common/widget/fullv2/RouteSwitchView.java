package com.didi.nav.sdk.common.widget.fullv2;

import android.view.View;

import com.didi.navi.outer.navigation.DynamicRouteListener;

/**
 * The card that offers the driver another route: the old and the new route side by side, the one highlighted,
 * and the buttons to take or refuse it, with a countdown.
 */
public interface RouteSwitchView {

    void setSwitchState(boolean isNight, int mode);

    void setDayAndNight(boolean isDay);

    void updateRouteInfo(long remainingDistance, String hint, int remainingSeconds, int countdownSeconds, int mode,
            DynamicRouteListener.TextParam extra, boolean changeRouteByRightSlideBtn, boolean isCarpoolWaiting,
            int errorCode);

    void setHighLightByRouteId(String selectedId);

    boolean isNewRouteHighlighted();

    long getOldRouteId();

    long getNewRouteId();

    void setClickOldRouteClickListener(View.OnClickListener clickListener);

    void setClickNewRouteClickListener(View.OnClickListener clickListener);

    void setCancelClickListener(View.OnClickListener clickListener);

    void setSureClickListener(View.OnClickListener clickListener);

    void showRouteView(int action, ResultCallback resultCallback, boolean canShowCountdown, boolean autoRemoveTag,
            long totalTimeoutMillis);

    void dismiss();

    void onHide();

    View getRealView();

    /** Whether the card was shown with its take-it button. */
    interface ResultCallback {
        void onResult(boolean shown);
    }
}
