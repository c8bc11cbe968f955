/*
 * Displays the yaw-reason panel pinned to the bottom of its parent, with a title, confirm, cancel
 * and close controls and a countdown label. show makes it visible and starts a ten-second timer
 * that rewrites the label each second; when the timer runs out, it clears itself and calls the
 * caller's Callback. Every click-listener setter wraps the caller's listener so the timer is
 * cancelled first, and hide also cancels it. Colours and drawables come from skinProvider, which
 * applySkin or setTitle set before updateTheme repaints every control.
 */
package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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

public class NavYawReasonView extends SkinRelativeLayout implements YawReasonBase {
    private static final String TAG = "NavYawView ";
    /**
     * Total countdown length in milliseconds; ticks fire every 1000 ms, so the label counts down
     * from ten.
     */
    private static final long   COUNTDOWN_MILLIS = 10000;

    private CountDownTimer countDownTimer = null;
    private ImageView      sureBtn;
    private ImageView      cancelBtn;
    private ImageView      closeBtn;
    private TextView       sureText;
    private TextView       cancelText;
    private TextView       titleView;
    private TextView       countDownText;
    private View           sureLayout;
    private View           cancelLayout;
    /**
     * Skin read by updateTheme; it starts as the SkinManager instance until applySkin or setTitle
     * replaces it.
     */
    protected SkinResources skinProvider = SkinManager.getInstance();
    public NavYawReasonView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {

        // With a null context nothing is inflated and the view fields stay null, while the other
        // methods rely on them being set.
        if(context == null) {
            return;
        }

        inflate(context, R.layout.nav_yaw_reason_view, this);

        closeBtn = findViewById(R.id.yaw_reason_view_close);
        sureBtn = findViewById(R.id.yaw_reason_view_sure_btn);
        cancelBtn = findViewById(R.id.yaw_reason_view_cancel_btn);
        sureText = findViewById(R.id.yaw_reason_view_sure_text);
        cancelText = findViewById(R.id.yaw_reason_view_cancel_text);
        titleView = findViewById(R.id.yaw_reason_view_title);
        countDownText = findViewById(R.id.yaw_reason_view_coundown_text);
        sureLayout = findViewById(R.id.yaw_reason_view_sure_btn_layout);
        cancelLayout = findViewById(R.id.yaw_reason_view_cancel_btn_layout);


        // Fake bold is applied on each Paint, so it works with whatever typeface the layout gives
        // the text.
        titleView.getPaint().setFakeBoldText(true);
        sureText.getPaint().setFakeBoldText(true);
        cancelText.getPaint().setFakeBoldText(true);
        // Params align the panel to the bottom; the rule applies when the parent is a
        // RelativeLayout.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(lp);

    }

    private Drawable loadDrawable(int resId) {
        return getResources().getDrawable(resId);
    }
    private int loadColor(int resId) {
        return getResources().getColor(resId);
    }
    private String loadString(int resId) {
        if(getResources() != null) {
            return getResources().getString(resId);
        }

        return "";
    }

    @Override
    public void applySkin(SkinResources skin){
        super.applySkin(skin);
        // The skin is stored before repainting so later updateTheme calls keep using it.
        this.skinProvider = skin;
        updateTheme();

    }

    @Override
    public void setDayAndNight(boolean isDay){
    }
    @Override
    public void setTitle(boolean isDay,String title) {
        // True selects NightSkin and false selects the SkinManager instance. A null or empty title
        // falls back to the default title string.
        if(isDay) {
            this.skinProvider = NightSkin.getInstance();
        }
        else {
            this.skinProvider = SkinManager.getInstance();
        }
        titleView.setText(TextUtils.isEmpty(title) ? loadString(R.string.nav_yaw_reason_title) : title);
        updateTheme();
    }

    private void updateTheme() {
        // Returns without repainting when no skin is set.
        if(skinProvider == null) {
            NavLog.d(TAG, "updateTheme, skinProvider == null");
            return;
        }
        setBackgroundResource(skinProvider.getResourceId("dynamicViewBg"));
        closeBtn.setImageDrawable(loadDrawable(skinProvider.getResourceId("NAV_YAW_REASON_CLOSE_DRAWABLE")));
        sureBtn.setImageDrawable(loadDrawable(skinProvider.getResourceId("NAV_YAW_REASON_SURE_BTN_BG")));
        cancelBtn.setImageDrawable(loadDrawable(skinProvider.getResourceId("NAV_YAW_REASON_CANCEL_BTN_BG")));
        sureText.setTextColor(loadColor(skinProvider.getResourceId("NAV_YAW_REASON_BTN_TEXT_COLOR")));
        cancelText.setTextColor(loadColor(skinProvider.getResourceId("NAV_YAW_REASON_BTN_TEXT_COLOR")));
        sureLayout.setBackgroundResource(skinProvider.getResourceId("NAV_YAW_REASON_SURE_LAYOUT_BG"));
        cancelLayout.setBackgroundResource(skinProvider.getResourceId("NAV_YAW_REASON_CANCEL_LAYOUT_BG"));
        titleView.setTextColor(loadColor(skinProvider.getResourceId("NAV_YAW_REASON_TITLE_COLOR")));
        countDownText.setTextColor(loadColor(skinProvider.getResourceId("NAV_YAW_REASON_COUNDOWN_TEXT_COLOR")));
        countDownText.setBackgroundResource(skinProvider.getResourceId("NAV_YAW_REASON_COUNDOWN_TEXT_BG"));
    }

    /**
     * 开始倒计时
     */
    public void startCountDown(final Callback callback) {
        // Replaces the countDownTimer field with a new timer; cancelCountDown only stops whichever
        // timer the field currently holds.
        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds remaining, truncated, while the label shows one more. For example,
                // if the first tick reports 9990 ms, millis is 9 and the label reads 10.
                long millis = millisUntilFinished / 1000;
                // At the last tick (1 s left, label 2), a delayed post shows 1 a second later,
                // because CountDownTimer fires no tick for the final interval.
                if (millis == 1) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateCountText(0);
                        }
                    },1000);
                }
                updateCountText(millis);
            }

            @Override
            public void onFinish() {
                // Clears the field before notifying the caller, so a later cancelCountDown does
                // nothing.
                cancelCountDown();
                callback.onCountDownFinished();
            }

            private void updateCountText(long millis) {
                // The resource string is formatted with a single long argument, millis + 1.
                countDownText.setText(String.format(Locale.CHINA, loadString(R.string.nav_yaw_reason_donot_know), millis + 1));
            }
        }.start();

    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        // Nulling the field makes repeated calls do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 取消按钮的点击监听事件
     */
    public void setCancelClickListener(final OnClickListener clickListener) {
        cancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown stops even when no listener was passed.
                cancelCountDown();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 确认按钮的点击监听事件
     */
    public void setSureClickListener(final OnClickListener clickListener) {
        sureLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCountDown();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Clicking the countdown label itself also stops the timer before forwarding the click.
     */
    public void setCountDownClickListener(final OnClickListener clickListener) {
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

    /**
     * 关闭按钮的点击监听事件
     */
    public void setCloseClickListener(final OnClickListener clickListener) {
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

    /**
     * 显示页面，同时启动UI倒计时
     */
    public void show(final Callback callback) {
        // The callback only fires if the full ten seconds pass without a click, hide or
        // cancelCountDown.
        setVisibility(View.VISIBLE);
        startCountDown(callback);
    }

    /**
     * 关闭页面
     * 清空UI倒计时
     */
    public void hide(final String hideReason) {
        NavLog.d(TAG, "hideYawReasonView, source = " + hideReason);
        // The reason is only logged; the countdown is cancelled, so the callback does not fire
        // afterwards.
        setVisibility(View.GONE);
        cancelCountDown();
    }

    @Override
    public View getRealView() {
        // The panel itself is the view handed out through the interface.
        return this;
    }

    @Override
    public void reset() {

    }
}
