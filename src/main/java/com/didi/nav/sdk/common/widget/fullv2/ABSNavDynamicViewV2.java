/*
 * Shows a bottom panel offering a switch from the current route to a jam-avoiding alternative,
 * with two route cards, a confirm button, a cancel button and a countdown. updateRouteInfo picks
 * the current and alternative routes from the supplied list, fills the cards and highlights one of
 * them. Card clicks move the highlight, and the confirm and cancel buttons dismiss the panel and
 * then forward to the caller's listeners. showOnNaviPage hands display to the assistant manager,
 * whose onShow starts the countdown in showRouteView; each tick writes the seconds onto one
 * button, and the finish reports through ResultCallback. dismiss is the shared reset: it releases
 * the assistant scene, cancels the timer and clears remainingMillis and actionTaken, which the
 * voice methods and getRemainingMillis rely on.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.map.sdk.assistant.ui.ShowCallback;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavConfigUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinRelativeLayout;
import com.didi.nav.sdk.common.widget.skin.SkinResources;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.sdk.util.ScreenUtils;
import com.didi.sdk.util.collection.ListUtils;

public abstract class ABSNavDynamicViewV2 extends SkinRelativeLayout implements RouteSwitchView {
    /**
     * Total countdown length in milliseconds; getCountdownMillis subtracts the time already used
     * from it, so 0 used gives 13 seconds.
     */
    public static final long timeoutMillis = 13000;
    /**
     * Values stored under the dynamic_view_close_tag key on a button so its click listener can
     * tell how the panel was closed; in this class only the two voice values are set.
     */
    public static final String voiceConfirmAction = "voice_confirm";
    public static final String confirmAction = "confirm";
    public static final String cancelAction = "cancel";
    public static final String voiceCancelAction = "voice_cancel";
    public static final String otherAction = "other";
    public static final String autoAction = "auto";
    public static final String logTag = "NavDynamicViewV2 ";
    protected SkinResources skin = SkinManager.getDaySkin();
    protected LinearLayout hintLayout;
    protected LinearLayout routesInfoLayout;

    protected ImageView hintInfoImg;
    protected TextView sureText = null;
    protected TextView cancelText = null;
    protected TextView noticeText;
    protected NavAvoidJamItemView leftItemView;
    protected NavAvoidJamItemView rightItemView;

    protected CountDownTimer countDownTimer = null;
    protected String highlightRouteId;
    protected int mode;
    protected DynamicRouteListener.RouteSimpleInfo oldRouteInfo;
    protected DynamicRouteListener.RouteSimpleInfo newRouteInfo;

    protected boolean actionTaken;
    /**
     * Last countdown value seen by onTick, handed to the assistant through getRemainingMillis; -1
     * means no countdown has ticked since the last dismiss.
     */
    protected long remainingMillis = -1;
    /**
     * Scene this panel was shown under, kept so dismiss can release the same scene once and then
     * clear it.
     */
    protected WakeScene wakeScene;

    public ABSNavDynamicViewV2(Context context) {
        super(context);
        // Runs from the constructor, so every view field is set before any other method can run; a
        // subclass layout missing one of these ids leaves that field null.
        initViews(getLayoutResID());
    }

    protected abstract int getLayoutResID();

    protected void initViews(int layoutId) {
        inflate(getContext(), layoutId, this);
        sureText = (TextView) findViewById(R.id.map_nav_dynamic_sure_text_v2);
        cancelText = (TextView) findViewById(R.id.map_nav_dynamic_cancel_text_v2);
        hintLayout = (LinearLayout) findViewById(R.id.avoid_jam_hint_layout);
        routesInfoLayout = (LinearLayout) findViewById(R.id.avoid_jams_routes_info_layout);
        hintInfoImg = (ImageView) findViewById(R.id.avoid_jams_hint_info_img);
        noticeText = (TextView) findViewById(R.id.avoid_jam_hint_info_text);
        leftItemView = (NavAvoidJamItemView) findViewById(R.id.avoid_jam_eta_eda_left);
        rightItemView = (NavAvoidJamItemView) findViewById(R.id.avoid_jam_eta_eda_right);
    }

    @Override
    public void setSkin(SkinResources obj) {
        super.setSkin(obj);
        this.skin = obj;
        applySkin(mode);
    }

    @Override
    public void setSwitchState(boolean isNight, int mode) {
        if (isNight) {
            this.skin = NightSkin.getInstance();
        } else {
            this.skin = SkinManager.getDaySkin();
        }
        leftItemView.setDayNight(isNight);
        rightItemView.setDayNight(isNight);
        this.mode = mode;
        applySkin(mode);
    }

    /**
     * Each resource is looked up by name in the current skin, so every name here must exist in
     * both the day skin and the night skin.
     */
    protected void applySkin(int mode) {
        this.setBackgroundResource(skin.getResId("NAV_BOTTOM_WINDOW_VIEW_SHADOW_BG"));
        hintLayout.setBackground(getDrawableById(skin.getResId("nav_avoid_jam_notice_layout_bg")));
        routesInfoLayout.setBackground(getDrawableById(skin.getResId("nav_avoid_jam_container_bg")));
        hintInfoImg.setImageResource(skin.getResId("nav_avoid_jam_notice_img"));
        noticeText.setTextColor(getColorById(skin.getResId("nav_avoid_jam_notice_text_color")));
        sureText.setBackgroundDrawable(getDrawableById(skin.getResId("navAvoidJamSureTextIcon")));
        cancelText.setBackgroundDrawable(getDrawableById(skin.getResId("navAvoidJamCancelTextIcon")));
        sureText.setTextColor(getColorById(skin.getResId("navAvoidJamTextColor")));
        cancelText.setTextColor(getColorById(skin.getResId("navAvoidJamCancelTextColor")));
    }

    @Override
    public void updateRouteInfo(long remainingDistance, String hint, int remainingSeconds, int countdownSeconds, int mode, final DynamicRouteListener.TextParam extra, boolean changeRouteByRightSlideBtn, boolean isCarpoolWaiting, int errorCode) {
        NavLog.debug(logTag, "showDynamicView, isCarpool = " + changeRouteByRightSlideBtn + "," + errorCode);
        // The carpool list routeListToNext is used only when the carpool is waiting and the switch
        // came from the right-slide button; otherwise routeList is used. Fewer than two entries
        // returns before anything changes, so the previously shown routes stay in place.
        boolean shouldReturn = (isCarpoolWaiting && changeRouteByRightSlideBtn) ? (ListUtils.isEmpty(extra.routeListToNext) || extra.routeListToNext.size() < 2) : (ListUtils.isEmpty(extra.routeList) || extra.routeList.size() < 2);
        if (shouldReturn) {
            NavLog.warn(logTag, (isCarpoolWaiting && changeRouteByRightSlideBtn) ? "routeListToNext size less than 2" : "routeList size less than 2");
            return;
        }
        this.mode = mode;
        setBtnText(countdownSeconds);
        // Only the first two entries are read: whichever of them is marked mainRoute becomes the
        // old route and the other becomes the new route. When entry 0 is not the main route, entry
        // 1 is treated as old even if it isn't marked either.
        if (isCarpoolWaiting && changeRouteByRightSlideBtn) {
            if (extra.routeListToNext.get(0).mainRoute) {
                oldRouteInfo = extra.routeListToNext.get(0);
                newRouteInfo = extra.routeListToNext.get(1);
            } else {
                oldRouteInfo = extra.routeListToNext.get(1);
                newRouteInfo = extra.routeListToNext.get(0);
            }
        } else {
            if (extra.routeList.get(0).mainRoute) {
                oldRouteInfo = extra.routeList.get(0);
                newRouteInfo = extra.routeList.get(1);
            } else {
                oldRouteInfo = extra.routeList.get(1);
                newRouteInfo = extra.routeList.get(0);
            }
        }

        // The new route's highLight flag picks the initial highlight, which also sets
        // highlightRouteId for isNewRouteHighlighted.
        if (newRouteInfo.highLight) {
            highlightNewRoute();
        } else {
            highlightOldRoute();
        }
        noticeText.setText(getContext().getString(R.string.nav_avoid_jam_notice_text));
        leftItemView.setTvRouteTagText(getContext().getString(R.string.nav_avoid_jam_now_distance_less));
        // The saving is the ETA difference clamped at 0. For example, old 1500 and new 1200 pass
        // 300, while a new route that is slower passes 0, which formatRemainingText shows as the
        // generic found-route text.
        rightItemView.setTvRouteTagText(formatRemainingText(newRouteInfo.eta < oldRouteInfo.eta ? (oldRouteInfo.eta - newRouteInfo.eta) : 0));
        leftItemView.setEtaEdaLightTollInfo(oldRouteInfo);
        rightItemView.setEtaEdaLightTollInfo(newRouteInfo);
        // Each card is fitted to half the screen width, because the two cards sit side by side.
        leftItemView.fitContentToWidth(ScreenUtils.getScreenWidth(getContext()) / 2);
        rightItemView.fitContentToWidth(ScreenUtils.getScreenWidth(getContext()) / 2);
    }

    public void highlightNewRoute() {
        highlightRouteId = newRouteInfo.routeId;
        leftItemView.setHighLight(false);
        rightItemView.setHighLight(true);
    }

    public void highlightOldRoute() {
        highlightRouteId = oldRouteInfo.routeId;
        leftItemView.setHighLight(true);
        rightItemView.setHighLight(false);
    }

    @Override
    public void setHighLightByRouteId(String selectedId) {
        if (newRouteInfo == null) {
            NavLog.warn(logTag, "routeSimpleInfoNew is null");
            return;
        }

        NavLog.debug(logTag, "setHighLightByRouteId: routeId = " + selectedId + ", new routeId = " + newRouteInfo.routeId);
        // Any id other than the new route's id, including null, selects the old route.
        if (TextUtils.equals(selectedId, newRouteInfo.routeId)) {
            highlightNewRoute();
        } else {
            highlightOldRoute();
        }
    }

    @Override
    public boolean isNewRouteHighlighted() {
        if (newRouteInfo == null) {
            NavLog.warn(logTag, "routeSimpleInfoNew is null");
            return false;
        }
        return (TextUtils.equals(highlightRouteId, newRouteInfo.routeId));
    }


    @Override
    public long getOldRouteId() {
        if (oldRouteInfo == null) {
            NavLog.warn(logTag, "routeSimpleInfoOld is null");
            return -1;
        }
        // Long.parseLong throws NumberFormatException if the route id is not a decimal number.
        return Long.parseLong(oldRouteInfo.routeId);
    }

    @Override
    public long getNewRouteId() {
        if (newRouteInfo == null) {
            NavLog.warn(logTag, "routeSimpleInfoNew is null");
            return -1;
        }
        return Long.parseLong(newRouteInfo.routeId);
    }

    protected Drawable getDrawableById(int resId) {
        return getResources().getDrawable(resId);
    }

    protected int getColorById(int resId) {
        return getResources().getColor(resId);
    }

    @Override
    public void setClickOldRouteClickListener(final View.OnClickListener clickListener) {
        // A click highlights the tapped card before forwarding, so the listener can already read
        // the new state through isNewRouteHighlighted. The listener may be null, and it is skipped
        // while no route info has been loaded.
        leftItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oldRouteInfo == null) {
                    NavLog.warn(logTag, "routeSimpleInfoOld is null");
                } else {
                    highlightOldRoute();
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
    }

    @Override
    public void setClickNewRouteClickListener(final OnClickListener clickListener) {
        this.rightItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newRouteInfo == null) {
                    NavLog.warn(logTag, "routeSimpleInfoNew is null");
                } else {
                    highlightNewRoute();
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
    }

    @Override
    public void setCancelClickListener(final OnClickListener clickListener) {
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses even before any route info arrives, while sure below does
                // nothing until a new route exists.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setSureClickListener(final OnClickListener clickListener) {
        sureText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newRouteInfo == null) {
                    NavLog.warn(logTag, "routeSimpleInfoNew is null");
                } else {
                    // dismiss runs before the caller's listener, so the timer is already cancelled
                    // and actionTaken is already reset by the time the listener acts.
                    dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (wakeScene != null) {
            AssistantManager.getInstance().dismiss("navi_page", wakeScene);
            wakeScene = null;
        }
        // Resetting actionTaken lets a later showing accept a voice command again; resetting
        // remainingMillis tells the assistant that no countdown is running.
        remainingMillis = -1;
        actionTaken = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The panel's countdown starts only when the assistant calls onShow, with 0 milliseconds
     * already used; getRemainingMillis lets the assistant read the live countdown value.
     */
    public void showOnNaviPage(final int routeType, final ResultCallback resultCallback, final boolean autoRemoveTag, final boolean forceCloseTag, final boolean isVisible, final WakeScene wakeScene) {
        this.wakeScene = wakeScene;
        ShowCallback showCallback = new ShowCallback() {
            @Override
            public void onShow() {
                showRouteView(routeType, resultCallback, autoRemoveTag || forceCloseTag, isVisible, 0);
            }

            @Override
            public long getRemainingMillis() {
                return remainingMillis;
            }
        };
        AssistantManager.getInstance().show("navi_page", wakeScene, showCallback);
    }

    @Override
    public void showRouteView(int action, final ResultCallback resultCallback, boolean canShowCountdown, boolean autoRemoveTag, long totalTimeoutMillis) {
        // The button labels are captured before the timer starts, so each tick writes the original
        // label plus one "(n)" suffix instead of stacking suffixes.
        final String sureTextContent = sureText.getText().toString();
        final String cancelTextContent = cancelText.getText().toString();
        // The same flag picks which button shows the seconds and is the value passed to onResult
        // when the time runs out.
        final boolean showSureBtn = canShowCountdown(canShowCountdown);
        long timeoutMillis = this.getCountdownMillis(canShowCountdown, autoRemoveTag, totalTimeoutMillis);
        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                long seconds = millisUntilFinished / 1000;
                // With about 1.x seconds left the label shows 1, and a delayed post writes 0 a
                // second later, because onFinish does not touch the labels.
                if (seconds == 1) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateButtonText(0);
                        }
                    }, 1000);
                }
                updateButtonText(seconds);
            }

            @Override
            public void onFinish() {
                // Timing out dismisses the panel first, then reports true when the confirm button
                // held the countdown and false when cancel did.
                dismiss();
                resultCallback.onResult(showSureBtn);
            }

            private void updateButtonText(long seconds) {
                if (showSureBtn) {
                    sureText.setText(sureTextContent + "(" + seconds + ")");
                } else {
                    cancelText.setText(cancelTextContent + "(" + seconds + ")");
                }
            }
        }.start();
    }

    /**
     * The labels are reset to their plain text on every route update, so the text captured by
     * showRouteView carries no countdown suffix.
     */
    private void setBtnText(int countdownSeconds) {
        cancelText.setText(getContext().getResources().getString(R.string.nav_avoid_jam_cancel_bt));
        sureText.setText(getContext().getResources().getString(R.string.nav_avoid_jam_sure_bt));
    }

    private String formatRemainingText(long seconds) {
        // At 3 minutes or less the text is only the generic found-route text. Above 60 minutes and
        // not a whole number of hours, for example 75, both the false and the true value-and-unit
        // forms are appended; at 120 or 45 only the true form is appended.
        int min = DisplayUtils2.toMinutes((int) seconds);
        if (min <= 3) {
            return getContext().getString(R.string.nav_avoid_jam_find_avoid_jam_route);
        } else {
            StringBuilder text = new StringBuilder();
            text.append(getContext().getString(R.string.nav_avoid_jam_find_faster));
            if (min > 60 && (min % 60) > 0) {
                text.append(DisplayUtils2.formatValue(min, false));
                text.append(DisplayUtils2.formatUnit(getContext(), min, false));
            }
            text.append(DisplayUtils2.formatValue(min, true)).append(DisplayUtils2.formatUnit(getContext(), min, true));
            return text.toString();
        }
    }


    public void confirmByVoice() {
        // actionTaken makes only the first voice command count until dismiss resets it. The tag is
        // set before callOnClick so the caller's sure listener can read it as the close reason.
        if (actionTaken) {
            return;
        }
        actionTaken = true;
        sureText.setTag(R.id.dynamic_view_close_tag, voiceConfirmAction);
        sureText.callOnClick();
    }

    public void cancelByVoice() {
        // This uses the same one-shot guard as confirmByVoice. Because the cancel listener always
        // dismisses, the guard is cleared again right after the click.
        if (actionTaken) {
            return;
        }
        actionTaken = true;
        cancelText.setTag(R.id.dynamic_view_close_tag, voiceCancelAction);
        cancelText.callOnClick();
    }

    protected boolean canShowCountdown(boolean isCarpoolWaiting) {
        // Mode 4 never puts the countdown on the confirm button. Outside the carpool case the
        // confirm button always gets it; in the carpool case it does only when the route-switch
        // mode config equals 1.
        if (mode == 4){
            return false;
        }
        boolean flag = false;
        if (isCarpoolWaiting) {
            flag = NavConfigUtils.getRouteSwitchMode() == 1;
        } else {
            flag = true;
        }

        return flag;
    }

    protected long getCountdownMillis(boolean isCarpool, boolean autoRemoveTag, long totalTimeoutMillis) {
        // Both flags are ignored here, so the countdown is whatever remains of the 13 seconds
        // after the time already used; subclasses can override this.
        return timeoutMillis - totalTimeoutMillis;
    }

}
