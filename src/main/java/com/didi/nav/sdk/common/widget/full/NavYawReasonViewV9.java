/*
 * A bottom panel with a title, confirm and cancel buttons, a close button and a clickable label,
 * which counts down for ten seconds and then reports a timeout. show() makes it visible and starts
 * the timer. A tap on any of the four controls first stops the timer and then forwards to the
 * caller's listener, so a timeout cannot follow a choice. The colors and drawables come from the
 * current skin provider: setSkinProvider or updateTitle replaces that provider and calls
 * updateTheme, which reloads every resource by key.
 */
package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinRelativeLayout;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

import java.util.Locale;

public class NavYawReasonViewV9 extends SkinRelativeLayout implements YawReasonBase {
    private static final String TAG = "NavYawView ";

    /**
     * Total countdown length in milliseconds; startCountDown ticks every 1000 ms, so the label
     * starts at "10s".
     */
    private static final long TIMEOUT_MS = 10 * 1000;

    /**
     * Resolves the theme's resource keys to resource IDs; it is replaced by setSkinProvider and by
     * updateTitle.
     */
    protected SkinResources skinProvider;

    private TextView titleText;
    private ImageView closeBtn;
    private ImageView sureBtn;
    private ImageView cancelBtn;
    private TextView sureText;
    private TextView cancelText;
    private TextView closeTimer;
    private TextView countDownText;
    private CountDownTimer countDownTimer;
    private View sureBtnLayout;
    private View cancelBtnLayout;

    private View bottomWindowBg;


    public NavYawReasonViewV9(Context context) {
        this(context, false);
    }

    /**
     * isAddToWindow decides whether initView sets bottom-aligned, full-width layout params. No
     * theme is applied here: the layout's own look stays until setSkinProvider or updateTitle runs
     * updateTheme.
     */
    public NavYawReasonViewV9(Context context, boolean isAddToWindow) {
        super(context);
        countDownTimer = null;
        skinProvider = SkinManager.getInstance();
        initView(context, isAddToWindow);
    }

    @Override
    public void setSkinProvider(SkinResources provider) {
        // The superclass gets the provider as well, and this class keeps its own copy for
        // updateTheme.
        super.setSkinProvider(provider);
        skinProvider = provider;
        updateTheme();
    }

    @Override
    public void setDayAndNight(boolean isDayNight) {

    }

    @Override
    public void updateTitle(boolean isDayNight, String title) {
        // true selects the night skin, false the default skin manager, replacing whatever
        // setSkinProvider set.
        if (isDayNight){
            skinProvider = NightSkin.getInstance();
        } else {
            skinProvider = SkinManager.getInstance();
        }
        // A null or empty title falls back to the default title string resource.
        titleText.setText(TextUtils.isEmpty(title) ? loadString(R.string.nav_yaw_reason_title) : title);
        updateTheme();
    }

    private void initView(Context context, boolean isAddToWindow) {
        // With a null context nothing is inflated and every view field stays null.
        if (context == null) {
            return;
        }
        inflate(context, R.layout.nav_yaw_reason_view_v9, this);
        closeBtn = findViewById(R.id.yaw_reason_view_close);
        closeTimer = findViewById(R.id.yaw_reason_view_close_timer);
        sureBtn = findViewById(R.id.yaw_reason_view_sure_btn);
        cancelBtn = findViewById(R.id.yaw_reason_view_cancel_btn);
        sureText = findViewById(R.id.yaw_reason_view_sure_text);
        cancelText = findViewById(R.id.yaw_reason_view_cancel_text);
        titleText = findViewById(R.id.yaw_reason_view_title);
        countDownText = findViewById(R.id.yaw_reason_view_coundown_text);
        sureBtnLayout = findViewById(R.id.yaw_reason_view_sure_btn_layout);
        cancelBtnLayout = findViewById(R.id.yaw_reason_view_cancel_btn_layout);
        bottomWindowBg = findViewById(R.id.nav_bottom_window_bg);

        // Fake bold draws a bolder glyph through the paint without needing a bold font.
        titleText.getPaint().setFakeBoldText(true);
        sureText.getPaint().setFakeBoldText(true);
        cancelText.getPaint().setFakeBoldText(true);
        if (!isAddToWindow) {
            // 不加到窗口时，铺满宽度并贴底显示
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setLayoutParams(layoutParams);
        }

    }

    private Drawable loadDrawable(int id) {
        return this.getResources().getDrawable(id);
    }

    private int loadColor(int id) {
        return this.getResources().getColor(id);
    }

    private String loadString(int id) {
        // Returns an empty string when no Resources object is available.
        if (null != getResources()) {
            return getResources().getString(id);
        } else {
            return "";
        }
    }

    private void updateTheme() {
        // Nothing is restyled without a provider, so the views keep their current look.
        if (null == skinProvider) {
            NavLog.d(TAG, "updateTheme, skinProvider == null");
            return;
        }

        closeBtn.setImageDrawable(
                loadDrawable(skinProvider.getResId("NAV_YAW_REASON_CLOSE_DRAWABLE_V9"))
        );

        sureBtn.setImageDrawable(
                loadDrawable(skinProvider.getResId("NAV_YAW_REASON_SURE_BTN_BG_V9"))
        );

        cancelBtn.setImageDrawable(
                loadDrawable(skinProvider.getResId("NAV_YAW_REASON_CANCEL_BTN_BG_V9"))
        );

        // Both button labels use the same color key.
        sureText.setTextColor(
                loadColor(skinProvider.getResId("NAV_YAW_REASON_BTN_TEXT_COLOR"))
        );

        cancelText.setTextColor(
                loadColor(skinProvider.getResId("NAV_YAW_REASON_BTN_TEXT_COLOR"))
        );

        sureBtnLayout.setBackgroundResource(
                skinProvider.getResId("NAV_YAW_REASON_SURE_LAYOUT_BG")
        );

        cancelBtnLayout.setBackgroundResource(
                skinProvider.getResId("NAV_YAW_REASON_CANCEL_LAYOUT_BG")
        );

        titleText.setTextColor(
                loadColor(skinProvider.getResId("NAV_YAW_REASON_TITLE_COLOR"))
        );

        closeTimer.setTextColor(
                loadColor(skinProvider.getResId("NAV_YAW_REASON_TIMER_COLOR"))
        );

        countDownText.setTextColor(
                loadColor(skinProvider.getResId("NAV_YAW_REASON_COUNDOWN_TEXT_COLOR"))
        );

        countDownText.setBackgroundResource(
                skinProvider.getResId("NAV_YAW_REASON_COUNDOWN_TEXT_BG")
        );

        // The layout may not contain this view, so findViewById can have returned null.
        if (bottomWindowBg != null) {
            bottomWindowBg.setBackground(
                    loadDrawable(skinProvider.getResId("NAV_BOTTOM_WINDOW_BG"))
            );
        }

    }

    @Override
    public void startCountDown(final Callback callback) {
        // The field is overwritten with the new timer, and cancelCountDown or onBreak act on it.
        countDownTimer = new CountDownTimer(TIMEOUT_MS, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows seconds + 1: a first tick of about 9990 ms gives 9 seconds,
                // shown as "10s".
                long seconds = millisUntilFinished / 1000;
                // At 1 second ("2s") a post one second later sets "1s", since CountDownTimer may
                // not deliver a tick for the last second before onFinish.
                if (seconds == 1) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setCountText(0);
                        }
                    }, 1000);
                }
                setCountText(seconds);
            }

            @Override
            public void onFinish() {
                // Stops the timer and clears the field before reporting, so a later onBreak or
                // cancel does nothing.
                cancelCountDown();
                callback.onTimeout();
            }

            private void setCountText(long seconds) {
                closeTimer.setText(String.format(Locale.getDefault(), "%ds", (int) seconds + 1));
            }
        }.start();
    }

    @Override
    public void onBreak() {
        NavLog.d(TAG, "onBreak timerCountDown=" + countDownTimer);
        // 立即走 onFinish：取消倒计时并回调
        if (null != countDownTimer) {
            // Calls the finish path directly: the running timer is cancelled and
            // callback.onTimeout runs at once on this thread. After a finish or cancel the field
            // is null, so a second call has no effect.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void cancelCountDown() {
        if (null != countDownTimer) {
            // Clearing the reference lets startCountDown create a fresh timer and makes repeated
            // calls harmless.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void setCancelClickListener(final OnClickListener clickListener) {
        // Cancelling first means a timeout cannot fire after the user has chosen; a null listener
        // still stops the timer.
        cancelBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCountDown();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setSureClickListener(final OnClickListener clickListener) {
        // Same pattern as the cancel button: stop the countdown, then forward the click if a
        // listener was given.
        sureBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCountDown();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setCountDownClickListener(final OnClickListener clickListener) {
        // The countdown label is itself clickable and stops the timer the same way.
        countDownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCountDown();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setCloseClickListener(final OnClickListener clickListener) {
        // The close icon also only stops the timer before forwarding, and leaves visibility to the
        // listener.
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCountDown();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void show(Callback callback) {
        // Each show starts a new ten-second countdown whose timeout is reported to this callback.
        setVisibility(View.VISIBLE);
        startCountDown(callback);
    }

    @Override
    public void hide(String reason) {
        NavLog.d(TAG, "hideYawReasonView, source = " + reason);
        // The reason is only logged; hiding always stops the countdown so no timeout arrives while
        // hidden.
        setVisibility(View.GONE);
        cancelCountDown();
    }

    @Override
    public View getRealView() {
        // The widget is its own view, so callers can add the returned object to a parent directly.
        return this;
    }

    @Override
    public void release() {

    }
}
