/*
 * Shows remaining distance, remaining time, arrival clock time and a traffic light count in one
 * row, and hides lower-priority pieces when they do not fit the container width. updateTimes and
 * setLightCount push formatted text into the four child views, measure each child at its natural
 * width and cache that width, then call updateVisibility. updateVisibility compares sums of those
 * widths plus margins against the width saved in onMeasure. setOption picks the scene, and only
 * SCENE_FULL uses the arrival time view. A repeating 15 second timer replays updateTimes with the
 * last stored values; it is cancelled on detach and restarted on attach.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinRelativeLayout;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

/**
 * 预计到达剩余时间View
 */
public class NavEdaEtaViewV2 extends SkinRelativeLayout {

    public static final int SCENE_FULL = 1; //全览
    private static final String TAG = "NavEtaEdaView2";
    /**
     * Captured at construction; refresh does nothing while this is null, and onSkinChanged
     * replaces it.
     */
    private SkinResources skin = SkinManager.getCurrentSkin();
    /**
     * etaSeconds and edaValue hold the last inputs to updateTimes so that refresh and the timer
     * can replay them.
     */
    private int etaSeconds;
    private long updateTimeMillis;
    /**
     * Read by updateVisibility: the light view is only made visible when this is positive.
     */
    private int lightCount;
    private int edaValue;
    private CountDownTimer refreshTimer;

    private NavLightCountView lightCountView = null;
    private NavArriveTimeView arriveTimeView = null;
    private NavEdaView edaView = null;
    private NavEtaView etaView = null;

    /**
     * Stays -1 until setOption is called; any value other than SCENE_FULL takes the three-widget
     * rules.
     */
    private int scene = -1;
    /**
     * Zero until the first onMeasure, and updateVisibility makes no changes while it is zero.
     */
    private int containerWidth = 0;

    /**
     * Padding for both row ends counted once for the whole row, 6dp per side; at density 2 this is
     * 24px.
     */
    private int leftRightMargin = DisplayUtils.dp2px(getContext(), 6f) * 2;
    /**
     * Gap counted between each pair of adjacent widgets; at density 2 this is 28px.
     */
    private int widgetMargin = DisplayUtils.dp2px(getContext(), 14f);

    /**
     * Natural widths cached by the update methods; a zero width for ETA or EDA makes
     * updateVisibility skip its checks.
     */
    private int etaWidth = 0;
    private int edaWidth = 0;
    private int lightCountWidth = 0;
    private int arriveTimeWidth = 0;

    public NavEdaEtaViewV2(Context context) {
        this(context, null);
    }

    public NavEdaEtaViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavEdaEtaViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.nav_eda_eta_view_v2, this);
        lightCountView = findViewById(R.id.navLightView);
        arriveTimeView = findViewById(R.id.navArriveTimeView);
        edaView = findViewById(R.id.navEdaView);
        etaView = findViewById(R.id.navEtaView);
        // The timer starts at construction, and onAttachedToWindow starts it again.
        startRefreshTimer();
        // Runs after the field initializers, so skin is set; etaSeconds and edaValue are still 0,
        // so the children show the formatted zero values.
        refresh();
    }

    @Override
    public void onSkinChanged(SkinResources skin) {
        super.onSkinChanged(skin);
        this.skin = skin;
        // Replays updateTimes with the stored values after the skin changes.
        refresh();
    }

    public void updateTimes(int etaRemainSeconds, int remainMiles) {
        //剩余时间更新
        this.etaSeconds = etaRemainSeconds;

        String[] etaDisplay = formatTimeParts(etaRemainSeconds, false);
        String eta_hour = etaDisplay[0], eta_minute = etaDisplay[1];
        String eda_hour = "";
        String eda_minute = "";
        // The short-form pair is only filled past one minute and off a whole minute: 3725 s
        // qualifies, while 3600 s and 45 s leave both parts empty.
        if (etaRemainSeconds > 60 && etaRemainSeconds % 60 > 0) {
            String[] etaDisplay2 = formatTimeParts(etaRemainSeconds, true);
            eda_hour = etaDisplay2[0];
            eda_minute = etaDisplay2[1];
        }
        if (etaView != null) {
            etaView.setEta(eta_hour, eta_minute, eda_hour, eda_minute);
            etaView.forceLayout();
            // An UNSPECIFIED spec lets the child take its content width regardless of this
            // container, so the widths can be summed and compared with containerWidth.
            int size = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            etaView.measure(size, size);
            this.etaWidth = etaView.getMeasuredWidth();
        }

        // Uses the etaSeconds just assigned, which is the same value as etaRemainSeconds.
        String[] arriveTimeArray = DisplayUtils2.formatArriveTime("", etaSeconds);
        String h = arriveTimeArray[0];
        String m = arriveTimeArray[1];
        if (arriveTimeView != null) {
            arriveTimeView.setArriveTexts(h, m, "到达");
            arriveTimeView.forceLayout();
            int size = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            arriveTimeView.measure(size, size);
            this.arriveTimeWidth = arriveTimeView.getMeasuredWidth();
        }

        //剩余距离更新
        this.edaValue = remainMiles;
        String edaValueStr = DisplayUtils2.formatDistance(remainMiles);
        String edaUnitStr = DisplayUtils2.formatDistanceUnit(remainMiles);
        if (edaView != null) {
            edaView.setTexts(edaValueStr, edaUnitStr);
            edaView.forceLayout();
            int size = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            edaView.measure(size, size);
            this.edaWidth = edaView.getMeasuredWidth();
        }

        // updateVisibility dereferences all four children, so it runs only when each one exists.
        if (edaView != null && etaView != null && lightCountView != null && arriveTimeView != null) {
            updateVisibility();
        }
    }

    //红绿灯更新
    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
        if (lightCountView != null) {
            lightCountView.setCount(lightCount);
            lightCountView.forceLayout();
            int size = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            lightCountView.measure(size, size);
            // A zero count stores width 0, so the light view adds nothing to the fit sums even
            // though it was measured.
            if (lightCount == 0) {
                this.lightCountWidth = 0;
            } else {
                this.lightCountWidth = lightCountView.getMeasuredWidth();
            }
        }
        if (edaView != null && etaView != null && lightCountView != null && arriveTimeView != null) {
            updateVisibility();
        }
    }

    public String getETAText() {
        // etaView must be non-null here; ESTIMATE_PREFIX is removed from non-empty text, and null
        // or empty text is returned as it is.
        String etaText = etaView.getEtaText();
        if (!TextUtils.isEmpty(etaText)) {
            etaText = etaText.replace(ESTIMATE_PREFIX, "");
        }
        return etaText;
    }

    public String getFormatETAText() {
        // The same two parts shown in arriveTimeView, joined without the "到达" label.
        String[] arriveTimeArray = DisplayUtils2.formatArriveTime("", etaSeconds);
        return arriveTimeArray[0] + arriveTimeArray[1];
    }

    public String getEDAText() {
        return edaView.getEdaText().toString();
    }

    private String[] formatTimeParts(int etaRemainSeconds, boolean isShortText) {
        // Index 0 is the numeric value and index 1 is the unit; the flag selects the short forms.
        return new String[]{DisplayUtils2.formatTimeValue(etaRemainSeconds, isShortText),
                DisplayUtils2.formatTimeUnit(getContext(), etaRemainSeconds, isShortText)};
    }

    /**
     * 刷新
     */
    private void refresh() {
        if (skin == null) {
            return;
        }
        updateTimes(etaSeconds, edaValue);
    }

    public static final String ESTIMATE_PREFIX = "预计";
    public static final String ARRIVE_SUFFIX = "到达";

    private void updateVisibility() {
        //尺寸没有获取到则不进行控制
        if (containerWidth == 0) {
            return;
        }

        // ETA and EDA widths are needed in every scene, and the arrival width is needed only in
        // the full scene.
        if (edaWidth == 0 || etaWidth == 0) {
            return;
        }

        if (scene == SCENE_FULL && arriveTimeWidth == 0) {
            return;
        }

        LogUtils.log(TAG, "curScene:" + scene + ", containerWidth:" + containerWidth +
                ", edaWidth:" + edaWidth + ", etaWidth:" + etaWidth + ", lightCntWidth:" +
                lightCountWidth + ", arvTimeWidth:" + arriveTimeWidth + ", widgetMargin:" +
                widgetMargin + ", leftRightMargin:" + leftRightMargin);

        // The checks run from the smallest layout to the widest, and the first sum that overflows
        // decides. Example with container 300, margins 24/28, EDA 80, ETA 90, arrival 70:
        // EDA+ETA+arrival = 80+28+90+28+70+24 = 320 > 300, so only EDA and ETA stay visible.
        if (scene == SCENE_FULL) { //全览只有EDA/ETA/红绿灯/到达时间四个
            // EDA stays visible even when it alone exceeds the container.
            if (edaWidth + leftRightMargin > containerWidth) {
                edaView.setVisibility(VISIBLE);
                etaView.setVisibility(GONE);
                lightCountView.setVisibility(GONE);
                arriveTimeView.setVisibility(GONE);
                return;
            }

            if (edaWidth + widgetMargin + etaWidth + leftRightMargin > containerWidth) {
                edaView.setVisibility(VISIBLE);
                etaView.setVisibility(GONE);
                lightCountView.setVisibility(GONE);
                arriveTimeView.setVisibility(GONE);
                return;
            }

            if (edaWidth + widgetMargin + etaWidth + widgetMargin + arriveTimeWidth + leftRightMargin > containerWidth) {
                edaView.setVisibility(VISIBLE);
                etaView.setVisibility(VISIBLE);
                lightCountView.setVisibility(GONE);
                arriveTimeView.setVisibility(GONE);
                return;
            }

            // When only one of them fits, the arrival time is kept ahead of the light count.
            if (edaWidth + widgetMargin + etaWidth + widgetMargin + lightCountWidth + widgetMargin + arriveTimeWidth + leftRightMargin > containerWidth) {
                edaView.setVisibility(VISIBLE);
                etaView.setVisibility(VISIBLE);
                lightCountView.setVisibility(GONE);
                arriveTimeView.setVisibility(VISIBLE);
                return;
            }

            edaView.setVisibility(VISIBLE);
            etaView.setVisibility(VISIBLE);
            // Even when there is room, a zero count keeps the light view hidden.
            if (lightCount > 0) {
                lightCountView.setVisibility(VISIBLE);
            } else {
                lightCountView.setVisibility(GONE);
            }
            arriveTimeView.setVisibility(VISIBLE);
        } else { //其他场景显示：EDA\ETA\红绿灯

            // This branch never touches arriveTimeView, so that view keeps the visibility that
            // setOption gave it.
            if (edaWidth + leftRightMargin > containerWidth) {
                edaView.setVisibility(VISIBLE);
                etaView.setVisibility(GONE);
                lightCountView.setVisibility(GONE);
                return;
            }
            if (edaWidth + widgetMargin + etaWidth + leftRightMargin > containerWidth) {
                edaView.setVisibility(VISIBLE);
                etaView.setVisibility(GONE);
                lightCountView.setVisibility(GONE);
                return;
            }
            if (edaWidth + widgetMargin + etaWidth + widgetMargin + lightCountWidth + leftRightMargin > containerWidth) {
                edaView.setVisibility(VISIBLE);
                etaView.setVisibility(VISIBLE);
                lightCountView.setVisibility(GONE);
                return;
            }
            etaView.setVisibility(VISIBLE);
            etaView.setVisibility(VISIBLE);

            if (lightCount > 0) {
                lightCountView.setVisibility(VISIBLE);
            } else {
                lightCountView.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置场景
     *
     * @param curScene
     */
    public void setOption(int curScene) {
        // The arrival view's visibility changes at once, but the stored scene only affects the
        // next updateVisibility call, which is not triggered here.
        if (curScene == SCENE_FULL) {
            if (arriveTimeView != null) {
                arriveTimeView.setVisibility(VISIBLE);
            }
        } else {
            if (arriveTimeView != null) {
                arriveTimeView.setVisibility(GONE);
            }
        }
        //记录当前场景
        this.scene = curScene;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //保存容器宽度
        this.containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 开启刷新定时器
     */
    private void startRefreshTimer() {
        if (refreshTimer == null) {
            // A 15 s countdown with 1 s ticks that do nothing; onFinish replays the update and
            // restarts the timer, so it repeats every 15 s until cancelled.
            refreshTimer = new CountDownTimer(15 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    //更新时间
                    updateTimes(etaSeconds, edaValue);
                    refreshTimer.cancel();
                    refreshTimer.start();
                }
            };
        } else {
            // An existing timer is cancelled first so that it begins a fresh 15 s period.
            refreshTimer.cancel();
        }
        refreshTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshTimer != null) {
            // The timer object is kept, so reattaching can start it again.
            refreshTimer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshTimer != null) {
            // Has no effect after stopRefreshTimer, because that method nulls the field.
            refreshTimer.start();
        }
    }

    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            // Once this is null, nothing in this class creates the timer again, since
            // startRefreshTimer is only called from initViews.
            refreshTimer = null;
        }
    }
}
