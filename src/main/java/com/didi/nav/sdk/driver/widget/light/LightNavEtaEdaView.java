/*
 * Renders a navigation summary of remaining time, remaining distance, arrival time and
 * traffic-light count as styled spans, then picks which parts to show by comparing estimated pixel
 * widths with the width taken in onMeasure. updateEtaEda and updateLightCount rebuild the texts
 * and widths and then call updateVisibility, which does nothing until every width and the
 * container width are nonzero. The last ETA and EDA values are kept, so a skin change or the
 * self-restarting one-minute timer can rebuild the texts without new data. setLightOptions
 * switches to the layout that also places the arrival time; otherwise updateVisibility never
 * touches arriveView.
 */
package com.didi.nav.sdk.driver.widget.light;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.utils.DisplayUtils;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinRelativeLayout;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

public class LightNavEtaEdaView extends SkinRelativeLayout {
    private static final String TAG = "LightNavEtaEdaView";
    /**
     * Starts from the global skin; applySkin replaces it, and refreshSkin returns early while it
     * is null.
     */
    private SkinResources skinResources = SkinManager.getSkin();

    /**
     * Last values passed to updateEtaEda, kept so refreshSkin and the timer can redraw without new
     * input.
     */
    private int etaSeconds;
    private int edaValue;
    private int lightCount;

    /**
     * Wall-clock millis of the latest updateEtaEda call, timer-driven calls included; the timer
     * compares the current time against it.
     */
    private long lastUpdateTime;
    private CountDownTimer timer;

    private int widgetMargin;
    private int spaceWidth;
    private int digitWidth;
    private int charWidth;
    /**
     * Rebuilt by the update methods; a zero here or in containerWidth keeps updateVisibility from
     * acting.
     */
    private int etaWidth;
    private int edaWidth;
    private int lightCountWidth;
    private int arriveWidth;
    private int containerWidth;

    private final String arriveSuffix = " 到达";

    private SpannableStringBuilder edaBuilder = new SpannableStringBuilder();
    private SpannableStringBuilder etaBuilder = new SpannableStringBuilder();
    private SpannableStringBuilder arriveBuilder = new SpannableStringBuilder();
    private SpannableStringBuilder lightCountBuilder = new SpannableStringBuilder();

    private TextView etaView = null;
    private TextView edaView = null;
    private TextView lightCountView = null;
    private TextView arriveView = null;
    private TextView defaultView = null;
    private LinearLayout container = null;

    // Estimated pixel widths of a space, a digit and a character at the text size
    private int[] textSizes;

    /**
     * Starts at -1, so updateVisibility uses the non-light branches until
     * setLightOptions(SCENE_LIGHT) is called.
     */
    private int currentScene;

    public static final int SCENE_ETA_ONLY = 0;
    public static final int SCENE_LIGHT = 1;

    public LightNavEtaEdaView(Context context) {
        this(context, null);
    }

    public LightNavEtaEdaView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public LightNavEtaEdaView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        containerWidth = 0;
        widgetMargin = DisplayUtils.dp2px(getContext(), 10.0F);
        textSizes = DisplayUtils.measureCharWidths(getContext(), 15f);
        spaceWidth = textSizes[0];
        digitWidth = textSizes[1];
        charWidth = textSizes[2];

        etaWidth = 0;
        edaWidth = 0;
        lightCountWidth = 0;
        arriveWidth = 0;
        lastUpdateTime = 0;
        currentScene = -1;
        initViews();
    }

    private void initViews() {
        // Views must be looked up before startCountDown and refreshSkin, because refreshSkin
        // immediately calls updateEtaEda, which writes to them.
        inflate(getContext(), R.layout.light_nav_eta_eda_view, this);
        etaView = findViewById(R.id.navEtaTextView);
        edaView = findViewById(R.id.navEdaTextView);
        lightCountView = findViewById(R.id.navRouteLightCnt);
        arriveView = findViewById(R.id.navArvTimeTextView);
        defaultView = findViewById(R.id.navDefaultEtaEda);
        container = findViewById(R.id.lightNavEtaEdaContainer);
        startCountDown();
        // Renders the zero ETA and EDA once at construction; updateVisibility still returns early
        // because lightCountWidth and containerWidth are still zero.
        refreshSkin();
    }
    
    @Override
    public void applySkin(SkinResources skinResources) {
        super.applySkin(skinResources);
        this.skinResources = skinResources;
        refreshSkin();
    }

    public void updateEtaEda(int eta, int eda) {
        etaSeconds = eta;
        etaBuilder.clear();
        // Widths are reset here and summed again as each piece is appended, so repeated calls do
        // not pile up.
        etaWidth = 0;
        edaWidth = 0;
        arriveWidth = 0;
        lastUpdateTime = System.currentTimeMillis();
        appendTimePart(eta, 0, false);
        // A second part is appended only when eta is above 60 and not a multiple of 60: 125 gives
        // 125 % 60 = 5, so two parts; 120 and 60 give one.
        int etaMinute = eta % 60;
        if (eta > 60 && etaMinute > 0) {
            etaBuilder.append(" ");
            etaWidth += spaceWidth;
            // The second part starts at the current builder length, so its bold and color spans
            // cover only its own number.
            appendTimePart(eta, etaBuilder.length(), true);
        }
        etaView.setText(etaBuilder);

        // Arrival strings are derived from the stored ETA, so a timer-driven redraw recomputes
        // them without new input.
        String[] arrivalTimes = DisplayUtils2.formatArriveTime("", etaSeconds);
        String title = arrivalTimes[0];
        String arvTime = arrivalTimes[1];
        arriveBuilder.clear();
        arriveBuilder.append(title);
        if (!TextUtils.isEmpty(title)) {
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and StyleSpan(1) is Typeface.BOLD; only the
            // title and the time get colored, and the suffix keeps the view's color.
            arriveBuilder.setSpan(new ForegroundColorSpan(getColor2(R.color.nav_light_eta_eda_number_color_new)), 0, arriveBuilder.length(), 33);
            arriveBuilder.append(" ");
            arriveWidth += spaceWidth;
        }
        int start = arriveBuilder.length();
        arriveBuilder.append(arvTime);
        arriveBuilder.setSpan(new StyleSpan(1), start, arriveBuilder.length(), 33);
        arriveBuilder.setSpan(new ForegroundColorSpan(getColor2(R.color.nav_light_eta_eda_number_color_new)), start, arriveBuilder.length(), 33);
        arriveBuilder.append(arriveSuffix);
        // The +3 counts the three characters of arriveSuffix; with an empty title and a
        // five-character time the width is 3 digitWidth + 5 charWidth + spaceWidth.
        arriveWidth += digitWidth * (title.length() + 3) + (charWidth * arvTime.length()) + spaceWidth;
        arriveView.setText(arriveBuilder);

        edaValue = eda;
        edaBuilder.clear();
        String edaMileage = DisplayUtils2.formatDistance(eda);
        int start2 = edaBuilder.length();
        edaBuilder.append(edaMileage);
        edaBuilder.setSpan(new StyleSpan(1), start2, edaBuilder.length(), 33);
        // The color span starts at 0, which equals start2 after clear, so only the number is
        // colored and the unit after the space is not.
        edaBuilder.setSpan(new ForegroundColorSpan(getColor2(R.color.nav_light_eta_eda_number_color_new)), 0, edaBuilder.length(), 33);
        edaBuilder.append(" ");
        String edaUnit = DisplayUtils2.formatDistanceUnit(eda);
        edaBuilder.append(edaUnit);
        // Numbers are costed with charWidth and units with digitWidth, plus one space.
        edaWidth = (charWidth * edaMileage.length()) + (digitWidth * edaUnit.length()) + spaceWidth;
        edaView.setText(edaBuilder);
        updateVisibility();
    }

    public void updateLightCount(int lightCount) {
        this.lightCount = lightCount;
        lightCountBuilder.clear();
        lightCountWidth = 0;
        lightCountBuilder.append(String.valueOf(lightCount));
        lightCountBuilder.setSpan(new StyleSpan(1), 0, lightCountBuilder.length(), 33);
        lightCountBuilder.setSpan(new ForegroundColorSpan(getColor2(R.color.nav_light_eta_eda_number_color_new)), 0, lightCountBuilder.length(), 33);
        lightCountView.setText(lightCountBuilder);
        // A fixed 3dp plus the digit count plus two, in charWidth: 12 lights give 3dp + 4
        // charWidth.
        lightCountWidth = DisplayUtils.dp2px(getContext(), 3.0F) + (charWidth * (String.valueOf(lightCount).length() + 2));
        updateVisibility();
    }

    public String getEDAText() {
        return edaView.getText().toString();
    }

    /**
     * Appends one formatted time number, bold and colored from start, then a space and the unit,
     * and adds that piece's estimated width to etaWidth; callers must clear etaBuilder and
     * etaWidth first.
     */
    private void appendTimePart(int totalTime, int start, boolean simpleMin) {
        String etaTime = DisplayUtils2.formatTime(totalTime, simpleMin);
        etaBuilder.append(etaTime);
        etaBuilder.setSpan(new StyleSpan(1), start, etaBuilder.length(), 33);
        etaBuilder.setSpan(new ForegroundColorSpan(getColor2(R.color.nav_light_eta_eda_number_color_new)), start, etaBuilder.length(), 33);
        etaBuilder.append(" ");
        String etaUnit = DisplayUtils2.formatTimeUnit(getContext(), totalTime, simpleMin);
        etaWidth += charWidth * etaTime.length() + digitWidth * etaUnit.length() + spaceWidth;
        etaBuilder.append(etaUnit);
    }

    private void refreshSkin() {
        if (skinResources == null) {
            return;
        }
        etaView.setTextColor(getColor2(skinResources.getColorId("etaEdaTextColor")));
        edaView.setTextColor(getColor2(skinResources.getColorId("etaEdaTextColor")));
        // Re-renders with the stored values, which also reruns updateVisibility.
        updateEtaEda(etaSeconds, edaValue);
    }

    private int getColor2(int i) {
        return getContext().getResources().getColor(i);
    }

    public void setDefaultEtaEda(String text) {
        defaultView.setText(text);
        // Shows the fallback text in place of the container; the next updateVisibility call that
        // gets past its guard hides it again.
        defaultView.setVisibility(VISIBLE);
        container.setVisibility(GONE);
    }

    public boolean isLoadFailed() {
        // True only while the fallback view is visible and holds exactly this fixed failure
        // message.
        return defaultView.getVisibility() == View.VISIBLE && defaultView.getText().equals("获取数据失败，请稍后重试");
    }

    // Shows only the parts whose estimated widths fit into the container
    private void updateVisibility() {
        // containerWidth is set only in onMeasure, which does not call this method, so a newly
        // measured width takes effect on the next update or timer redraw.
        if (containerWidth == 0 || lightCountWidth == 0 || edaWidth == 0 || etaWidth == 0 || arriveWidth == 0) {
            return;
        }
        defaultView.setVisibility(GONE);
        container.setVisibility(VISIBLE);
        LogUtils.log(TAG, "curScene:" + currentScene +  ", containerWidth:" + containerWidth
                + ", edaWidth:" + edaWidth + ", etaWidth:" + etaWidth + ", lightCntWidth:" + lightCountWidth + ", arvTimeWidth:" + arriveWidth + ", widgetMargin:" + widgetMargin);
        // The light scene adds pieces in the order EDA, ETA, arrival, light count, each after a
        // widgetMargin, and shows the longest prefix that fits; EDA stays visible even when it
        // overflows alone. Example: container 300, EDA 80, margin 10, ETA 90, arrival 100, lights
        // 40 gives 180, then 290, which fit, then 340, which does not, so the light count is
        // hidden.
        if (currentScene == SCENE_LIGHT) {
            if (edaWidth > containerWidth) {
                edaView.setVisibility(View.VISIBLE);
                etaView.setVisibility(View.GONE);
                lightCountView.setVisibility(View.GONE);
                arriveView.setVisibility(View.GONE);
            } else if (edaWidth + widgetMargin + etaWidth > containerWidth) {
                edaView.setVisibility(View.VISIBLE);
                etaView.setVisibility(View.GONE);
                lightCountView.setVisibility(View.GONE);
                arriveView.setVisibility(View.GONE);
            } else if (((edaWidth + widgetMargin) + etaWidth) + widgetMargin + arriveWidth > containerWidth) {
                edaView.setVisibility(View.VISIBLE);
                etaView.setVisibility(View.VISIBLE);
                lightCountView.setVisibility(View.GONE);
                arriveView.setVisibility(View.GONE);
            } else if ((((edaWidth + widgetMargin) + etaWidth) + widgetMargin + arriveWidth) + widgetMargin + lightCountWidth > containerWidth) {
                edaView.setVisibility(View.VISIBLE);
                etaView.setVisibility(View.VISIBLE);
                lightCountView.setVisibility(View.GONE);
                arriveView.setVisibility(View.VISIBLE);
            } else {
                edaView.setVisibility(View.VISIBLE);
                etaView.setVisibility(View.VISIBLE);
                // Even when everything fits, a count of zero or below hides the light view.
                if (lightCount > 0) {
                    lightCountView.setVisibility(View.VISIBLE);
                } else {
                    lightCountView.setVisibility(View.GONE);
                }
                arriveView.setVisibility(View.VISIBLE);
            }
        } else if (edaWidth > containerWidth) {
            edaView.setVisibility(View.VISIBLE);
            etaView.setVisibility(View.GONE);
            lightCountView.setVisibility(View.GONE);
        } else if (edaWidth + widgetMargin + etaWidth > containerWidth) {
        	edaView.setVisibility(View.VISIBLE);
            etaView.setVisibility(View.GONE);
            lightCountView.setVisibility(View.GONE);
        } else if ((edaWidth + widgetMargin + etaWidth) + widgetMargin + lightCountWidth > containerWidth) {
            edaView.setVisibility(View.VISIBLE);
            etaView.setVisibility(View.VISIBLE);
            lightCountView.setVisibility(View.GONE);
        } else {
            edaView.setVisibility(View.VISIBLE);
            etaView.setVisibility(View.VISIBLE);
            if (lightCount > 0) {
                lightCountView.setVisibility(View.VISIBLE);
            } else {
                lightCountView.setVisibility(View.GONE);
            }
        }
    }

    public void setLightOptions(int scene) {
        // Only SCENE_LIGHT is acted on; any other value leaves the scene and the views as they
        // are. The new scene takes effect on the next updateVisibility call.
        if (scene == SCENE_LIGHT) {
            arriveView.setVisibility(View.VISIBLE);
            currentScene = scene;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from the spec whatever its mode, before the superclass measures the
        // children.
        containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Refreshes the texts about once a minute when no update arrived meanwhile
    private void startCountDown() {
        if (timer == null) {
            // A 60-second countdown with an empty tick; onFinish restarts it, so it fires about
            // once a minute until it is cancelled.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The 55-second threshold skips the redraw when an update arrived during this
                    // cycle: an update 50 s in leaves 10 s at finish, so no redraw; with no update
                    // the gap is at least 60 s.
                    if (System.currentTimeMillis() - lastUpdateTime >= 55 * 1000) {
                        updateEtaEda(etaSeconds, edaValue);
                    }
                    timer.start();
                }
            };
        }
        // Called from initViews, so the timer runs from construction, before the view is attached.
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // Cancelling on detach stops the self-restarting chain; onAttachedToWindow starts it
            // again.
            timer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer != null) {
            timer.start();
        }
    }

}
