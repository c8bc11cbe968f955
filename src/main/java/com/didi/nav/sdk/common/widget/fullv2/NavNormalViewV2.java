/*
 * Navigation info panel that inflates its own layout and shows the turn arrow, remaining distance,
 * road name, satellite signal state and a highway entrance or exit hint. The constructor reads the
 * current skin, converts the two arrow sizes from dp and binds every child view, so the public
 * update methods assume those views exist. updateHighWayStatus stores the hint type and whether it
 * is shown; updateNextDistance reads those flags to start or stop a repeating fade animation on
 * the arrow frame and hint backgrounds. stopBlink restores full opacity and the arrow layout, and
 * release drops the animator so later start or stop calls skip the animation part.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinRelativeLayout;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

/**
 * 导航信息面板
 */
public class NavNormalViewV2 extends SkinRelativeLayout {

    /**
     * Entrance threshold, compared with the value passed to updateNextDistance: 300 starts the
     * blink, 301 stops it.
     */
    public static final int HIGH_WAY_ENTRY_DISTANCE = 300;
    /**
     * Exit threshold; an exit hint blinks from 2000 down, so it starts much earlier than an
     * entrance hint.
     */
    public static final int HIGH_WAY_EXIT_DISTANCE = 2000;
    private static final String TAG = "NavNormalViewV2";
    private ImageView mDirImgView = null;
    private FrameLayout directionImageConainer = null;
    private TextView mDistanceNowTextView = null;
    private TextView mDistanceUnitTextView = null;
    private TextView mDistanceTextView = null;
    private TextView mNormalHighWayView = null;
    private FrameLayout mNormalHighWayViewContainer = null;
    private TextView roadNameText = null;
    private TextView mGPSStatusTitleView = null;
    private ImageView mGPSStatusImg = null;
    private AnimatorSet blinkAnimatorSet = null;
    private FrameLayout closeImgContainer = null;
    private LinearLayout mStarSignalInfoContainer = null;
    /**
     * Chooses the entrance or exit text and which threshold applies; set only by
     * updateHighWayStatus.
     */
    private boolean isHighWayEntry;
    /**
     * True while the highway hint is shown; updateNextDistance returns at once when it is false.
     */
    private boolean isInHighWayEntrance;
    private SkinResources skinResources;
    /**
     * Pixel sizes computed once in the constructor: 62 dp for the plain arrow, 56 dp when the
     * arrow sits inside the highway frame.
     */
    private int normalArrowSize;
    private int highWayArrowSize;

    /**
     * Last code passed to setGpsStatus; stays -1 until the first call.
     */
    private int curGpsStatus = -1;

    public NavNormalViewV2(Context context) {
        this(context, null);
    }

    public NavNormalViewV2(Context context, AttributeSet attrs) {
        // Passes -1 as the default style.
        this(context, attrs, -1);
    }

    public NavNormalViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The skin must be read before initViews, because initViews calls updateTextColors, which
        // reads skinResources.
        skinResources = SkinManager.getSkinResources();
        normalArrowSize = DisplayUtils.dp2px(getContext(), 62);
        highWayArrowSize = DisplayUtils.dp2px(getContext(), 56);
        initViews();
    }

    /**
     * No null check; mDirImgView is bound by initViews in the constructor.
     */
    public void setDirectionBitmap(Bitmap directionBitmap) {
        mDirImgView.setImageBitmap(directionBitmap);
    }

    @Override
    public void setSkin(SkinResources skinResources) {
        // Keeps the new skin so later color lookups use it, then recolors the text views at once.
        super.setSkin(skinResources);
        this.skinResources = skinResources;
        updateTextColors();
    }

    private void updateTextColors() {
        // getColor yields a resource id that resolveColor turns into a color; all four views use
        // the same key.
        mDistanceTextView.setTextColor(resolveColor(skinResources.getColor("navNormalInfoTextColor")));
        mDistanceNowTextView.setTextColor(resolveColor(skinResources.getColor("navNormalInfoTextColor")));
        mDistanceUnitTextView.setTextColor(resolveColor(skinResources.getColor("navNormalInfoTextColor")));
        roadNameText.setTextColor(resolveColor(skinResources.getColor("navNormalInfoTextColor")));
    }


    public void updateDistance(boolean destArrive, String distanceNotSeparate, String unit) {
        // On arrival the "now" text replaces the number and unit, which are hidden together.
        mDistanceNowTextView.setVisibility(destArrive ? View.VISIBLE : View.GONE);
        mDistanceUnitTextView.setVisibility(destArrive ? View.GONE : View.VISIBLE);
        mDistanceTextView.setVisibility(destArrive ? View.GONE : View.VISIBLE);
        mDistanceTextView.setText(distanceNotSeparate);
        // Every "后" is stripped from the unit, so "米后" becomes "米"; unit must not be null.
        unit = unit.replace("后", "");
        // setText runs only when the visible unit differs from the new one.
        if (!unit.equals(mDistanceUnitTextView.getText().toString())) {
            mDistanceUnitTextView.setText(unit);
        }
    }

    /**
     * 更新高速信息
     *
     * @param isShow        是否显示高速文本
     * @param isHighWayEntry 是否为高速入口
     */
    public void updateHighWayStatus(boolean isShow, int distance, boolean isHighWayEntry) {
        // The log line lists only the two flags.
        LogUtils.d(TAG, "updateHighWayStatus isShow: " + isShow + ", isHighWayEntry: " + isHighWayEntry);
        // If either hint view is missing, nothing changes, including the two stored flags.
        if (mNormalHighWayView != null && mNormalHighWayViewContainer != null) {
            mNormalHighWayView.setText(
                    getContext().getResources().getString(
                            isHighWayEntry ? R.string.nav_high_way_entrance_text : R.string.nav_high_way_exit_text));
            mNormalHighWayView.setVisibility(isShow ? VISIBLE : GONE);
            mNormalHighWayViewContainer.setVisibility(isShow ? VISIBLE : GONE);
            // Both flags are read later by updateNextDistance, and isHighWayEntry also by
            // refreshHighWayText.
            this.isHighWayEntry = isHighWayEntry;
            this.isInHighWayEntrance = isShow;
            if (!isShow) {
                // Runs after the container is set GONE, so stopBlink takes its branch that
                // restores the 62 dp arrow and clears the frame.
                stopBlink();
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) directionImageConainer.getLayoutParams();
                // Plain layout margins are 6, 20, 11 dp; the highway branch uses 11 dp on top,
                // raising the frame by 9 dp.
                layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 6),
                        DisplayUtils.dp2px(getContext(), 20), DisplayUtils.dp2px(getContext(), 11), 0);
                directionImageConainer.setLayoutParams(layoutParams);
            } else {
                // The framed background and the 56 dp arrow appear as soon as the hint is shown,
                // before any blinking starts.
                directionImageConainer.setBackground(getContext().getResources()
                        .getDrawable(R.drawable.nav_tbt_arrow_bg));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDirImgView.getLayoutParams();
                layoutParams.width = highWayArrowSize;
                layoutParams.height = highWayArrowSize;
                layoutParams.setMargins(0, DisplayUtils.dp2px(getContext(), 6), 0, 0);
                mDirImgView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams containerParams =
                        (RelativeLayout.LayoutParams) directionImageConainer.getLayoutParams();
                containerParams.setMargins(DisplayUtils.dp2px(getContext(), 6),
                        DisplayUtils.dp2px(getContext(), 11), DisplayUtils.dp2px(getContext(), 11), 0);
                directionImageConainer.setLayoutParams(containerParams);
            }
        }

    }



    public void refreshHighWayText(int status) {
        if (mNormalHighWayView.getVisibility() == VISIBLE) {
            // The text comes from the stored isHighWayEntry flag; nothing changes while the hint
            // label is hidden.
            mNormalHighWayView.setText(isHighWayEntry
                    ? getContext().getResources().getString(R.string.nav_high_way_entrance_text)
                    : getContext().getResources().getString(R.string.nav_high_way_exit_text));
        }
    }

    public void setRoadName(String roadName) {
        roadNameText.setText(roadName);
    }

    private void initViews() {
        // Attaches the layout to this view; every lookup below relies on ids defined in that
        // layout.
        inflate(getContext(), R.layout.nav_normal_view_v2, this);
        mDirImgView = (ImageView) findViewById(R.id.navNormalDirectionImage);
        directionImageConainer
                = (FrameLayout) findViewById(R.id.navNormalDirectionImageConainer);
        mDistanceNowTextView = (TextView) findViewById(R.id.navDistanceNowTextView);
        mDistanceUnitTextView = (TextView) findViewById(R.id.navDistanceUnitTextView);
        mDistanceTextView = (TextView) findViewById(R.id.navDistanceTextView);
        mNormalHighWayView = (TextView) findViewById(R.id.navNormalHighWayView);
        mNormalHighWayViewContainer
                = (FrameLayout) findViewById(R.id.navNormalHighWayViewContainer);
        roadNameText = (TextView) findViewById(R.id.navNormalRoadNameTextView);
        mGPSStatusTitleView = (TextView) findViewById(R.id.starSignalInfoText);
        mGPSStatusImg = (ImageView) findViewById(R.id.starSignalInfoImage);
        closeImgContainer = (FrameLayout) findViewById(R.id.nav_normal_close_img_container);
        mStarSignalInfoContainer = (LinearLayout) findViewById(R.id.starSignalInfoContainer);

        // The hint stays hidden until updateHighWayStatus shows it.
        mNormalHighWayView.setVisibility(GONE);
        mNormalHighWayViewContainer.setVisibility(GONE);

        // The animator has to exist before updateNextDistance can call startBlink.
        createBlinkAnimator();
        updateTextColors();
    }

    /**
     * Takes a color resource id and returns the resolved color value.
     */
    private int resolveColor(int colorResId) {
        return getContext().getResources().getColor(colorResId);
    }

    public void setGpsStatusInner(int gpsStatus) {
        // Both signal views must be bound; otherwise the call is ignored.
        if (mGPSStatusTitleView == null || mGPSStatusImg == null) {
            return;
        }
        LogUtils.d(TAG, "setGpsStatusInner gpsType=" + gpsStatus);
        // Codes follow setGpsStatus: 2 and 5 share the VDR look, and any other value, such as -1,
        // falls back to the strong-signal look.
        switch (gpsStatus) {
            case 0: {//强信号
                mGPSStatusTitleView.setText(getContext().getText(R.string.nav_star_strong_text));
                mGPSStatusTitleView.setTextColor(getContext().getResources().getColor(R.color.common_bg_light_gray));
                mGPSStatusImg.setImageDrawable(getContext().getDrawable(R.drawable.nav_status_normal_gps_white));
                break;
            }
            case 1: {//弱GPS
                mGPSStatusTitleView.setText(getContext().getText(R.string.nav_star_weak_text));
                mGPSStatusTitleView.setTextColor(getContext().getResources().getColor(R.color.nav_status_gps_weak_text_color));
                mGPSStatusImg.setImageDrawable(getContext().getDrawable(R.drawable.nav_status_weak_gps_red));
                break;
            }
            case 3: {//北斗
                mGPSStatusTitleView.setText(getContext().getText(R.string.nav_star_beidou_text));
                mGPSStatusTitleView.setTextColor(getContext().getResources().getColor(R.color.nav_beidou_gps_green_color));
                mGPSStatusImg.setImageDrawable(getContext().getDrawable(R.drawable.nav_status_beidou_gps_green));
                break;
            }
            case 4: {//隧道
                mGPSStatusTitleView.setText(getContext().getText(R.string.nav_star_tunnel_text));
                mGPSStatusTitleView.setTextColor(getContext().getResources().getColor(R.color.nav_tunnel_gps_green_color));
                mGPSStatusImg.setImageDrawable(getContext().getDrawable(R.drawable.nav_status_tunnel_gps_green));
                break;
            }
            case 2:
            case 5:{//VDR
                mGPSStatusTitleView.setText(getContext().getText(R.string.nav_star_vdr_text));
                mGPSStatusTitleView.setTextColor(getContext().getResources().getColor(R.color.nav_vdr_gps_green_yellow));
                mGPSStatusImg.setImageDrawable(getContext().getDrawable(R.drawable.nav_status_vdr_gps_yellow));
                break;
            }
            default: {
                mGPSStatusTitleView.setText(getContext().getText(R.string.nav_star_strong_text));
                mGPSStatusTitleView.setTextColor(getContext().getResources().getColor(R.color.common_bg_light_gray));
                mGPSStatusImg.setImageDrawable(getContext().getDrawable(R.drawable.nav_status_normal_gps_white));
            }
        }
    }

    /**
     * @param gpsStatus 0强信号  1弱信号  2、5 VDR  3北斗  4隧道
     */
    public void setGpsStatus(int gpsStatus) {
        // The code is stored first and then applied.
        curGpsStatus = gpsStatus;
        setGpsStatusInner(gpsStatus);
    }


    private void startBlink() {
        // Acts only when the set is idle, so repeated calls below the threshold neither restart it
        // nor add another listener.
        if (blinkAnimatorSet != null && !blinkAnimatorSet.isRunning()) {
            // Puts the arrow into its framed 56 dp form with a 6 dp top margin, as the highway
            // branch of updateHighWayStatus does.
            directionImageConainer.setBackground(getContext().getResources()
                    .getDrawable(R.drawable.nav_tbt_arrow_bg));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDirImgView.getLayoutParams();
            layoutParams.width = highWayArrowSize;
            layoutParams.height = highWayArrowSize;
            layoutParams.setMargins(0, DisplayUtils.dp2px(getContext(), 6), 0, 0);
            mDirImgView.setLayoutParams(layoutParams);

            blinkAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Restarting on each end makes the sequence loop, one 2200 ms cycle after
                    // another, until stopBlink removes this listener.
                    blinkAnimatorSet.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            blinkAnimatorSet.start();
        }
    }

    private void stopBlink() {
        if (blinkAnimatorSet != null && blinkAnimatorSet.isRunning()) {
            // Listeners are removed before cancel because cancel triggers onAnimationEnd, which
            // would otherwise start the set again.
            blinkAnimatorSet.removeAllListeners();
            blinkAnimatorSet.cancel();

        }
        // While the hint is shown the frame stays with a fresh background; otherwise the arrow
        // returns to 62 dp with no top margin and the frame loses its background.
        if (mNormalHighWayViewContainer.getVisibility() == VISIBLE) {
            directionImageConainer.setBackground(getContext().getResources()
                    .getDrawable(R.drawable.nav_tbt_arrow_bg));
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDirImgView.getLayoutParams();
            layoutParams.width = normalArrowSize;
            layoutParams.height = normalArrowSize;
            layoutParams.setMargins(0, DisplayUtils.dp2px(getContext(), 0), 0, 0);

            mDirImgView.setLayoutParams(layoutParams);
            directionImageConainer.setBackground(null);
        }

        if (mNormalHighWayViewContainer.getBackground() != null) {
            // Cancelling can leave the hint background partly faded, for example at 0.3, which is
            // alpha 76, so it is reset to fully opaque.
            mNormalHighWayViewContainer.getBackground().setAlpha(255);
        }
    }

    private void createBlinkAnimator() {
        // Fade-in from 0.3 to 1 over 800 ms; alpha is 255 times the value, truncated, so 0.3 gives
        // 76.
        ValueAnimator alpha1 = ValueAnimator.ofFloat(0.3f, 1);
        alpha1.setDuration(800);
        alpha1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Backgrounds can be null, since stopBlink clears the frame's background outside
                // highway mode.
                if (directionImageConainer.getBackground() != null) {
                    directionImageConainer.getBackground().setAlpha((int) (255 * value));
                }
                if (mNormalHighWayViewContainer.getBackground() != null) {
                    mNormalHighWayViewContainer.getBackground().setAlpha((int) (255 * value));
                }
            }
        });
        // Fade-out from 1 to 0.3 over 800 ms, written to the same two backgrounds.
        ValueAnimator alpha2 = ValueAnimator.ofFloat(1, 0.3f);
        alpha2.setDuration(800);
        alpha2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();

                if (directionImageConainer.getBackground() != null) {
                    directionImageConainer.getBackground().setAlpha((int) (255 * value));
                }
                if (mNormalHighWayViewContainer.getBackground() != null) {
                    mNormalHighWayViewContainer.getBackground().setAlpha((int) (255 * value));
                }
            }
        });
        // A constant animator with no update listener that only adds a 600 ms hold at full
        // opacity.
        ValueAnimator pause = ValueAnimator.ofFloat(1, 1);
        pause.setDuration(600);
        blinkAnimatorSet = new AnimatorSet();

        // One cycle is hold 600 ms, fade out 800 ms, fade in 800 ms, 2200 ms in all.
        blinkAnimatorSet.playSequentially(pause, alpha2, alpha1);
    }

    public void updateNextDistance(int nextDistance) {
        LogUtils.d(TAG, "updateNextDistanceValue: " + nextDistance
                + ", isInHighWayEntrance: " + isInHighWayEntrance + ", isHighWayEntry: " + isHighWayEntry);
        // Distance updates are ignored unless the highway hint is shown.
        if (!isInHighWayEntrance) {
            return;
        }
        if (directionImageConainer == null || mNormalHighWayView == null || mNormalHighWayViewContainer == null) {
            if (directionImageConainer != null && mNormalHighWayView != null && mNormalHighWayViewContainer != null) {
                stopBlink();
                return;
            }
        } else if (isInHighWayEntrance && mNormalHighWayViewContainer != null) {
            // An entrance blinks at 300 or less and an exit at 2000 or less; for example, 1500
            // blinks for an exit but stops the blink for an entrance.
            if (isHighWayEntry) {
                if (nextDistance <= HIGH_WAY_ENTRY_DISTANCE) {
                    startBlink();
                } else {
                    stopBlink();
                }
            } else {
                if (nextDistance <= HIGH_WAY_EXIT_DISTANCE) {
                    startBlink();
                } else {
                    stopBlink();
                }
            }
        }
    }


    public void release() {
        // With blinkAnimatorSet null, a later startBlink does nothing and stopBlink only resets
        // the layout.
        if (blinkAnimatorSet != null) {
            blinkAnimatorSet.cancel();
            blinkAnimatorSet.removeAllListeners();
            blinkAnimatorSet = null;
        }
        // Drops the frame background and the close listener so the view holds no click handler
        // after release.
        directionImageConainer.setBackground(null);
        closeImgContainer.setOnClickListener(null);
    }

    public void setCloseClickListener(OnClickListener onClickListener) {
        // Moves the signal info to 65 dp from the top and 6 dp from the right, and the road name
        // to 59 dp and 78 dp, then wires and shows the close button.
        LayoutParams layoutParams = (LayoutParams) mStarSignalInfoContainer.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtils.dp2px(getContext(), 65), DisplayUtils.dp2px(getContext(), 6), 0);
        mStarSignalInfoContainer.setLayoutParams(layoutParams);

        LayoutParams layoutParams2 = (LayoutParams) roadNameText.getLayoutParams();
        layoutParams2.setMargins(0, DisplayUtils.dp2px(getContext(), 59), DisplayUtils.dp2px(getContext(), 78), 0);
        roadNameText.setLayoutParams(layoutParams2);
        closeImgContainer.setOnClickListener(onClickListener);
        closeImgContainer.setVisibility(VISIBLE);
    }
}
